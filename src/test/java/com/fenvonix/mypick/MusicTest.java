/*
 * Exercises the music tab and the song detail screen against a stub server: section layout, paged
 * song lists, playback, headset events, download, like and share. The helpers below the steps
 * marker walk a fixed view layout and poll asynchronous loads through Host.idleUntil. Requests the
 * app sends are read per path from StubServer.posts, and last() checks that exactly one new post
 * arrived since a recorded count. Playback state is read through static fields,
 * SongDetails.mPlayer, SongDetails.bottom_panel and HomeActivity.fab_music_Button, so every
 * playback test first opens a song and plays it.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.home.TopMusicLinkActivity;
import com.fenvonix.mypick.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	/**
	 * Song links end in the song id, so SONG + 3 is the link for song 3.
	 */
	static final String SONG = "http://music-api.example/apiv1_1/mymusicsong.php?songid=";
	/**
	 * Audio file of song 1; tests that play it first register its duration with ShadowMediaPlayer
	 * under this data source.
	 */
	static final String SONG1_FILE = "http://api.example/files/song1.mp3";

	@Test
	public void theMusicTabShowsItsSectionsAndASlideOpensItsOwnSectionsSong() {
		HomeActivity home = musicTab();
		assertEquals("Top Bollywood", title(section(home, 0)).getText().toString());
		assertEquals("Romantic Hits", title(section(home, 1)).getText().toString());
		// The first section has six songs and three slides, the second has three songs.
		assertEquals(6, grid(section(home, 0)).getAdapter().getCount());
		assertEquals(3, grid(section(home, 1)).getAdapter().getCount());
		assertEquals(3, flipper(section(home, 0)).getChildCount());
		// a song cell has no app count to show
		assertEquals(View.GONE, grid(section(home, 0)).getChildAt(0).findViewById(R.id.releaseYear).getVisibility());

		// the first section shows its third slide while the last one shows its first
		flipper(section(home, 0)).setDisplayedChild(2);
		// The click on the first flipper must open song 3, its own third slide, and not a song of
		// the section whose slide was set last.
		flipper(section(home, 1)).setDisplayedChild(0);
		flipper(section(home, 0)).performClick();
		Intent slide = shadowOf(home).getNextStartedActivity();
		assertEquals(SongDetails.class.getName(), slide.getComponent().getClassName());
		assertEquals(SONG + 3, slide.getStringExtra("getURL"));

		// The second cell of the second section opens song 8 and passes its title in "song_Tile".
		grid(section(home, 1)).getChildAt(1).performClick();
		Intent song = shadowOf(home).getNextStartedActivity();
		assertEquals(SONG + 8, song.getStringExtra("getURL"));
		assertEquals("Pehla Nasha", song.getStringExtra("song_Tile"));
	}

	@Test
	public void moreOpensTheSectionsSongsPageByPageUnderItsName() {
		HomeActivity home = musicTab();
		// MORE opens the section's full list, with the section name in both the strip and the
		// heading.
		more(section(home, 0)).performClick();
		final TopMusicLinkActivity list = (TopMusicLinkActivity) Host.next(home);
		assertEquals("Top Bollywood", ((TextView) list.findViewById(R.id.tv_mu_more_strip_Title)).getText().toString());
		assertEquals("Top Bollywood", ((TextView) list.findViewById(R.id.tv_heading_desc)).getText().toString());
		final GridView grid = (GridView) list.findViewById(R.id.list);
		// four songs a page: the second page comes when the end of the first is reached
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Selecting the last position is what asks for the next page, so it is repeated on
				// every poll until the count reaches six.
				grid.setSelection(grid.getCount() - 1);
				return songs(grid) == 6;
			}
		}, 15000);
		assertEquals(6, songs(grid));

		// Scrolls back to the top and idles briefly so that child 0 is the first song before it is
		// clicked.
		grid.setSelection(0);
		Host.idle(200);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent song = shadowOf(list).getNextStartedActivity();
		assertEquals(SongDetails.class.getName(), song.getComponent().getClassName());
		// The list passes getURL as a CharSequence extra, so it is read with getCharSequenceExtra.
		assertEquals(SONG + 1, song.getCharSequenceExtra("getURL").toString());
	}

	@Test
	public void aSongsPageShowsItsHeaderInfoAndTheRelatedSongs() {
		SongDetails song = openFirstSong();
		assertEquals("Dil Se", text(song, R.id.songName));
		assertEquals("Top Bollywood", text(song, R.id.tv_detal_strip_Title));
		assertEquals("Album", text(song, R.id.key1));
		assertEquals("Dil Se", text(song, R.id.value1));
		assertEquals("Year", text(song, R.id.key4));
		assertEquals("1996", text(song, R.id.value4));
		// For this song the year row shows, while rows 5 and 6 stay hidden.
		assertEquals(View.VISIBLE, song.findViewById(R.id.tablerow4).getVisibility());
		assertEquals(View.GONE, song.findViewById(R.id.tablerow5).getVisibility());
		assertEquals(View.GONE, song.findViewById(R.id.tablerow6).getVisibility());
		// the section's six songs, over two pages
		assertEquals(6, related(song));
		// Row 5 is the sixth and last related song.
		assertEquals("Channa Mereya", ((TextView) row(song, 5).findViewById(R.id.songTitle)).getText().toString());
	}

	@Test
	public void playPausesResumesSeeksAndStopsWhileTheHomeButtonFollowsIt() {
		// Registers a duration of 125000 with no preparation delay; 125000 ms is 125 s, which
		// shows as 2:05 and becomes the seek bar's max.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG1_FILE), new ShadowMediaPlayer.MediaInfo(125000, 0));
		SongDetails song = openFirstSong();
		play(song);
		assertEquals(View.VISIBLE, SongDetails.bottom_panel.getVisibility());
		assertEquals("Dil Se", text(song, R.id.song_Title));
		assertEquals("2:05", text(song, R.id.track_time));
		Host.idle(1000);
		// After a second of idling, the elapsed time has moved past 0:00.
		assertFalse("0:00".equals(text(song, R.id.Start_track_time)));
		assertEquals(View.VISIBLE, HomeActivity.fab_music_Button.getVisibility());

		// The first tap pauses and hides the home screen's music button; the second tap resumes
		// playback.
		song.findViewById(R.id.play_Song).performClick();
		Host.idle(300);
		assertFalse(SongDetails.mPlayer.isPlaying());
		assertEquals(View.GONE, HomeActivity.fab_music_Button.getVisibility());
		song.findViewById(R.id.play_Song).performClick();
		assertTrue(SongDetails.mPlayer.isPlaying());

		SeekBar seek = (SeekBar) song.findViewById(R.id.seek_bar);
		assertEquals(125000, seek.getMax());
		// Calling the listener as a user change at 60000 seeks the player, so its position is at
		// least 60000 afterwards.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 60000, true);
		Host.idle(300);
		assertTrue(SongDetails.mPlayer.getCurrentPosition() >= 60000);

		// The home button reopens the playing song, SONG + 1.
		HomeActivity.fab_music_Button.performClick();
		Intent back = shadowOf(song).getNextStartedActivity();
		assertEquals(SongDetails.class.getName(), back.getComponent().getClassName());
		assertEquals(SONG + 1, back.getStringExtra("getURL"));

		// Stop halts the player and hides the bottom panel.
		song.findViewById(R.id.stop).performClick();
		assertFalse(SongDetails.mPlayer.isPlaying());
		assertEquals(View.GONE, SongDetails.bottom_panel.getVisibility());
	}

	@Test
	public void unpluggingTheHeadsetPausesTheSongButPluggingItInDoesNot() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG1_FILE), new ShadowMediaPlayer.MediaInfo(125000, 0));
		SongDetails song = openFirstSong();
		play(song);
		Context app = RuntimeEnvironment.getApplication();
		// A headset plug broadcast with state 1 (plugged in) leaves playback running, while state
		// 0 (unplugged) pauses it.
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		Host.idle(200);
		assertTrue(SongDetails.mPlayer.isPlaying());
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		Host.idle(200);
		assertFalse(SongDetails.mPlayer.isPlaying());
	}

	@Test
	public void downloadSavesTheSongWithItsNotificationAndSaysComplete() throws Exception {
		final SongDetails song = openFirstSong();
		// The post count is recorded first so that last() can require exactly one more post.
		int before = StubServer.posts("/apiv1_1/mymusicsongrepo.php").size();
		row(song, 0).findViewById(R.id.row_download_icon).performClick();
		ListView sources = sources(song, "Download Via -");
		sources.performItemClick(sources.getChildAt(0), 0, 0);
		assertEquals("Downloading Starting...", ShadowToast.getTextOfLatestToast());
		Map<String, String> post = last(StubServer.posts("/apiv1_1/mymusicsongrepo.php"), before);
		// The app reports the download with action "download" and the song id.
		assertEquals("download", post.get("action"));
		assertEquals("1", post.get("songid"));

		// the notification says so before the app's own listener takes it away on the main thread
		NotificationManager nm = (NotificationManager) song.getSystemService(Context.NOTIFICATION_SERVICE);
		// Plain sleeping waits up to 10 s of wall time without idling the main looper, so the
		// main-thread listener has not yet run when the notification is read.
		long end = System.currentTimeMillis() + 10000;
		while (!"Download complete".equals(notificationText(nm)) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals("Download complete", notificationText(nm));
		// Idling now lets that listener run: it shows its toast and leaves no notifications
		// behind.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Download complete.See in Download manager.".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 5000);
		assertEquals("Download complete.See in Download manager.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(nm).size());
		DownloadTask task = null;
		// Keeps the last finished task whose URL is the song's file; its saved bytes must equal
		// the stub placeholder file.
		for (DownloadTask t : DownloadTaskManager.getInstance(song).getFinishedDownloadTask()) {
			task = t.getUrl().equals(SONG1_FILE) ? t : task;
		}
		assertEquals("song1.mp3", task.getFileName());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/placeholder.mp3")),
				Files.readAllBytes(new File(task.getFilePath(), task.getFileName()).toPath()));
	}

	@Test
	public void likeRaisesTheCountByOneAndASecondTapTakesItBack() {
		SongDetails song = openFirstSong();
		TextView count = (TextView) row(song, 0).findViewById(R.id.row_like_text);
		// The starting count is read from the row; if it reads 10, the first tap shows and posts
		// 11 with "like", and the second shows and posts 10 with "dislike".
		int likes = Integer.parseInt(count.getText().toString());
		int before = StubServer.posts("/apiv1_1/mymusicuserresponse.php").size();

		row(song, 0).findViewById(R.id.row_like).performClick();
		assertEquals("" + (likes + 1), count.getText().toString());
		Map<String, String> like = last(StubServer.posts("/apiv1_1/mymusicuserresponse.php"), before);
		assertEquals("like", like.get("action"));
		assertEquals("1", like.get("songid"));
		assertEquals("" + (likes + 1), like.get("likecount"));

		row(song, 0).findViewById(R.id.row_like).performClick();
		assertEquals("" + likes, count.getText().toString());
		// before + 1 because the like post has already been added.
		Map<String, String> dislike = last(StubServer.posts("/apiv1_1/mymusicuserresponse.php"), before + 1);
		assertEquals("dislike", dislike.get("action"));
		assertEquals("" + likes, dislike.get("likecount"));
	}

	@Test
	public void shareSendsTheSongsLinkToWhatsApp() {
		SongDetails song = openFirstSong();
		int before = StubServer.posts("/apiv1_1/mymusicsongrepo.php").size();
		row(song, 0).findViewById(R.id.row_shares).performClick();
		// Share opens a popup of actions, and the first action is tapped.
		ViewGroup actions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		actions.getChildAt(0).performClick();

		Intent chooser = shadowOf(song).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.whatsapp", send.getPackage());
		// The shared text is the song's link, and the share is also posted with action "share".
		assertEquals(SONG + 1, send.getStringExtra(Intent.EXTRA_TEXT));
		Map<String, String> post = last(StubServer.posts("/apiv1_1/mymusicsongrepo.php"), before);
		assertEquals("share", post.get("action"));
		assertEquals("1", post.get("songid"));
		// Sharing also finishes the song screen.
		assertTrue(song.isFinishing());
	}

	@Test
	public void aSourceListClosedWithBackOpensAgainOnTheNextTap() {
		SongDetails song = openFirstSong();
		row(song, 0).findViewById(R.id.row_play_icon).performClick();
		sources(song, "Play Via -");
		// Each source dialog is closed with back, and the next tap must still open a fresh one;
		// after two rounds no dialog with the tag remains.
		sourcesDialog(song).getDialog().onBackPressed();
		Host.idle(300);
		row(song, 0).findViewById(R.id.row_download_icon).performClick();
		sources(song, "Download Via -");
		sourcesDialog(song).getDialog().onBackPressed();
		Host.idle(300);
		assertEquals(null, sourcesDialog(song));
	}

	@Test
	public void aSongOpenedByLinkLoadsItsNextPagesFromThatLink() {
		Host.mainScreen();
		// Opened through a data URI for song 4 with noti_Boolean false; the related list must
		// still fill with six songs.
		Intent link = new Intent(RuntimeEnvironment.getApplication(), SongDetails.class)
				.setData(Uri.parse(SONG + "4&from=link")).putExtra("noti_Boolean", false);
		SongDetails song = (SongDetails) Host.launch(link);
		assertEquals(6, related(song));
		assertEquals("Tum Hi Ho", text(song, R.id.songName));
	}


	// ---- steps

	static HomeActivity musicTab() {
		// Waits until the tab's main layout holds more than one section, meaning the stub's
		// sections have arrived.
		TabHostActivity main = Host.mainScreen();
		Host.showPage("MUSIC");
		final HomeActivity home = Host.home(main);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sections(home).getChildCount() > 1;
			}
		}, 15000);
		return home;
	}

	static LinearLayout sections(HomeActivity home) {
		// The fragment of the pager's current page holds the linearMainGrid layout.
		HomeActivity.MyPagerAdapter pages = (HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter();
		return (LinearLayout) pages.getItem(HomeActivity.pager.getCurrentItem()).getView().findViewById(R.id.linearMainGrid);
	}

	/** A section of the music tab: its header (title, MORE), a line, the slider and the song grid. */
	static LinearLayout section(HomeActivity home, int i) {
		return (LinearLayout) sections(home).getChildAt(i);
	}

	static TextView title(LinearLayout section) {
		// The header is child 0 of the section: the title is its child 0 and MORE is its child 1.
		return (TextView) ((ViewGroup) section.getChildAt(0)).getChildAt(0);
	}

	static TextView more(LinearLayout section) {
		return (TextView) ((ViewGroup) section.getChildAt(0)).getChildAt(1);
	}

	static ViewFlipper flipper(LinearLayout section) {
		// Child 2 is a container around the flipper, so one more level is needed to reach it.
		return (ViewFlipper) ((ViewGroup) section.getChildAt(2)).getChildAt(0);
	}

	static GridView grid(LinearLayout section) {
		return (GridView) section.getChildAt(3);
	}

	static int songs(GridView grid) {
		// The grid's own adapter includes header cells, so songs are counted on the original
		// adapter.
		return ((com.fenvonix.mypick.home.HeaderGridView) grid).getOriginalAdapter().getCount();
	}

	/** The first song of the tab's first section, opened by a tap on its cell, with its related songs loaded. */
	static SongDetails openFirstSong() {
		HomeActivity home = musicTab();
		grid(section(home, 0)).getChildAt(0).performClick();
		final SongDetails song = (SongDetails) Host.next(home);
		// related() is called to block until the related list has filled before the song is
		// returned.
		related(song);
		return song;
	}

	/** Waits for the related songs to stop coming in (their last page is empty) and counts them. */
	static int related(final SongDetails song) {
		final ListView list = (ListView) song.findViewById(R.id.songsList);
		Host.idleUntil(new Callable<Boolean>() {
			// Holds the previous poll's count between calls.
			int last = -1;

			@Override
			public Boolean call() {
				int now = list.getAdapter().getCount();
				// Stops when two polls agree on a count above two and rows are laid out; for
				// example, counts 4, 8, 8 end on the third poll.
				boolean same = now == last && now > 2;
				last = now;
				return same && list.getChildCount() > 0;
			}
		}, 15000);
		Host.idle(500);
		// Headers and footers are subtracted so that only songs are counted.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static View row(SongDetails song, int i) {
		ListView list = (ListView) song.findViewById(R.id.songsList);
		// Song i sits at adapter position headers + i; subtracting the first visible position
		// turns that into a child index.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	static DialogFragment sourcesDialog(Activity song) {
		// The source dialog is looked up by its fragment tag and is null once it has been
		// dismissed.
		return (DialogFragment) song.getFragmentManager().findFragmentByTag("Sample Fragment");
	}

	/** The "Play Via" / "Download Via" list, once it shows the song's source. */
	static ListView sources(final SongDetails song, String heading) {
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				DialogFragment d = sourcesDialog(song);
				// Waits until the dialog's view exists and its list shows at least one row.
				return d != null && d.getView() != null && ((ListView) d.getView().findViewById(R.id.list)).getChildCount() > 0;
			}
		}, 10000);
		assertNotNull("no source list", sourcesDialog(song));
		assertEquals(heading, ((TextView) sourcesDialog(song).getView().findViewById(R.id.top_text)).getText().toString());
		ListView list = (ListView) sourcesDialog(song).getView().findViewById(R.id.list);
		// Exactly one source row is expected.
		assertEquals(1, list.getCount());
		assertEquals("MyPick Audio", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
		return list;
	}

	static void play(SongDetails song) {
		row(song, 0).findViewById(R.id.row_play_icon).performClick();
		ListView sources = sources(song, "Play Via -");
		// Choosing the source starts playback; the wait lasts until the player is playing and the
		// bottom panel is visible.
		sources.performItemClick(sources.getChildAt(0), 0, 0);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SongDetails.mPlayer.isPlaying() && SongDetails.bottom_panel.getVisibility() == View.VISIBLE;
			}
		}, 10000);
		assertTrue(SongDetails.mPlayer.isPlaying());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Map<String, String> last(List<Map<String, String>> posts, int before) {
		// Exactly one new post since before, which is then found at index before.
		assertEquals(before + 1, posts.size());
		return posts.get(before);
	}

	static String notificationText(NotificationManager nm) {
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// Text of the newest notification, or null when there are none.
		return all.isEmpty() ? null : String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
