/*
 * Loads one quote by the long "quoteid" extra through a Select query and fills the text, author,
 * character, episode and date views. The favourite button's label follows Utils' favourites store:
 * toggleFav checks membership, adds or deletes the id, then relabels. showSameAuthor and
 * showSameCharacter reopen QuoteList with filter 1 or 3 and this quote's id.
 */
package com.synezo.unsub;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.activeandroid.query.Select;

/**
 * Shows the quote whose database Id QuoteList passes as the "quoteid" extra, adds it to or removes
 * it from the favourites, and lists the quotes of the same author or character.
 */
public class ViewQuote extends ActionBarActivity {

	Quote quote;

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// The Up arrow enabled in onCreate just goes back, which finishes this screen.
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
		setContentView(R.layout.viewquote);

		Drawable image = getResources().getDrawable(R.drawable.actionbar_background);
		getSupportActionBar().setBackgroundDrawable(image);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		quote = new Select().from(Quote.class).where("Id = ?", getIntent().getLongExtra("quoteid", -1)).executeSingle();

		((TextView) findViewById(R.id.quoteText)).setText(quote.text);
		((TextView) findViewById(R.id.quoteAuthor)).setText(getString(R.string.author, quote.author));
		((TextView) findViewById(R.id.quoteCharacter)).setText(getString(R.string.character, quote.character));
		((TextView) findViewById(R.id.quoteEpisode)).setText(getString(R.string.episode, quote.season, quote.episode, quote.name));
		((TextView) findViewById(R.id.quoteDate)).setText(quote.date);
		showFavLabel();
	}

	/**
	 * Favourites are keyed by the int value of the quote's Long Id, as in toggleFav. The label
	 * offers removal when that id is already stored.
	 */
	private void showFavLabel()
	{
		((Button) findViewById(R.id.buttonFav)).setText(Utils.isInFavs(this, quote.getId().intValue()) ? R.string.remove_fav : R.string.add_fav);
	}

	public void toggleFav(View view)
	{
		int id = quote.getId().intValue();
		if (Utils.isInFavs(this, id))
		{
			Utils.deleteFromFavs(this, id);
		}
		else
		{
			Utils.addToFavs(this, id);
		}
		// Relabels after the change, so the button names what the next click will do.
		showFavLabel();
	}

	public void showSameAuthor(View view)
	{
		showQuotes(1);
	}

	public void showSameCharacter(View view)
	{
		showQuotes(3);
	}

	private void showQuotes(int filter)
	{
		// Passes the filter and this quote's Id as a long "quoteid" extra, the same key and type
		// this screen reads.
		startActivity(new Intent(this, QuoteList.class).putExtra("QUOTE_FILTER_ID", filter).putExtra("quoteid", quote.getId()));
	}
}
