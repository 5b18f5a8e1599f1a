/*
 * Lists twelve season labels plus a blank last row, and opens QuoteList filtered by the tapped
 * season. onCreate sets up the action bar, the ad banner and the list. The click listener turns a
 * row position into a season number, which QuoteList's filter 2 reads back from the seasonID
 * extra. The banner is paused, resumed and destroyed with the activity.
 */
package com.synezo.unsub;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Seasons extends ActionBarActivity {
	
	static final boolean DEBUG = false;
	static final boolean TEST_MODE = false;
	
	AdView adView;
	
	/**
	 * The blank final entry sits at index seasons.length - 1, which the click listener ignores.
	 */
	String[] seasons = { "Season One", "Season Two", "Season Three", "Season Four", "Season Five", "Season Six",
			"Season Seven", "Season Eight", "Season Nine", "Season Ten", "Season Eleven", "Season Twelve", "  " };
	
	private AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {			
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			 // ArrayAdapter uses the position as the item id, so itemID equals the tapped row's
			 // position.
			 long itemID = parent.getItemIdAtPosition(position);
			 
			 if(itemID != seasons.length - 1)
			 {
				 Intent quoteListIntent = new Intent(Seasons.this,QuoteList.class);	
				 quoteListIntent.putExtra("QUOTE_FILTER_ID", 2);			
				 // Season numbers are one-based: position 0 sends seasonID 1, and position 11
				 // sends 12.
				 quoteListIntent.putExtra("seasonID", (int)itemID + 1);	
				 
				 startActivity(quoteListIntent);				
			 }
		}
	};	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) 
	  {
	      switch (item.getItemId()) 
	      {
	      case android.R.id.home:            
	          onBackPressed();
	          return true;
	      default:
	          return super.onOptionsItemSelected(item);
	      }
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seasons);
		
		Drawable image = getResources().getDrawable(R.drawable.actionbar_background);  
		getSupportActionBar().setBackgroundDrawable(image);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
		getAdMobAd();	
				
		ListView seasonsList = findViewById(R.id.listSeasons);  
		// Each label is placed in the txtSeasonRow view of a seasonsrow layout.
		seasonsList.setAdapter(new ArrayAdapter<String>(this,R.layout.seasonsrow,R.id.txtSeasonRow,seasons));  				
		seasonsList.setOnItemClickListener(listListener);	
	}
	
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Same banner setup as QuoteList, but it is added to ad_holderSeasons, so it must run after
	 * setContentView has inflated the seasons layout.
	 */
	private void getAdMobAd()
    {
    	adView = new AdView(this);
    	
    	adView.setAdSize(AdSize.SMART_BANNER);
    	
    	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	 
    	LinearLayout layout = findViewById(R.id.ad_holderSeasons);
    	
    	layout.addView(adView);
    	
    	AdRequest request = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("B8DEC3CD7FF158A99BF87E7BA1CC8E72")
				.addTestDevice("CFC8C67F307007063D8A22B86CC943BB")
				.addTestDevice("202D49B638DCBD09031890CE196B4F98")
				.addTestDevice("6040473A90E5A004D7FF0FE2E468FCD5")
				.addTestDevice("F52F895D8A14B55EECF7C9B3D26392E8")
				.build();
    	
    	adView.loadAd(request);
    }
}
