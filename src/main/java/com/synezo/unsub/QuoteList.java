/*
 * Lists quotes from the Quotes table and opens ViewQuote with a quote's id when a row is tapped.
 * The rows are chosen by a numeric filter from the launching intent or by a search query. onCreate
 * reads the extras and the search text into fields, then onStart calls getQuotes and binds the
 * result through QuotesAdapter. onNewIntent rebuilds the list for a search delivered to the
 * running activity. An ad banner is created in onCreate and paused, resumed and destroyed along
 * with the activity.
 */
package com.synezo.unsub;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class QuoteList extends ActionBarActivity {
	
	static final boolean DEBUG = false;
	static final boolean TEST_MODE = false;
	
	AdView adView;
	
	/**
	 * Set from the "quoteid" extra in onCreate, where getLongExtra yields a primitive -1 when the
	 * extra is absent, so after onCreate this is not null.
	 */
	Long quoteId;
	
	private QuotesAdapter m_adapter;
		
	//1 = Same author, 2 = Same season, 3 = Same Character
	int filterQuotesBy = -1; 
	
	/**
	 * Holds the search text with each single quote doubled, ready to sit inside the quoted LIKE
	 * pattern built by getQuotes case 6; null means no search.
	 */
	String query = null;
	
	ListView quoteList;
		
	/**
	 * Reads the tapped Quote from the adapter by position and passes its database id to ViewQuote
	 * as the "quoteid" extra.
	 */
	private AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {			
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
			
			 Quote theQuote = (Quote)parent.getAdapter().getItem(position);
			
			 Long id = theQuote.getId();
			
			 Intent viewQuoteIntent = new Intent(QuoteList.this,ViewQuote.class);	

			 viewQuoteIntent.putExtra("quoteid", id);

			 startActivity(viewQuoteIntent);
		}
	};	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		// A search runs filter 6, whose Long argument is ignored because case 6 reads only the
		// query field.
		if(query != null)
		{
			// onStart runs each time the activity becomes visible again, so the list is requeried
			// and rebuilt each time, not only at creation.
			m_adapter = new QuotesAdapter(this,R.layout.quoterow,getQuotes(6,1L));
			quoteList = findViewById(R.id.quoteList);
			quoteList.setAdapter(m_adapter);
			quoteList.setOnItemClickListener(listListener);
		}
		
		// When a filter extra is present, this block runs after the search block, and its adapter
		// is the one left on the list.
		if(quoteId != null && filterQuotesBy != -1)
		{				
			m_adapter = new QuotesAdapter(this,R.layout.quoterow,getQuotes(filterQuotesBy,quoteId));
			quoteList = findViewById(R.id.quoteList);
			quoteList.setAdapter(m_adapter);
			quoteList.setOnItemClickListener(listListener);
		}		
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
		setContentView(R.layout.quotes);
		
		// The home button enabled here is handled in onOptionsItemSelected as a back press.
		Drawable image = getResources().getDrawable(R.drawable.actionbar_background);  
		getSupportActionBar().setBackgroundDrawable(image);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Must follow setContentView, since getAdMobAd looks up the ad holder in the inflated
		// layout.
		getAdMobAd();	
		
		 Intent intent = getIntent(); 
		 // Yields -1 when the extra is absent, and onStart then skips the filtered list.
		 filterQuotesBy = intent.getIntExtra("QUOTE_FILTER_ID",-1);
		 quoteId = intent.getLongExtra("quoteid",-1);
	 
		 // Searches arriving through onNewIntent are handled by handleIntent.
		 if (Intent.ACTION_SEARCH.equals(intent.getAction())) 
		 {
			 query = intent.getStringExtra(SearchManager.QUERY);
			 // Doubles single quotes for the SQL literal in case 6, so it's becomes it''s; unlike
			 // handleIntent, this path does not trim or lowercase.
			 query = query.replace("'", "''");
		 }					
	}
	
	/**
	 * Returns quotes ordered by Number ascending for a filter code. Codes 1 and 3 load the quote
	 * with the given id and match its author or character. Code 2 reads the seasonID extra from
	 * the current intent, 5 uses the saved favourite ids, and 6 matches Text against the query
	 * field. Code 4 and any unknown code return every quote.
	 */
	public List<Quote> getQuotes(int filterQuotesBy, Long QuoteId)
	{	
		List<Quote> returnList;
		String sql;
		
		switch(filterQuotesBy)
		{
			case 1: 
					
					// Loads the reference quote so its author can be matched against all rows,
					// itself included.
					Quote aQuote = new Select().from(Quote.class).where("Id = ?",QuoteId).executeSingle();
					
					returnList = new Select().from(Quote.class).where("Author = ?",aQuote.author).orderBy("Number ASC").execute();
			        break;
			        
			// The season comes from the intent rather than the arguments, so it follows whatever
			// onNewIntent last set.
			case 2: returnList = new Select().from(Quote.class)
					.where("Season = ?",getIntent().getIntExtra("seasonID", -1)).orderBy("Number ASC").execute();
			        break;
			        
			case 3: 
					Quote bQuote = new Select().from(Quote.class).where("Id = ?",QuoteId).executeSingle();
					
					returnList = new Select().from(Quote.class).where("Character = ?",bQuote.character).orderBy("Number ASC").execute();
			        break;
			        
			case 4: returnList = new Select().from(Quote.class).orderBy("Number ASC").execute();
			        break;
			        
			case 5: 
					// For favourites 3, 17 and 42 this gives "3,17,42", so the clause reads Id IN
					// (3,17,42); with no favourites the list inside IN is empty.
					String favIds = Utils.getFavsCommaSeparetedList(getApplicationContext());	
					
					sql =  "Id IN (" + favIds + ")";
					
					returnList = new Select().from(Quote.class).where(sql).orderBy("Number ASC").execute();
			        break;
			        
			// Uses the field query, not a parameter, so filter 6 only works after onCreate or
			// handleIntent has set it.
			case 6: sql = "Text LIKE '%" + query + "%'"; 
					returnList = new Select().from(Quote.class).where(sql).orderBy("Number ASC").execute();
			        break;        
			        
			default: returnList = new Select().from(Quote.class).orderBy("Number ASC").execute();
			         break;
		}
		return returnList;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}
    
	@Override
	protected void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume, so it runs
		// only while the activity is in the foreground.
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
     * Creates a smart banner, adds it to the ad_holderAll layout and requests an ad; the emulator
     * and the listed devices receive test ads.
     */
    private void getAdMobAd()
    {
    	adView = 
    			new AdView(this);
    	
    	adView.setAdSize(AdSize.SMART_BANNER);
    	
    	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    	 
    	LinearLayout layout = findViewById(R.id.ad_holderAll);
    	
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

	@Override
	protected void onNewIntent(Intent intent) {
	    // setIntent comes first so later getIntent calls, such as filter 2's seasonID lookup, see
	    // this intent rather than the one that created the activity.
	    setIntent(intent);
	    handleIntent(intent);
	}

	/**
	 * Shows the results of a search delivered to the running list, searching for the trimmed,
	 * lowercased query.
	 */
	private void handleIntent(Intent intent) {
	    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	        query = intent.getStringExtra(SearchManager.QUERY).trim().toLowerCase();
			query = query.replace("'", "''");
			// Read again from the search intent, so a filter left by an earlier intent does not
			// also rebuild the list in the next onStart.
			filterQuotesBy = intent.getIntExtra("QUOTE_FILTER_ID",-1);
			// Since query is now set, later onStart calls rerun this same search.
			m_adapter = new QuotesAdapter(this,R.layout.quoterow,getQuotes(6,1L));
			quoteList = findViewById(R.id.quoteList);
			quoteList.setAdapter(m_adapter);
			quoteList.setOnItemClickListener(listListener);
	    }
	}
	
	/**
	 * Binds each Quote to a quoterow view and reuses convertView when the list passes one back.
	 */
	private class QuotesAdapter extends ArrayAdapter<Quote> {

		private List<Quote> items;
		
		/**
		 * Read once when the adapter is built: "1" shows text, "2" germanText and "3" italianText,
		 * so a changed preference applies when the adapter is recreated.
		 */
		String langOption ="1"; 

		public QuotesAdapter(Context context, int textViewResourceId,
				List<Quote> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			langOption = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "1");
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View row = convertView;
			
			if (row == null) 
			{
				row = View.inflate(getApplicationContext(),R.layout.quoterow,null);
			}

			Quote aQuote = items.get(position);
			
			if (aQuote != null)
			{
				TextView seasonText = row.findViewById(R.id.seasonAll);
				TextView episodeText = row.findViewById(R.id.episodeAllRow);
				TextView nameText = row.findViewById(R.id.nameAllRow);
				TextView quoteText = row.findViewById(R.id.textAllRow);
				
				if (seasonText != null)
				{
					seasonText.setText(String.valueOf(aQuote.season));
				}
				if (episodeText != null)
				{
					episodeText.setText(String.valueOf(aQuote.episode));
				}
				if (nameText != null)
				{
					nameText.setText(aQuote.name);
				}				
				if (quoteText != null)
				{
					if(langOption.equalsIgnoreCase("1"))
					{
						quoteText.setText(aQuote.text);
					}
					else if(langOption.equalsIgnoreCase("2"))
					{
						// An empty or blank translation falls back to the default text prefixed
						// with an asterisk, so a quote with no German shows "*" followed by its
						// text.
						if(aQuote.germanText.trim().equals(""))
						{
							quoteText.setText("*" + aQuote.text);
						} 
						else
						{
							quoteText.setText(aQuote.germanText);
						}		
					}
					else if(langOption.equalsIgnoreCase("3"))
					{
						if(aQuote.italianText.trim().equals(""))
						{
							quoteText.setText("*" + aQuote.text);
						} 
						else
						{
							quoteText.setText(aQuote.italianText);
						}		
					}									
				}
			}			
			 
			return row;
		}
	}
}
