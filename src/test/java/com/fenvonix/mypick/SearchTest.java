/*
 * Tests the main screen's Search tab. searchTab() switches to the tab and waits for the featured
 * strips. enter() picks a type from the drop-down and types text, the way a user would. Each test
 * then presses Go or the keyboard's search action and waits for the results list, the no-result
 * label or a toast. The expected counts, titles and ids follow the data StubServer serves, so
 * changing that data means changing these tests.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.home.WallpapercategoryActivity;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.search.AppDownloadActivity;
import com.fenvonix.mypick.search.SearchActivity;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** The main screen's Search tab, once its featured strips are shown. */
	private static SearchActivity searchTab() {
		TabHostActivity main = Host.mainScreen();
		// Tab index 2 is the Search tab; its activity is then looked up by the id "Search" in the
		// local activity manager.
		main.getTabHost().setCurrentTab(2);
		final SearchActivity search = (SearchActivity) main.getLocalActivityManager().getActivity("Search");
		// The strips arrive asynchronously. The wait ends once rl_scroll_content has any child, or
		// after 10000 ms.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ViewGroup) search.findViewById(R.id.rl_scroll_content)).getChildCount() > 0;
			}
		}, 10000);
		return search;
	}

	/** Types the text into the search field and picks the type from the drop-down, as a user does. */
	private static void enter(SearchActivity search, String text, String type) {
		search.findViewById(R.id.selectionButton).performClick();
		// The selection button opens a popup whose content view is a ListView of type names.
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < types.getAdapter().getCount(); i++) {
			// Clicks every item whose name equals the type; with distinct names, that is a single
			// click.
			if (types.getAdapter().getItem(i).equals(type)) {
				types.performItemClick(null, i, i);
			}
		}
		EditText field = (EditText) search.findViewById(R.id.searchField);
		field.requestFocus();
		// Robolectric's activity reports the focused view only when told
		shadowOf(search).setCurrentFocus(field);
		// The text is set last, after the type is chosen and the field has focus, as a user would
		// do it.
		field.setText(text);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theFeaturedStripsOpenTheirItemsByTypeAndMoreShowsTheirHomeTab() {
		SearchActivity search = searchTab();
		ViewGroup strips = (ViewGroup) search.findViewById(R.id.rl_scroll_content);
		// The strips are expected in this order. In each one, child 0 is a header holding the
		// title at 0 and MORE at 1, and child 2 is the item grid.
		String[] titles = {"Music", "Video", "Wallpaper", "Apps", "Games"};
		Class<?>[] opens = {SongDetails.class, SelectedVDMoviewDetail.class, WallpapercategoryActivity.class,
				AppDownloadActivity.class, AppDownloadActivity.class};
		for (int i = 0; i < titles.length; i++) {
			ViewGroup strip = (ViewGroup) strips.getChildAt(i);
			assertEquals(titles[i], ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getText().toString());
			GridView grid = (GridView) strip.getChildAt(2);
			// Clicks a row freshly built by the adapter for position 0, so the click listener must
			// be attached in getView.
			grid.getAdapter().getView(0, null, grid).performClick();
			// Music opens SongDetails and Video opens SelectedVDMoviewDetail, while both Apps and
			// Games open AppDownloadActivity.
			assertEquals(opens[i].getName(), next(search).getComponent().getClassName());
		}
		// the first game's page gets its own id and its own third screenshot
		GridView games = (GridView) ((ViewGroup) strips.getChildAt(4)).getChildAt(2);
		games.getAdapter().getView(0, null, games).performClick();
		Intent game = next(search);
		assertEquals("10", game.getStringExtra("_APP_ID"));
		assertEquals("junglearchery_3.png", game.getStringExtra("_screen3"));
		assertEquals("Games", game.getStringExtra("_strip_Title"));

		((ViewGroup) ((ViewGroup) strips.getChildAt(4)).getChildAt(0)).getChildAt(1).performClick();
		Intent more = next(search);
		assertEquals(TabHostActivitySec.class.getName(), more.getComponent().getClassName());
		Host.launch(more);
		// The pager must sit on the index getElementThatContains finds for "GAMES" among
		// SplashScreen.TITLES, and that page's title must read GAMES.
		assertEquals(HomeActivity.getElementThatContains(SplashScreen.TITLES, "GAMES"), HomeActivity.pager.getCurrentItem());
		assertEquals("GAMES", HomeActivity.pager.getAdapter().getPageTitle(HomeActivity.pager.getCurrentItem()));
	}

	@Test
	public void aSearchListsTheServersMatchesOfTheChosenTypeAndOpensOne() {
		final SearchActivity search = searchTab();
		// "ra" with type Apps; the server's matches of other types must be filtered out.
		enter(search, "ra", "Apps");
		search.findViewById(R.id.goButton).performClick();
		final ListView results = (ListView) search.findViewById(R.id.list_ForSearchResult);
		// The adapter is set only when the response arrives, so a non-null adapter marks the end
		// of the search.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return results.getAdapter() != null;
			}
		}, 10000);
		// "ra" also names a game (Moto Race) and a song (Kabira): only the apps are listed
		assertEquals(2, results.getAdapter().getCount());
		View row = results.getAdapter().getView(0, null, results);
		// Each row prefixes its values with "Title - ", "Type - " and "Description - ".
		assertEquals("Title - Radio India", text(row, R.id.search_title));
		assertEquals("Type - APP", text(row, R.id.search_type));
		assertEquals("Description - Radio India for your phone, small and fast.", text(row, R.id.search_description));
		assertEquals("Title - Rail Enquiry", text(results.getAdapter().getView(1, null, results), R.id.search_title));
		assertEquals(View.GONE, search.findViewById(R.id.noResult).getVisibility());

		row.performClick();
		Intent open = next(search);
		// The first row, Radio India, opens its page with "_APP_ID" 9.
		assertEquals("9", open.getStringExtra("_APP_ID"));
		Activity page = Host.launch(open);
		// The opened page labels its strip with the chosen type, Apps.
		assertEquals("Apps", ((TextView) page.findViewById(R.id.tv_strip_Title)).getText().toString());
		assertEquals("Radio India", ((TextView) page.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aSearchKeySearchWithoutMatchesShowsTheNoResultLabel() {
		final SearchActivity search = searchTab();
		// "kolaveri" matches nothing among the games.
		enter(search, "kolaveri", "Games");
		((EditText) search.findViewById(R.id.searchField)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return search.findViewById(R.id.noResult).getVisibility() == View.VISIBLE;
			}
		}, 10000);
		assertEquals(View.VISIBLE, search.findViewById(R.id.noResult).getVisibility());
		// A search without matches still sets an adapter, just an empty one, unlike the empty-text
		// case where it stays null.
		assertEquals(0, ((ListView) search.findViewById(R.id.list_ForSearchResult)).getAdapter().getCount());
	}

	@Test
	public void anEmptySearchAsksForTextAndSendsNothing() {
		SearchActivity search = searchTab();
		// Go with an empty field only shows a toast.
		search.findViewById(R.id.goButton).performClick();
		assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
		// Resets the toast record so the next assertion proves the editor action raised its own
		// toast.
		ShadowToast.reset();
		((EditText) search.findViewById(R.id.searchField)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
		// Idles for 500 ms so any request would have had time to return. The adapter must still be
		// null and the progress bar hidden.
		Host.idle(500);
		assertNull(((ListView) search.findViewById(R.id.list_ForSearchResult)).getAdapter());
		assertEquals(View.GONE, search.findViewById(R.id.progresbarForList).getVisibility());
	}
}
