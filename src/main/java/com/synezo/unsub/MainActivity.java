/*
 * Start screen: sets the action bar's background, then each button's handler starts another
 * screen. QuoteList is opened with QUOTE_FILTER_ID 4 for all quotes or 5 for favourites, and the
 * search button starts the system search instead of an activity.
 */
package com.synezo.unsub;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * The start screen: one button for each way into the quotes.
 */
public class MainActivity extends ActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Drawable image = getResources().getDrawable(R.drawable.actionbar_background);
		getSupportActionBar().setBackgroundDrawable(image);
	}

	public void showAllQuotes(View view)
	{
		startActivity(new Intent(this, QuoteList.class).putExtra("QUOTE_FILTER_ID", 4));
	}

	public void showSeasons(View view)
	{
		startActivity(new Intent(this, Seasons.class));
	}

	public void showFavourites(View view)
	{
		startActivity(new Intent(this, QuoteList.class).putExtra("QUOTE_FILTER_ID", 5));
	}

	public void search(View view)
	{
		// This opens search through the activity's search support, which the manifest points at
		// QuoteList as its default searchable, so no activity is started from here.
		onSearchRequested();
	}

	public void showSettings(View view)
	{
		startActivity(new Intent(this, Settings.class));
	}

	public void showSoftwareNotice(View view)
	{
		startActivity(new Intent(this, SoftwareNoticeActivity.class));
	}
}
