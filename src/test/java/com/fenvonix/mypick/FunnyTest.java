/*
 * Robolectric tests of the FUNNY tab's pager. Each test brings up the main screen through Host,
 * switches to the FUNNY page, selects a pager position and waits until that page's ListView holds
 * enough cards in its wrapped adapter. The expected values come from stubs/data.json, filtered by
 * the catid each page type asks for, and are compared with what the adapters bind. The page type
 * of a position is read from the static SplashScreen.funny_ID, which indexes both LISTS and
 * CATIDS. One test swaps that array and restores it, and the stub.down property is cleared in
 * finally blocks.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.data.FunGridAdapter;
import com.fenvonix.mypick.funny.FunnyImageAdapter;
import com.fenvonix.mypick.funny.FunnySetter;
import com.fenvonix.mypick.funny.TopFunnyFragment;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.host.Host;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Both arrays are indexed by the page type that funny_ID gives a pager position. For example, a
 * position whose funny_ID entry is "2" uses funny_image_listView and catid 112, and it is the only
 * type drawn as an image card.
 */
@RunWith(RobolectricTestRunner.class)
public class FunnyTest {

	/** The list view of each page type, by its id in the server's funny tab list. */
	private static final int[] LISTS = {R.id.funny_nonveg_listView, R.id.funny_veg_listView, R.id.funny_image_listView, R.id.funny_WhatsUp_listView};
	/** The catid each page type asks for. */
	private static final int[] CATIDS = {25, 122, 112, 48};

	/** The data file's jokes of that catid. */
	private static List<JSONObject> jokes(int catid) throws Exception {
		// Reads and parses the whole file on each call, relative to the test's working directory.
		// Matching entries keep the file's order, so index 0 is the joke the tests expect as the
		// first card. When no joke has that catid the list is empty, and a caller's get(0) or
		// subList then throws.
		JSONArray items = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8")).getJSONArray("jokes");
		List<JSONObject> jokes = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("catid") == catid) {
				jokes.add(items.getJSONObject(i));
			}
		}
		return jokes;
	}

	/** Shows the FUNNY tab's page at that position and returns its list. */
	private static ListView showFunnyPage(int position) {
		// Passing false switches pages at once with no scroll animation. The idle gives the pager
		// time to attach the page and let it start its load before the list is looked up.
		TopFunnyFragment.pager.setCurrentItem(position, false);
		Host.idle(300);
		// The list id is chosen by the page type rather than the position, because each page type
		// has its own layout and list id.
		Fragment page = ((FragmentPagerAdapter) TopFunnyFragment.pager.getAdapter()).getItem(position);
		return (ListView) page.getView().findViewById(LISTS[Integer.parseInt(SplashScreen.funny_ID[position])]);
	}

	/** The list's own adapter once it holds at least that many cards. */
	private static ListAdapter cards(final ListView list, final int count) {
		// The idleUntil result is ignored here, so after 10000 ms the adapter is returned even if
		// it is short, and the caller's assertions report the gap. The cast holds because ListView
		// wraps its adapter in a HeaderViewListAdapter once header or footer views are added.
		// getWrappedAdapter leaves those rows out, so the count is of cards only.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() >= count;
			}
		}, 10000);
		// Returns the same adapter object each time, so a caller holding it sees it emptied and
		// refilled in place.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Gives titles in adapter order. Each item must be a FunnySetter, or the cast throws.
	 */
	private static List<String> titles(ListAdapter adapter) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((FunnySetter) adapter.getItem(i)).getfImg_Title());
		}
		return titles;
	}

	/**
	 * Keeps the file's order, so comparing against titles(adapter) fails if a card is missing,
	 * duplicated or out of order.
	 */
	private static List<String> titles(List<JSONObject> jokes) throws Exception {
		List<String> titles = new ArrayList<String>();
		for (JSONObject j : jokes) {
			titles.add(j.getString("title"));
		}
		return titles;
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	/** Taps the popup's icon at that position (0 WhatsApp, 1 Messenger); returns the intent the chooser was asked to send. */
	private static Intent pickInPopup(int position) {
		// Reads the latest popup the application shadow recorded, so it must follow the tap that
		// opened the popup. The popup's content row holds the icons as children in tap order.
		ViewGroup row = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		row.getChildAt(position).performClick();
		// Each call takes the next started intent off the shadow's queue, so two shares in a row
		// each see their own chooser. The intent the app built sits inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** The first card the list shows, once its image has come. */
	private static View firstImageCard(final ListView list) {
		// Waits first until the adapter has a card, then until the list has laid out a child whose
		// image drawable is 8 px wide. Only then is the image that came from the server the one on
		// the card, rather than whatever it showed before.
		cards(list, 1);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getChildCount() > 0
						&& ((ImageView) list.getChildAt(0).findViewById(R.id.funny_image)).getDrawable().getIntrinsicWidth() == 8;
			}
		}, 10000));
		return list.getChildAt(0);
	}

	@Test
	public void eachPageShowsItsJokeCardsWithTheirCounts() throws Exception {
		// Runs the four positions in turn on one main screen. A type of 2 means an image card,
		// where the image is checked only by its path ending. For example, joke_image "a.png"
		// matches any URL ending in "/a.png", whatever host prefix the app adds.
		Host.home(Host.mainScreen());
		Host.showPage("FUNNY");
		for (int position = 0; position < 4; position++) {
			int type = Integer.parseInt(SplashScreen.funny_ID[position]);
			ListView list = showFunnyPage(position);
			JSONObject first = jokes(CATIDS[type]).get(0);
			View card = cards(list, 1).getView(0, null, list);
			if (type == 2) {
				assertEquals(first.getString("title"), text(card, R.id.funny_image_title));
				assertEquals(first.getString("like_count"), text(card, R.id.funnyImg_likeText));
				assertEquals(first.getString("share_count"), text(card, R.id.funnyImg_ShareText));
				assertTrue(((FunnySetter) list.getAdapter().getItem(0)).getfImg_joke_image().endsWith("/" + first.getString("joke_image")));
			} else {
				assertEquals(first.getString("title"), text(card, R.id.funNonVegtTitle));
				assertEquals(first.getString("joke"), text(card, R.id.funNonVegtJoke));
				assertEquals(first.getString("like_count"), text(card, R.id.likeText));
				assertEquals(first.getString("commentcount"), text(card, R.id.msgText));
				assertEquals(first.getString("share_count"), text(card, R.id.sharen0nvegText));
			}
		}
	}

	@Test
	public void aPagePagesToItsEndAndPullToRefreshLoadsItAgain() throws Exception {
		Host.home(Host.mainScreen());
		Host.showPage("FUNNY");
		ListView list = showFunnyPage(0);
		List<String> all = titles(jokes(CATIDS[Integer.parseInt(SplashScreen.funny_ID[0])]));
		// Waits until every joke of that catid is in the adapter, however many pages the page
		// needs to fetch.
		ListAdapter adapter = cards(list, all.size());
		// The extra idle lets any further page request finish, so the equality below also fails if
		// a page is appended twice or past the end.
		Host.idle(1000);
		assertEquals(all, titles(adapter));
		// leaving FUNNY and coming back appends no page again
		for (int visit = 0; visit < 2; visit++) {
			Host.showPage("HOME");
			Host.showPage("FUNNY");
		}
		Host.idle(1000);
		assertEquals(all, titles(adapter));

		((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) TopFunnyFragment.pager.getAdapter()).getItem(0)).onRefresh();
		// onRefresh empties the adapter at once, before any reply comes. The same adapter object
		// is then refilled with the full list, not replaced.
		assertEquals(0, adapter.getCount());
		cards(list, all.size());
		Host.idle(1000);
		assertEquals(all, titles(adapter));
	}

	/** The fun grid's cell; home.TopFunFragment, which fills that grid, is hosted by no screen. */
	@Test
	public void aFunGridCellShowsTheTitleAndAppCountOfItsEntry() {
		// The adapter is built straight from a plain Activity and one CategorySetter, with no
		// server involved.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CategorySetter entry = new CategorySetter();
		entry.setTitle("Joke Apps");
		entry.setThumbnailUrl("http://api.example/files/fun1.png");
		entry.setUrl("http://api.example/fun1");
		entry.setYear(12);
		List<CategorySetter> entries = new ArrayList<CategorySetter>();
		entries.add(entry);
		// The year value is shown with " Apps" after it, so 12 is bound as "12 Apps".
		View cell = new FunGridAdapter(activity, entries).getView(0, null, new LinearLayout(activity));
		assertEquals("Joke Apps", ((TextView) cell.findViewById(R.id.title)).getText().toString());
		assertEquals("12 Apps", ((TextView) cell.findViewById(R.id.releaseYear)).getText().toString());
	}

	@Test
	public void aFailedFirstLoadOffersToLoadAgain() throws Exception {
		// The property makes requests matching this string fail. Catid 122 is the one CATIDS gives
		// page type 1.
		System.setProperty("stub.down", "hmjokeservice.php?catid=122");
		ListView list;
		try {
			Host.home(Host.mainScreen());
			Host.showPage("FUNNY");
			list = showFunnyPage(1);
			Host.idle(1000);
		} finally {
			// Cleared in finally, so the retry below and any later test reach a server that
			// answers.
			System.clearProperty("stub.down");
		}
		// the footer under the cards: the loading row, then the button
		Button retry = (Button) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
		// No card loaded, so row 0 of the list is its footer. The footer's second child is the
		// retry button that the failure made visible.
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals("Internet problem, Load again ?", retry.getText().toString());
		retry.performClick();
		// After the retry the first four cards must match the first four jokes of catid 122.
		// subList(0, 4) throws if the file holds fewer than four such jokes.
		assertEquals(titles(jokes(122)).subList(0, 4), titles(cards(list, 4)).subList(0, 4));
	}

	@Test
	public void shareSendsTheJokeAndTheAppLinkToWhatsAppOrMessenger() throws Exception {
		Host.home(Host.mainScreen());
		Host.showPage("FUNNY");
		ListView list = showFunnyPage(0);
		cards(list, 1);
		Host.idle(300);
		View card = list.getChildAt(0);
		// Reads the joke through the list's first visible position, so it belongs to child 0, the
		// card whose share button is tapped.
		String joke = ((FunnySetter) list.getItemAtPosition(list.getFirstVisiblePosition())).getFunny_joke();
		// The shared text is the joke, one space, then SplashScreen.sharingUrl.
		String expected = joke + " " + SplashScreen.sharingUrl;

		// Each tap opens a new popup, and pickInPopup reads the latest one, so the two shares do
		// not interfere.
		card.findViewById(R.id.nonvegShare).performClick();
		Intent whatsapp = pickInPopup(0);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(expected, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		card.findViewById(R.id.nonvegShare).performClick();
		Intent messenger = pickInPopup(1);
		assertEquals("com.facebook.orca", messenger.getPackage());
		assertEquals(expected, messenger.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anImageIsSharedAsAFile() {
		Host.resetImages();
		Host.home(Host.mainScreen());
		Host.showPage("FUNNY");
		View card = firstImageCard(showFunnyPage(2));
		// On the image card, the view with id unlike is the one that opens the share popup.
		card.findViewById(R.id.unlike).performClick();
		Intent send = pickInPopup(0);
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals("image/*", send.getType());
		// The stream Uri's path must name a file that exists and is not empty. File.length is 0
		// for a missing file.
		Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(file.getPath()).length() > 0);
	}

	@Test
	public void anImageDownloadsToExternalStorage() throws Exception {
		// SDCARD is a private static field of FunnyImageAdapter, read by reflection with a null
		// receiver. Its value is the directory the download is written to.
		Field f = FunnyImageAdapter.class.getDeclaredField("SDCARD");
		f.setAccessible(true);
		Host.resetImages();
		Host.home(Host.mainScreen());
		Host.showPage("FUNNY");
		ListView list = showFunnyPage(2);
		View card = firstImageCard(list);
		String image = ((FunnySetter) list.getItemAtPosition(list.getFirstVisiblePosition())).getfImg_joke_image();
		File dir = new File((String) f.get(null));
		dir.mkdirs();
		// The saved name is the image URL's last path segment, so ".../files/a.png" is saved as
		// a.png in that directory.
		File saved = new File(dir, Uri.parse(image).getLastPathSegment());
		// Deleting it first means the size check cannot pass on a file left by an earlier run.
		saved.delete();
		card.findViewById(R.id.download).performClick();
		// The wait's result is not asserted. The next line gives the failure message if the toast
		// never shows.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Download complete.See in Download manager.".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000);
		assertEquals("Download complete.See in Download manager.", ShadowToast.getTextOfLatestToast());
		// The download must write as many bytes as stubs/files/placeholder.png holds.
		assertEquals(Files.size(Paths.get("stubs/files/placeholder.png")), saved.length());
	}

	@Test
	public void anImageOrShayariPageFirstInTheServersListLoadsWhenItShows() throws Exception {
		Host.mainScreen();
		// funny_ID is static and shared by the whole app, so it is copied here and put back in
		// finally for the tests that follow.
		String[] ids = SplashScreen.funny_ID.clone();
		try {
			for (String first : new String[] {"2", "3"}) {
				// The first pass builds {"2","0","1","3"} and the second {"3","0","1","2"}, so
				// each of image type 2 and type 3 is tried at position 0.
				SplashScreen.funny_ID = new String[] {first, "0", "1", first.equals("2") ? "3" : "2"};
				// HomeActivity is launched after funny_ID is set, so its pager is built from the
				// new order.
				Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
				Host.showPage("FUNNY");
				int type = Integer.parseInt(first);
				List<String> expected = titles(jokes(CATIDS[type])).subList(0, 4);
				// Position 0 is never swiped to, so this checks that the first page loads on its
				// own when shown.
				assertEquals(expected, titles(cards(showFunnyPage(0), 4)).subList(0, 4));
			}
		} finally {
			SplashScreen.funny_ID = ids;
		}
	}
}
