/*
 * Robolectric tests that run the app's screens against its quote data. Each test starts an
 * activity, acts on it by clicking a button, a list row or a menu item, and then reads one of two
 * things: the intent the shadow records as the next started activity, or the texts of rows built
 * from a list's adapter. The helpers at the top keep that pattern short. The expected names and
 * texts hold only for the quote data the app ships.
 */
package com.synezo.unsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the returned activity has its
	 * layout and lists filled.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Builds the same intent MainActivity sends; QUOTE_FILTER_ID picks the quotes, 4 for all and 5
	 * for favourites.
	 */
	private static Intent quoteList(int filter) {
		return new Intent(RuntimeEnvironment.getApplication(), QuoteList.class).putExtra("QUOTE_FILTER_ID", filter);
	}

	private static List<String> rows(Intent intent, int id) {
		return rows(start(QuoteList.class, intent), id);
	}

	/**
	 * Asks the adapter for a fresh view of each position instead of reading the ListView's
	 * children, so rows off screen count too. id picks which TextView of the row to read.
	 */
	private static List<String> rows(Activity activity, int id) {
		ListView list = activity.findViewById(R.id.quoteList);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/**
	 * A null view is passed and the position doubles as the row id. The result is null when the
	 * click starts nothing.
	 */
	private static Intent clickRow(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startScreenOpensEachScreen() {
		MainActivity main = start(MainActivity.class, null);
		// The buttons are the children of the layout's root, in the order the arrays below follow.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		String[] labels = { "All quotes", "Seasons", "Favourites", "Search", "Settings", "Software notice" };
		Class<?>[] screens = { QuoteList.class, Seasons.class, QuoteList.class, null, Settings.class, SoftwareNoticeActivity.class };
		int[] filters = { 4, -1, 5, -1, -1, -1 };
		for (int i = 0; i < labels.length; i++) {
			TextView button = (TextView) buttons.getChildAt(i);
			assertEquals(labels[i], button.getText().toString());
			button.performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			// The search button starts no activity, so no intent may be recorded for it.
			if (screens[i] == null) {
				assertNull(next);
				continue;
			}
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(filters[i], next.getIntExtra("QUOTE_FILTER_ID", -1));
		}
	}

	@Test
	public void allQuotesListsEveryQuoteByNumber() {
		assertEquals(Arrays.asList("Open Door", "No Reply", "Long Night", "Still Water", "The Trail", "Plain Clothes", "The Map", "Ledger"),
				rows(quoteList(4), R.id.nameAllRow));
		ListView list = start(QuoteList.class, quoteList(4)).findViewById(R.id.quoteList);
		assertTrue(list.getChildCount() > 0);
		// Position 2 is the third row, Long Night, expected as season 1, episode 2.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("1", ((TextView) row.findViewById(R.id.seasonAll)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.episodeAllRow)).getText().toString());
		assertEquals("The night is long, but the morning always comes.", ((TextView) row.findViewById(R.id.textAllRow)).getText().toString());
	}

	@Test
	public void seasonOpensOnlyItsQuotesAndTheBlankRowNothing() {
		Seasons seasons = start(Seasons.class, null);
		// Position 1 is the second season row, whose intent carries both filter 2 and seasonID 2.
		Intent season = clickRow(seasons, R.id.listSeasons, 1);
		assertEquals(2, season.getIntExtra("QUOTE_FILTER_ID", -1));
		assertEquals(2, season.getIntExtra("seasonID", -1));
		assertEquals(Arrays.asList("Still Water", "The Trail"), rows(season, R.id.nameAllRow));
		// Position 12 is the blank row named in the test; clicking it must start nothing.
		assertNull(clickRow(seasons, R.id.listSeasons, 12));
	}

	@Test
	public void rowOpensItsQuote() {
		// The intent from clicking position 1 of all quotes is used as is to start ViewQuote, so
		// its quoteid extra carries straight across.
		Intent view = clickRow(start(QuoteList.class, quoteList(4)), R.id.quoteList, 1);
		ViewQuote quote = start(ViewQuote.class, view);
		assertEquals("Silence is also an answer.", ((TextView) quote.findViewById(R.id.quoteText)).getText().toString());
		assertEquals("First said by Leo Grant", ((TextView) quote.findViewById(R.id.quoteAuthor)).getText().toString());
		assertEquals("Quoted by Felix Ward", ((TextView) quote.findViewById(R.id.quoteCharacter)).getText().toString());
		assertEquals("Season 3, episode 1: No Reply", ((TextView) quote.findViewById(R.id.quoteEpisode)).getText().toString());
		assertEquals("2003-01-12", ((TextView) quote.findViewById(R.id.quoteDate)).getText().toString());
	}

	@Test
	public void softwareNoticeNamesLibrariesAndLicences() {
		SoftwareNoticeActivity notice = start(SoftwareNoticeActivity.class, null);
		String text = ((TextView) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(text.contains("Gson") && text.contains("Apache License"));
	}

	@Test
	public void testScreenCountsQuotesWithNoGerman() {
		start(TestActivity.class, null).findViewById(R.id.buttonNoGerman).performClick();
		assertEquals("Number of Quotes with no German: 1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upFinishesEachScreen() {
		// The Id is given as a long because ViewQuote reads it with getLongExtra; an int extra
		// would not be found under that type.
		Intent view = new Intent().putExtra("quoteid", 1L);
		for (Activity screen : new Activity[] { start(Seasons.class, null), start(QuoteList.class, quoteList(4)),
				start(SoftwareNoticeActivity.class, null), start(ViewQuote.class, view) }) {
			// Each screen must show the Up arrow and finish when its home item is selected.
			assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void listsHoldABanner() {
		// Only checks that an AdView sits as the first child of each ad holder.
		assertTrue(((ViewGroup) start(Seasons.class, null).findViewById(R.id.ad_holderSeasons)).getChildAt(0) instanceof AdView);
		assertTrue(((ViewGroup) start(QuoteList.class, quoteList(4)).findViewById(R.id.ad_holderAll)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void sameAuthorAndSameCharacterListTheirQuotes() {
		ViewQuote quote = start(ViewQuote.class, new Intent().putExtra("quoteid", 1L));
		quote.showSameAuthor(null);
		Intent author = shadowOf(quote).getNextStartedActivity();
		// Filter 1 lists by author; per ViewQuote, the next call sends filter 3 for the character.
		assertEquals(1, author.getIntExtra("QUOTE_FILTER_ID", -1));
		assertEquals(Arrays.asList("Long Night", "The Trail"), rows(author, R.id.nameAllRow));
		quote.showSameCharacter(null);
		assertEquals(Arrays.asList("Long Night", "Ledger"), rows(shadowOf(quote).getNextStartedActivity(), R.id.nameAllRow));
	}

	@Test
	public void favouriteButtonAddsAndRemovesTheQuote() {
		// Quote 4 starts out of favourites. Two clicks add and then remove it, and the favourites
		// list, filter 5, follows each click.
		ViewQuote quote = start(ViewQuote.class, new Intent().putExtra("quoteid", 4L));
		TextView fav = quote.findViewById(R.id.buttonFav);
		assertEquals("Add to favourites", fav.getText().toString());
		fav.performClick();
		assertEquals("Remove from favourites", fav.getText().toString());
		assertEquals(Arrays.asList("Still Water"), rows(quoteList(5), R.id.nameAllRow));
		fav.performClick();
		assertEquals("Add to favourites", fav.getText().toString());
		assertEquals(Arrays.asList(), rows(quoteList(5), R.id.nameAllRow));
	}

	@Test
	public void favouritesKeepEachIdOnceAndRemoveOnlyTheOne() {
		Context app = RuntimeEnvironment.getApplication();
		// Adding 3 twice stores it once, and ids stay in the order they were first added.
		Utils.addToFavs(app, 3);
		Utils.addToFavs(app, 3);
		Utils.addToFavs(app, 7);
		Utils.addToFavs(app, 5);
		assertEquals("3,7,5", Utils.getFavsCommaSeparetedList(app));
		// Deleting 7 removes only that id; deleting it again once it is absent changes nothing.
		Utils.deleteFromFavs(app, 7);
		assertEquals(Arrays.asList(3, 5), Utils.getFavs(app));
		Utils.deleteFromFavs(app, 7);
		assertEquals(Arrays.asList(3, 5), Utils.getFavs(app));
	}

	@Test
	public void searchFindsQuotesWithAnApostrophe() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageManager manager = app.getPackageManager();
		// The manifest names QuoteList as the default searchable, so a search started from any
		// screen goes to it.
		assertEquals(".QuoteList", manager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
				.metaData.getString("android.app.default_searchable"));
		// The query holds an apostrophe and must still match exactly one quote, Still Water.
		Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName()).putExtra(SearchManager.QUERY, "don't");
		ActivityInfo target = manager.resolveActivity(search, PackageManager.GET_META_DATA).activityInfo;
		assertEquals(R.xml.searchable, target.metaData.getInt("android.app.searchable"));
		assertEquals(Arrays.asList("Still Water"), rows(search.setClassName(app, target.name), R.id.nameAllRow));
		// The same search is then sent to a QuoteList already listing all quotes. The result must
		// hold after the screen is stopped and restarted.
		ActivityController<QuoteList> running = Robolectric.buildActivity(QuoteList.class, quoteList(4)).setup();
		running.newIntent(search);
		assertEquals(Arrays.asList("Still Water"), rows(running.get(), R.id.nameAllRow));
		running.pause().stop().restart().start().resume();
		assertEquals(Arrays.asList("Still Water"), rows(running.get(), R.id.nameAllRow));
	}

	@Test
	public void languageShowsTheTranslationOrStarAndEnglish() {
		// Setting the language preference to "2" through the Settings screen makes rows show the
		// translation, or a star before the English text where none exists.
		Settings settings = start(Settings.class, null);
		((ListPreference) settings.getPreferenceScreen().findPreference("language")).setValue("2");
		List<String> texts = rows(quoteList(4), R.id.textAllRow);
		assertEquals("Eine offene Tür ist eine Einladung.", texts.get(0));
		assertEquals("*Silence is also an answer.", texts.get(1));
	}
}
