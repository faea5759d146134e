/*
 * Robolectric tests of the main screen's HOME and NEWS pages and of the screens they open: full
 * stories, more-stories lists, actress profiles, wallpapers and news. Most tests start from
 * homePage or newsSections, which wait until the server's rows are bound, then tap a bound row and
 * take the started activity with Host.next or read its intent from the shadow. Rows are read by
 * binding them through the adapter with getView, and rows() counts the wrapped adapter so header
 * and footer views are left out. Failing or empty answers come from the stub.down and stub.empty
 * properties or a bad imei, each undone in finally.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.home.ActressAboutActivity;
import com.fenvonix.mypick.home.FullNewsActivity;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;
import com.fenvonix.mypick.home.HomefexFullStory;
import com.fenvonix.mypick.home.NewsMoreButtonClick;
import com.fenvonix.mypick.home.TopNewsCatFragment;
import com.fenvonix.mypick.home.TopNewsLinkActivity;
import com.fenvonix.mypick.host.Host;
import com.fenvonix.mypick.wallpaper.Wallpaper_PagerFullActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The HOME page, stories, actress profiles and news, from the home pager. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

	@Test
	public void theHomePageShowsEverySectionFromTheServer() {
		// Each check reads the first row of a HOME section as the server sends it.
		View page = homePage();
		assertEquals("Viral Dog", text(row(page, R.id.home_mostViral_listview, 0), R.id.adultSexstoryTitleView11));
		// The HOME viral section holds four rows, while the more-stories screen below lists five
		// stories of the same section.
		assertEquals(4, list(page, R.id.home_mostViral_listview).getCount());
		assertEquals("Today's Special", text(row(page, R.id.home_today_special_listview, 0), R.id.adultSexstoryTitleView11));
		assertEquals("First Love", text(row(page, R.id.home_love_and_romance_listview, 0), R.id.adultSexstoryTitleView11));
		assertEquals("Dil Se", text(row(page, R.id.home_music_listview, 0), R.id.blocparty_text));
		View actress = row(page, R.id.home_hotImages_listview, 0);
		assertEquals("Asha Rani", text(actress, R.id.videoname1_text));
		assertEquals("1990-01-12", text(actress, R.id.vedioview_textview1));
		assertEquals("Monsoon reaches Kerala", text(row(page, R.id.home_latest_news_gridview, 0), R.id.title));
		// a headline has no app count to show
		assertEquals(View.GONE, row(page, R.id.home_latest_news_gridview, 0).findViewById(R.id.releaseYear).getVisibility());
		View joke = row(page, R.id.home_funnyJokes_listview, 0);
		assertEquals("Joke 1", text(joke, R.id.funnyjoketextheadingView1));
		assertEquals("Admin", text(joke, R.id.Uploaded_NametextView1));
		assertEquals("A short joke number 1.", text(joke, R.id.funnyjokedetailtextView1));
	}

	@Test
	public void aStoryShowsItsTitleImageTextAndOtherStories() {
		View page = homePage();
		// The read-more link of the first viral row opens the full story. Host.next returns the
		// activity the HOME screen started.
		row(page, R.id.home_mostViral_listview, 0).findViewById(R.id.readmoreSex_textview).performClick();
		final Activity story = Host.next((Activity) page.getContext());
		assertTrue(story instanceof HomefexFullStory);
		final ListView others = (ListView) story.findViewById(R.id.other_story_listview);
		// The instanceof check comes first because rows() casts to HeaderViewListAdapter. The list
		// only has that adapter once its footer is added, and the cast would throw before then.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return others.getAdapter() instanceof HeaderViewListAdapter && rows(others) > 0;
			}
		}, 20000);
		// The image width of 6 below is the 8 px image at 80 %: 8 × 0.8 is 6.4, which the bitmap's
		// int width holds as 6.
		assertEquals("MOST VIRAL", text(story, R.id.tv_strip_Title));
		assertEquals("Viral Dog", text(story, R.id.tv_Heading));
		assertEquals("Viral Dog: a short story.", text(story, R.id.tv_fullStory));
		// the story's image (the 8 px placeholder), shown at 80 %
		assertEquals(6, ((BitmapDrawable) ((ImageView) story.findViewById(R.id.thumbnail_IMG)).getDrawable()).getBitmap().getWidth());
		// the other stories of its category, each opening its own story
		assertEquals(4, rows(others));
		// With a null view, position 1 is the second other story. It opens story id 7 and passes
		// the category name along as catName.
		others.performItemClick(null, 1, 1);
		Intent next = shadowOf(story).getNextStartedActivity();
		assertEquals(HomefexFullStory.class.getName(), next.getComponent().getClassName());
		assertEquals(7, next.getIntExtra("id", 0));
		assertEquals("MOST VIRAL", String.valueOf(next.getCharSequenceExtra("catName")));
		// Regional closes the story and opens the main screen at its tab
		story.findViewById(R.id.Regional).performClick();
		// The Regional button both finishes the story and starts TabHostActivitySec with extra tab
		// set to 2.
		assertTrue(story.isFinishing());
		Intent tabs = shadowOf(story).getNextStartedActivity();
		assertEquals(TabHostActivitySec.class.getName(), tabs.getComponent().getClassName());
		assertEquals(2, tabs.getIntExtra("tab", 0));
	}

	@Test
	public void aTapOnTheFooterOfTheOtherStoriesOpensNothing() {
		// Story 6 is built directly after starting StubServer, with no main screen. The story
		// therefore loads only from its id extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomefexFullStory.class).putExtra("id", 6);
		StubServer.start();
		Activity story = Robolectric.buildActivity(HomefexFullStory.class, intent).setup().get();
		ListView others = (ListView) story.findViewById(R.id.other_story_listview);
		// The last position of the other-stories list is its footer. Tapping it must start no
		// activity, so the shadow's queue stays empty.
		others.performItemClick(null, others.getCount() - 1, others.getCount() - 1);
		assertNull(shadowOf(story).getNextStartedActivity());
	}

	@Test
	public void aStoryWhoseImageFailsOffersToLoadAgain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomefexFullStory.class).putExtra("id", 6);
		StubServer.start();
		final Activity story;
		final Button retry;
		// Only the request for story6.png fails, so the story's image load fails while everything
		// else answers.
		System.setProperty("stub.down", "story6.png");
		try {
			story = Robolectric.buildActivity(HomefexFullStory.class, intent).setup().get();
			retry = (Button) story.findViewById(R.id.btnList1);
			assertTrue(Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return retry.getVisibility() == View.VISIBLE;
				}
			}, 20000));
		} finally {
			System.clearProperty("stub.down");
		}
		// The failure shows the retry text and hides the progress bar.
		assertEquals("Internet problem, Load again ?", retry.getText().toString());
		assertEquals(View.GONE, story.findViewById(R.id.progressbar).getVisibility());
		// The property was cleared before this click, so the reload gets a working answer. The
		// wait then looks for the story's heading.
		retry.performClick();
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Viral Dog".equals(text(story, R.id.tv_Heading));
			}
		}, 20000));
	}

	@Test
	public void moreStoriesListsTheSectionPageByPageAndReloadsOnPull() {
		View page = homePage();
		// The MORE link of the viral section opens the list of that whole section.
		page.findViewById(R.id.home_mostViral_moretextview).performClick();
		final Activity more = Host.next((Activity) page.getContext());
		assertTrue(more instanceof HomeMoreButtonClickActivity);
		final ListView list = (ListView) more.findViewById(R.id.listview_item);
		// the five viral stories come in two pages (page_size 4)
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list) == 5;
			}
		}, 20000);
		assertEquals(5, rows(list));
		assertEquals("MOST VIRAL", text(more, R.id.strip_Title));
		// Row 4 is the fifth story, Kind Stranger, and its read-more opens story id 10.
		View last = list.getAdapter().getView(4, null, list);
		assertEquals("Kind Stranger", text(last, R.id.adultSexstoryTitleView11));
		last.findViewById(R.id.readmoreSex_textview).performClick();
		assertEquals(10, shadowOf(more).getNextStartedActivity().getIntExtra("id", 0));
		// once the empty third page has come, the list is at its end
		final View loadMore = more.findViewById(R.id.btnList1);
		// The load-more button is disabled only after the empty third page arrives. Waiting for
		// that marks the end of the list.
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !loadMore.isEnabled();
			}
		}, 20000));
		// a pull starts again from the first page, without keeping the old rows
		((HomeMoreButtonClickActivity) more).onRefresh();
		// onRefresh clears the rows at once, before any reply comes.
		assertEquals(0, rows(list));
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list) == 5;
			}
		}, 20000);
		// The idle after five rows return lets any extra page finish, so the count below also
		// catches a page loaded twice.
		Host.idle(1000);
		assertEquals(5, rows(list));
	}

	@Test
	public void moreStoriesOfASectionWithNoneStopTheSpinnerAndLoadOnPull() {
		View page = homePage();
		final Activity more;
		// Only the more-stories request for cat_id 3 gets an empty answer. The test expects the
		// viral MORE link to ask for that category.
		System.setProperty("stub.empty", "homemore.php?cat_id=3");
		try {
			page.findViewById(R.id.home_mostViral_moretextview).performClick();
			more = Host.next((Activity) page.getContext());
			final View spinner = more.findViewById(R.id.progressbar);
			// Even with no rows, the spinner must reach GONE. The property is cleared before the
			// pull below, so the pull gets five stories.
			assertTrue(Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return spinner.getVisibility() == View.GONE;
				}
			}, 20000));
		} finally {
			System.clearProperty("stub.empty");
		}
		((HomeMoreButtonClickActivity) more).onRefresh();
		final ListView list = (ListView) more.findViewById(R.id.listview_item);
		assertTrue(Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list) == 5;
			}
		}, 20000));
	}

	@Test
	public void anActressProfileShowsHerFieldsAndTheOtherActresses() {
		View page = homePage();
		// The count is taken before the tap, so the check at the end ignores reports posted
		// earlier in the run.
		int crashReports = crashReports("ActressAboutActivity");
		// Tapping the birthday text of the first hot-images row opens the actress profile.
		row(page, R.id.home_hotImages_listview, 0).findViewById(R.id.vedioview_textview1).performClick();
		final Activity actress = Host.next((Activity) page.getContext());
		assertTrue(actress instanceof ActressAboutActivity);
		final View profile = actress.findViewById(R.id.scroll_layout);
		final ListView others = (ListView) actress.findViewById(R.id.moreActress_List);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return profile.getVisibility() == View.VISIBLE && rows(others) > 0;
			}
		}, 20000);
		assertEquals("HOT IMAGES", text(actress, R.id.tv_heading));
		assertEquals("Asha Rani", text(actress, R.id.Actress_Name_text));
		assertEquals("Ashu", text(actress, R.id.tv_Nick_Name_Value));
		assertEquals("1990-01-12", text(actress, R.id.tv_Birthday_Value));
		assertEquals("no Data", text(actress, R.id.tv_Spouse_Value11));
		assertEquals("Brand X", text(actress, R.id.tv_BrandEndorsed_Value11));
		// The others list holds the two actresses besides the one shown.
		assertEquals(2, rows(others));
		assertEquals("Kiran Mala", text(others.getAdapter().getView(0, null, others), R.id.videoname1_text));
		// a good profile is no crash report
		assertEquals(crashReports, crashReports("ActressAboutActivity"));
	}

	@Test
	public void theActressButtonsOpenTheHomePagesOfTheirTitles() {
		View page = homePage();
		row(page, R.id.home_hotImages_listview, 0).findViewById(R.id.vedioview_textview1).performClick();
		Activity actress = Host.next((Activity) page.getContext());
		// Fun finishes the profile and moves the static HomeActivity pager to the FUNNY page. The
		// later buttons are tapped on the same finishing profile and still switch the page.
		actress.findViewById(R.id.Fun).performClick();
		assertTrue(actress.isFinishing());
		assertEquals("FUNNY", currentPage());
		actress.findViewById(R.id.Music).performClick();
		assertEquals("MUSIC", currentPage());
		actress.findViewById(R.id.Video).performClick();
		assertEquals("VIDEOS", currentPage());
	}

	@Test
	public void aHotImageOpensHerWallpaperInTheWallpaperPager() {
		View page = homePage();
		// Tapping the image of the first hot-images row opens the wallpaper pager instead of the
		// profile.
		row(page, R.id.home_hotImages_listview, 0).findViewById(R.id.hotvideo1).performClick();
		final Activity wallpapers = Host.next((Activity) page.getContext());
		assertTrue(wallpapers instanceof Wallpaper_PagerFullActivity);
		final ViewPager pager = (ViewPager) wallpapers.findViewById(R.id.pager);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pager.getAdapter().getCount() > 0;
			}
		}, 20000);
		// her wallpaper and the other one of its category
		assertEquals(2, pager.getAdapter().getCount());
		// The back press finishes the pager activity.
		wallpapers.onBackPressed();
		assertTrue(wallpapers.isFinishing());
	}

	@Test
	public void aLatestNewsRowOpensTheStoryWithItsDate() {
		View page = homePage();
		// A latest-news row opens FullNewsActivity. The strip shows "LATEST NEWS", and the channel
		// line holds the news date.
		row(page, R.id.home_latest_news_gridview, 0).findViewById(R.id.title).performClick();
		Activity news = Host.next((Activity) page.getContext());
		assertTrue(news instanceof FullNewsActivity);
		assertEquals("LATEST NEWS", text(news, R.id.tv_full_heading));
		assertEquals("Monsoon reaches Kerala", text(news, R.id.tv_Heading));
		assertEquals("Monsoon reaches Kerala. Full story follows.", text(news, R.id.tv_fullnews));
		assertEquals("2016-07-01 01:30", text(news, R.id.tv_channel));
	}

	@Test
	public void aNewsHeadlineOpensTheFullStoryWithTheOtherNews() {
		LinearLayout sections = newsSections();
		assertEquals("India", heading(sections, 0));
		// the retry button shows only after a failed load
		assertEquals(View.GONE, ((View) sections.getParent()).findViewById(R.id.btnListNews).getVisibility());
		// A section's child 0 is its header row, and its fourth child is the ListView of that
		// category's headlines.
		ListView india = (ListView) ((ViewGroup) sections.getChildAt(0)).getChildAt(3);
		india.getAdapter().getView(0, null, india).findViewById(R.id.tv_title).performClick();
		final Activity news = Host.next((Activity) sections.getContext());
		assertTrue(news instanceof FullNewsActivity);
		final ListView others = (ListView) news.findViewById(R.id.other_news_listview);
		final LinearLayout categories = (LinearLayout) news.findViewById(R.id.cat_news_layout);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return others.getAdapter() != null && categories.getChildCount() > 0;
			}
		}, 20000);
		// Opened from a NEWS section, the heading is the category name with " News" added, so
		// "India" becomes "India News".
		assertEquals("India News", text(news, R.id.tv_full_heading));
		assertEquals("Monsoon reaches Kerala", text(news, R.id.tv_Heading));
		assertEquals("Monsoon reaches Kerala. Full story follows.", text(news, R.id.tv_fullnews));
		assertEquals("2016-07-01 01:30", text(news, R.id.tv_channel));
		// the other India news, then one section for each other category
		assertEquals(4, others.getAdapter().getCount());
		assertEquals(2, categories.getChildCount());
	}

	@Test
	public void moreNewsListsTheCategoryPageByPage() {
		LinearLayout sections = newsSections();
		((ViewGroup) ((ViewGroup) sections.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
		// The second child of the section's header row is its MORE link.
		final Activity more = Host.next((Activity) sections.getContext());
		assertTrue(more instanceof NewsMoreButtonClick);
		final ListView list = (ListView) more.findViewById(R.id.listview_item);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list) == 4;
			}
		}, 20000);
		// the five India news come in two pages (page_size 4): the second one at the end of the list
		list.setSelection(list.getCount() - 1);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list) == 5;
			}
		}, 20000);
		assertEquals(5, rows(list));
		assertEquals("India News", text(more, R.id.tv_heading_reg));
		assertEquals("Exam results declared", text(list.getAdapter().getView(4, null, list), R.id.tv_title));
	}

	@Test
	public void theNewsTabLoadsAgainOnRetryAndOnPull() {
		Host.mainScreen();
		// imei_Number is static and sent with each request, so it is saved here and restored in
		// finally before the retry.
		String imei = TabHostActivity.imei_Number;
		final TopNewsCatFragment tab = (TopNewsCatFragment) ((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter())
				.getItem(HomeActivity.getElementThatContains(SplashScreen.TITLES, "NEWS"));
		final Button retry = (Button) tab.getView().findViewById(R.id.btnListNews);
		try {
			// an imei the server cannot decode: it answers 500, as a failing server would
			TabHostActivity.imei_Number = "%zz";
			Host.showPage("NEWS");
			Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return retry.getVisibility() == View.VISIBLE;
				}
			}, 20000);
		} finally {
			TabHostActivity.imei_Number = imei;
		}
		assertEquals("Internet problem, Load again ?", retry.getText().toString());
		retry.performClick();
		// The click hides the retry button at once, before the reload answers.
		assertEquals(View.GONE, retry.getVisibility());
		final LinearLayout sections = (LinearLayout) tab.getView().findViewById(R.id.newsLinearLayout);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sections.getChildCount() > 0;
			}
		}, 20000);
		Host.idle(1000);
		// the sections once: one per category, then the footer grid
		int shown = sections.getChildCount();
		// There are four children: three category sections plus the footer grid.
		assertEquals(4, shown);
		assertEquals("India", heading(sections, 0));
		// a pull builds the sections again in place
		tab.onRefresh();
		assertEquals(0, sections.getChildCount());
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sections.getChildCount() > 0;
			}
		}, 20000);
		assertEquals(shown, sections.getChildCount());
		assertEquals("India", heading(sections, 0));
	}

	@Test
	public void aRegionalNewsCategoryShowsItsNews() {
		// The activity is built straight from an intent with the extras a region's news entry
		// passes, so only StubServer needs starting.
		StubServer.start();
		// as NewsFragmentAdapter and TRegionalNewsFragment open it (neither has a live host)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopNewsLinkActivity.class)
				.putExtra("_id", 2).putExtra("_category", "Sports").putExtra("_GOOGLE_SCREEN", "News");
		Activity regional = Robolectric.buildActivity(TopNewsLinkActivity.class, intent).setup().get();
		final GridView grid = (GridView) regional.findViewById(R.id.list);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter().getCount() > 0;
			}
		}, 20000);
		assertEquals("Sports", text(regional, R.id.tv_heading_desc));
		// Sports has two news items, and the first bound cell shows the first headline.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("India wins series", text(grid.getAdapter().getView(0, null, grid), R.id.title));
	}

	// ---- helpers

	/** The HOME page of a new main screen, once every section has its rows. */
	private static View homePage() {
		// Host.mainScreen builds a new main screen, and the HOME page is taken as pager item 0.
		Host.mainScreen();
		Host.showPage("HOME");
		final View page = ((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter()).getItem(0).getView();
		final int[] lists = {R.id.home_mostViral_listview, R.id.home_today_special_listview, R.id.home_love_and_romance_listview,
				R.id.home_music_listview, R.id.home_hotImages_listview, R.id.home_latest_news_gridview, R.id.home_funnyJokes_listview};
		// Polls until each of the seven section adapters has at least one row. The result is
		// ignored, so a section that never loads fails in the caller's assertions.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int id : lists) {
					if (list(page, id).getCount() == 0) {
						return false;
					}
				}
				return true;
			}
		}, 20000);
		return page;
	}

	/** The NEWS page's sections (one per category, then the footer grid), once loaded. */
	private static LinearLayout newsSections() {
		Host.mainScreen();
		Host.showPage("NEWS");
		// The current item after showPage is the NEWS page, so its layout is searched for the
		// sections.
		final LinearLayout sections = (LinearLayout) ((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter())
				.getItem(HomeActivity.pager.getCurrentItem()).getView().findViewById(R.id.newsLinearLayout);
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sections.getChildCount() > 0;
			}
		}, 20000);
		return sections;
	}

	private static String currentPage() {
		// String.valueOf turns a null page title into "null", so the comparison fails without
		// throwing.
		return String.valueOf(HomeActivity.pager.getAdapter().getPageTitle(HomeActivity.pager.getCurrentItem()));
	}

	/** The title of a NEWS page section. */
	private static String heading(LinearLayout sections, int i) {
		// Goes from section to its header row (child 0) and then to the header's first child, its
		// title TextView.
		return ((TextView) ((ViewGroup) ((ViewGroup) sections.getChildAt(i)).getChildAt(0)).getChildAt(0)).getText().toString();
	}

	/** Crash reports (E7) the app sent for a class. */
	private static int crashReports(String type) {
		int n = 0;
		// StubServer records each post to the crash endpoint as a map of its fields. Only posts
		// whose class field equals type are counted.
		for (Map<String, String> p : StubServer.posts("/apiv1_1/trackcrashes.php")) {
			if (type.equals(p.get("class"))) {
				n++;
			}
		}
		return n;
	}

	private static Adapter list(View page, int id) {
		return ((AbsListView) page.findViewById(id)).getAdapter();
	}

	/** Row pos of a list, bound by its adapter as the list would show it. */
	private static View row(View page, int id, int pos) {
		AbsListView list = (AbsListView) page.findViewById(id);
		// Binds a new row with no convertView, so rows not laid out on screen can be read too. On
		// a wrapped adapter, the positions include header rows.
		return list.getAdapter().getView(pos, null, list);
	}

	/** The rows of a list without its header and footer views. */
	private static int rows(ListView list) {
		// Throws ClassCastException when the list has no header or footer, because its adapter is
		// then not wrapped.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		// Trims the text, so leading or trailing spaces in the bound value do not affect the
		// comparisons.
		return ((TextView) v.findViewById(id)).getText().toString().trim();
	}
}
