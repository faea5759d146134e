/*
 * Tests the VIDEOS tab, its MORE list and the video page's play, download, like and share.
 * videosTab() and videoPage() open their screens through Host and wait until StubServer's data has
 * filled them. row(), items() and the view-tree finders then pick the views to click. started()
 * and waitStarted() read the next started activity, and last() returns the newest post to a path,
 * which is how the play, download, like and share reports are checked. The like toggle lives in
 * RemainigVDSongsListAdapter's statics, so the like tests reset it first through freshLikeState().
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.WrapperListAdapter;

import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.VideosFragment;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.videos.RemainigVDSongsListAdapter;
import com.fenvonix.mypick.videos.SelectedVDMoviewDetail;
import com.fenvonix.mypick.videos.VideosMoreActivity;
import com.fenvonix.mypick.videos.VideosWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The VIDEOS tab, its MORE lists, the video page and its play, download, like and share. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

	/**
	 * VIDEO plus an id is the "getURL" a video page receives. REPO is the path that receives
	 * reports with "action" and "videoid".
	 */
	private static final String VIDEO = "http://videoapp.example/apiv1_1/myvideo.php?videoid=";
	private static final String FILES = "http://api.example/files/";
	private static final String REPO = "/apiv1_1/myvideorepo.php";

	@Test
	public void theVideosTabShowsEachSectionWithItsSliderAndTilesAndATileOpensItsVideo() {
		LinearLayout sections = videosTab();
		// data: Trailers (videos 1-5), Comedy (6-7), Archive (10-11); region 1's category is not here
		assertEquals(3, sections.getChildCount());
		assertEquals("Trailers", texts(sections.getChildAt(0)).get(0));
		GridView tiles = grids(sections.getChildAt(0)).get(0);
		assertEquals(5, tiles.getAdapter().getCount());
		// The Trailers section's clickable slider holds 3 slides.
		assertEquals(3, flippers(sections.getChildAt(0)).get(0).getChildCount());
		assertEquals("Comedy", texts(sections.getChildAt(1)).get(0));

		// getChildAt(1) is the second laid-out tile, so the grid must already be laid out, which
		// the wait in videosTab gives.
		View tile = tiles.getChildAt(1);
		assertEquals("Trailer Two", ((TextView) tile.findViewById(R.id.title)).getText().toString());
		tile.performClick();
		Intent page = started();
		assertEquals(SelectedVDMoviewDetail.class.getName(), page.getComponent().getClassName());
		assertEquals(VIDEO + 2, page.getStringExtra("getURL"));
	}

	@Test
	public void aSlideOfAnEarlierSectionOpensTheVideoItsOwnSliderShows() {
		LinearLayout sections = videosTab();
		ViewFlipper first = flippers(sections.getChildAt(0)).get(0);
		ViewFlipper last = flippers(sections.getChildAt(2)).get(0);
		// Stops auto-flipping so the chosen slides stay put. The last section is set to slide 0 so
		// that a tap on the first slider proves it reads its own position: slide index 2 there is
		// video 3.
		first.stopFlipping();
		last.stopFlipping();
		first.setDisplayedChild(2);
		last.setDisplayedChild(0);
		first.performClick();
		assertEquals(VIDEO + 3, started().getStringExtra("getURL"));
	}

	@Test
	public void moreOpensTheSectionsVideosPageByPage() {
		LinearLayout sections = videosTab();
		// MORE is found by its text within the first section.
		find(sections.getChildAt(0), "MORE").performClick();
		Intent more = started();
		assertEquals(VideosMoreActivity.class.getName(), more.getComponent().getClassName());
		// The MORE page is told its category through "_moreCategory".
		assertEquals("Trailers", more.getStringExtra("_moreCategory"));
		final Activity list = Host.launch(more);
		final GridView grid = (GridView) list.findViewById(R.id.listSecond_moreDetails);
		// page 1 holds page_size (4) videos; scrolling to its end asks for page 2, which has the fifth
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return items(grid) >= 4;
			}
		}, 15000));
		// Selecting the last item scrolls the grid to its end, which is what asks the server for
		// page 2.
		grid.setSelection(grid.getAdapter().getCount() - 1);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return items(grid) == 5;
			}
		}, 10000);
		assertEquals(5, items(grid));
		assertEquals("Trailers", ((TextView) list.findViewById(R.id.vd_more_strip_Title)).getText().toString());
	}

	@Test
	public void theVideoPageShowsItsDetailsAndRelatedVideos() {
		// the related list shows all five of the category: page 1 (4) and, at its end, page 2
		Activity page = videoPage(1, 5);
		// The page shows the category's strip title, a key/value detail (Length 3:05) and the
		// first related video's title.
		assertEquals("Trailers", ((TextView) page.findViewById(R.id.tv_vd_strip_Title)).getText().toString());
		assertEquals("Length", ((TextView) page.findViewById(R.id.tv_key1)).getText().toString());
		assertEquals("3:05", ((TextView) page.findViewById(R.id.movie_name)).getText().toString());
		assertEquals("Trailer One", ((TextView) page.findViewById(R.id.related_tv)).getText().toString());
	}

	@Test
	public void playingARelatedVideoOpensThePlayerOnTheServersSource() {
		Activity page = videoPage(1, 5);
		// Tapping a related row's album image plays that video.
		row(page, "Trailer Two").findViewById(R.id.songalbumImage).performClick();
		Intent player = waitStarted();
		assertEquals(VideosWebView.class.getName(), player.getComponent().getClassName());
		// video 2 plays through the youtube player page
		assertEquals("http://videoapp.example/myVideo/youtubeplayer.php?url=" + FILES + "video2.mp4", player.getStringExtra("getURL"));
		// The play is reported to REPO with action "played" and the video's id.
		assertEquals("played", last(REPO).get("action"));
		assertEquals("2", last(REPO).get("videoid"));
	}

	@Test
	public void aSourceTheServerDoesNotHaveShowsTheInvalidUrlDialogAndIsReported() {
		// Video 10's source points at a removed file, so playing it must fail.
		final Activity page = videoPage(10, 2);
		// Takes the count before the tap, so exactly one new report can be checked.
		int before = StubServer.posts("/apiv1_1/urlstatus.php").size();
		page.findViewById(R.id.vd_web_LargImage).performClick();
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The invalid-URL dialog is a fragment added under the tag "fragment".
				return page.getFragmentManager().findFragmentByTag("fragment") != null;
			}
		}, 10000));
		List<Map<String, String>> reports = StubServer.posts("/apiv1_1/urlstatus.php");
		assertEquals(before + 1, reports.size());
		Map<String, String> report = reports.get(reports.size() - 1);
		assertEquals("video", report.get("section"));
		assertEquals("play", report.get("action"));
		assertEquals(FILES + "removed/video10", report.get("url"));
		// A failed source starts no player activity.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void aVideoWithoutSourcesSaysNetworkErrorAndDoesNotPlayTheVideoPlayedBefore() {
		Activity page = videoPage(1, 5);
		row(page, "Trailer Two").findViewById(R.id.songalbumImage).performClick();
		// Plays video 2 first, so a source left over from that play would be at hand for the next
		// page.
		waitStarted();
		// video 11 has no source: its playlist is empty
		final Activity other = videoPage(11, 2);
		other.findViewById(R.id.vd_web_LargImage).performClick();
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Network Error!".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000));
		// Idles 500 ms more so a late player start would show up. The last REPO post still names
		// video 2, which means no play of video 11 was reported.
		Host.idle(500);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("2", last(REPO).get("videoid"));
	}

	@Test
	public void downloadSavesTheVideoWithANotification() throws Exception {
		Activity page = videoPage(6, 2);
		// the app took its storage path when the class loaded, maybe in an earlier test whose
		// temporary storage Robolectric has removed since; a phone's storage stays
		Field sdcard = RemainigVDSongsListAdapter.class.getDeclaredField("SDCARD");
		// SDCARD is private, so reflection is needed to read where the adapter saves files.
		sdcard.setAccessible(true);
		final File file = new File((String) sdcard.get(null), "video7.mp4");
		// Recreates the folder and deletes any old copy, so the length check can only pass through
		// a fresh download.
		file.getParentFile().mkdirs();
		file.delete();
		row(page, "Wedding Fun").findViewById(R.id.row_download_icon).performClick();
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Downloading Start...".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000));
		assertEquals("download", last(REPO).get("action"));
		assertEquals("7", last(REPO).get("videoid"));
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The download is complete once the saved file is as long as the served
				// placeholder.mp4.
				return file.length() == new File("stubs/files/placeholder.mp4").length();
			}
		}, 10000));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		// The notification's title is the saved file's name.
		assertEquals("video7.mp4", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void likeRaisesTheCountAndPostsIt() {
		freshLikeState();
		Activity page = videoPage(6, 2);
		View row = row(page, "Office Prank");
		TextView count = (TextView) row.findViewById(R.id.row_like_text);
		// The shown count is parsed first, so the like must raise it by exactly one.
		int before = Integer.parseInt(count.getText().toString());
		row.findViewById(R.id.row_like).performClick();
		assertEquals(String.valueOf(before + 1), count.getText().toString());
		assertEquals("like", last(REPO).get("action"));
		assertEquals("6", last(REPO).get("videoid"));
	}

	@Test
	public void aSecondLikeTakesTheLikeBackAlsoAfterTheListIsRedrawn() {
		freshLikeState();
		Activity page = videoPage(7, 2);
		row(page, "Wedding Fun").findViewById(R.id.row_like).performClick();
		ListView list = (ListView) page.findViewById(R.id.movieRemaingSongsList);
		((BaseAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		Host.idle(300);
		View row = row(page, "Wedding Fun");
		row.findViewById(R.id.row_like).performClick();
		// The second tap on the same video is reported as "dislike".
		assertEquals("dislike", last(REPO).get("action"));
		assertEquals("7", last(REPO).get("videoid"));
	}

	@Test
	public void shareSendsTheVideosLinkToWhatsApp() {
		Activity page = videoPage(6, 2);
		row(page, "Office Prank").findViewById(R.id.row_shares).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
		Intent chooser = started();
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The send intent targets the single package named here and carries the video's page URL
		// as its text.
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals(VIDEO + 6, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("share", last(REPO).get("action"));
		assertEquals("6", last(REPO).get("videoid"));
	}

	// ---- helpers

	/** The like toggle's state as a fresh process has it (the app keeps it in statics). */
	private static void freshLikeState() {
		// Both flags false is the state a fresh process starts with; a previous test's like would
		// otherwise carry over.
		RemainigVDSongsListAdapter.isFirstTime = false;
		RemainigVDSongsListAdapter.istempdisLike = false;
	}

	/** The VIDEOS page of the home pager once its sections are built. */
	private static LinearLayout videosTab() {
		Host.mainScreen();
		Host.showPage("VIDEOS");
		// The pager's adapter returns the fragment at the current position, which showPage has
		// just set to VIDEOS.
		VideosFragment tab = (VideosFragment) ((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter()).getItem(HomeActivity.pager.getCurrentItem());
		final LinearLayout sections = (LinearLayout) tab.getView().findViewById(R.id.leanerLayout);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The sections are built only after data arrives, so any child marks them as
				// present.
				return sections.getChildCount() > 0;
			}
		}, 15000));
		return sections;
	}

	/** A video's page, as a tile opens it, once its related list holds the given number of videos. */
	private static Activity videoPage(int id, final int related) {
		// the app has started before, as the tiles that open the page need, so the saved tab titles are there
		Host.mainScreen();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedVDMoviewDetail.class);
		intent.putExtra("getURL", VIDEO + id);
		final Activity page = Host.launch(intent);
		final ListView list = (ListView) page.findViewById(R.id.movieRemaingSongsList);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits for the exact count, e.g. 5 for video 1 (page 1 of 4 plus page 2), so that
				// a second page has also arrived.
				return items(list) == related;
			}
		}, 15000));
		// Extra idle so the rows are laid out before row() reads the list's children.
		Host.idle(300);
		return page;
	}

	/** The related-list row showing that title. */
	private static View row(Activity page, String title) {
		ListView list = (ListView) page.findViewById(R.id.movieRemaingSongsList);
		// Searches only laid-out children, so the wanted row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.songTitle);
			if (t != null && t.getText().toString().equals(title)) {
				return list.getChildAt(i);
			}
		}
		// The error reports how many rows were searched.
		throw new AssertionError("no row " + title + " among " + list.getChildCount());
	}

	/** The number of items a list or grid shows, without its header and footer rows. */
	private static int items(AbsListView list) {
		// Assumes the adapter is a wrapper, as header or footer rows make it; the inner count
		// excludes those rows.
		return ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static Intent started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private static Intent waitStarted() {
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		}, 10000));
		return started();
	}

	private static Map<String, String> last(String path) {
		List<Map<String, String>> posts = StubServer.posts(path);
		// The newest post to the path; with no posts at all, get(-1) throws.
		return posts.get(posts.size() - 1);
	}

	/**
	 * Collects texts in depth-first order, so get(0) on a section is its title.
	 */
	private static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	private static View find(View v, String text) {
		// Returns the first match in depth-first order, or null when none has that exact text.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static List<GridView> grids(View v) {
		List<GridView> out = new ArrayList<GridView>();
		// Does not descend into a GridView, so nested grids are not listed twice.
		if (v instanceof GridView) {
			out.add((GridView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(grids(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** The slider flippers (those a tap opens a video from) under a view. */
	private static List<ViewFlipper> flippers(View v) {
		List<ViewFlipper> out = new ArrayList<ViewFlipper>();
		// Only flippers with a click listener count, so non-clickable ones are left out.
		if (v instanceof ViewFlipper && v.hasOnClickListeners()) {
			out.add((ViewFlipper) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(flippers(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
