/*
 * Checks the retry path of HomeMoreButtonClickActivity's story list. While the system property
 * "stub.down" names the viral list's request, the first load fails and the retry button shows its
 * error text. Once the property is cleared, a click hides the button at once and the list fills
 * with five stories.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.host.Host;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runnables that their hosts inlined, now handed on by those hosts. The other joins
 * (the stories' next page, SongDetails' related songs and player panel) run in HomeNewsTest and
 * MusicTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedTest {

	@Test
	public void afterAFailedFirstLoadTheRetryButtonLoadsTheStories() {
		Host.mainScreen();
		Intent more = new Intent(RuntimeEnvironment.getApplication(), HomeMoreButtonClickActivity.class)
				.putExtra("getURL", URL.HOME_PAGE_MORE_BUTTON_VIRAL).putExtra("getTitle", "MOST VIRAL");
		HomeMoreButtonClickActivity activity;
		final Button retry;
		// Set before the launch, so the first load happens while the request is marked as failing.
		System.setProperty("stub.down", "homemore.php?cat_id=3");
		try {
			activity = (HomeMoreButtonClickActivity) Host.launch(more);
			retry = (Button) activity.findViewById(R.id.btnList1);
			Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return retry.getText().toString().equals("Internet problem, Load again ?");
				}
			}, 20000);
			assertEquals("Internet problem, Load again ?", retry.getText().toString());
			assertEquals(View.VISIBLE, retry.getVisibility());
		} finally {
			// Cleared in finally, so the property is gone even if an assertion fails and the retry
			// meets a normal response.
			System.clearProperty("stub.down");
		}
		retry.performClick();
		// The button is hidden on the click itself, before the reload returns.
		assertEquals(View.GONE, retry.getVisibility());
		final ListView list = (ListView) activity.findViewById(R.id.listview_item);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list) == 5;
			}
		}, 20000);
		assertEquals(5, rows(list));
	}

	private static int rows(ListView list) {
		// Counts the wrapped adapter, so the list's header and footer rows are not counted.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}
}
