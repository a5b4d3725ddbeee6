/*
 * Runs a full MainActivity under Robolectric and checks the toolbar, the ad, the seven tabs and
 * pages built from the config, the colours the tab strip draws, the two-way link between tabs and
 * pager, the zoom and colour menu actions seen as scripts run in page WebViews, and the intents
 * from the store items. Native graphics mode makes drawing into a Bitmap give real pixels, and the
 * recording shadow captures the scripts. start idles the main looper so posted work is done before
 * any view is read.
 */
package com.android.tabviewpager.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.tabviewpager.R;
import com.android.tabviewpager.ScriptRecordingWebView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	private static final String[] TAB_NAMES = {"Ch. 1", "Ch. 2", "Ch. 3", "Ch. 4", "Ch. 5", "Ch. 6", "Ch. 7"};

	private MainActivity activity;
	private ViewPager pager;
	private ViewGroup tabs;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getMainLooper()).idle();
		pager = activity.findViewById(R.id.pager);
		// The tab layout's only child is the strip that holds one TextView for each tab, so tabs
		// indexes the titles directly.
		tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
	}

	@Test
	public void startsWithToolbarAdAndSevenTabsFromTheConfig() {
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		assertEquals(activity.getTitle(), toolbar.getTitle());
		assertEquals(7, toolbar.getMenu().size());
		// This AdView shows "Ad" once loadAd is called, so the text shows that the activity asked
		// for an ad.
		assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(7, tabs.getChildCount());
		for (int i = 0; i < 7; i++) {
			assertEquals(TAB_NAMES[i], ((TextView) tabs.getChildAt(i)).getText().toString());
			assertEquals(TAB_NAMES[i], pager.getAdapter().getPageTitle(i));
			// getItem makes a new fragment of the class named at i each time it is called.
			assertEquals("TabFragment" + (i + 1), activity.adapter.getItem(i).getClass().getSimpleName());
		}
	}

	private Bitmap drawTabs() {
		// The bitmap matches the strip's size, so the indicator's bottom row and the dividers at
		// each tab's left edge fall inside it.
		Bitmap bitmap = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
		tabs.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void stripDrawsTheConfigColoursOverEvenTabs() {
		int width = tabs.getChildAt(0).getWidth();
		assertTrue(width > 0);
		for (int i = 1; i < 7; i++) {
			// Equal widths show the titles share the strip evenly; the tolerance of 1 allows for
			// rounding when the width is split.
			assertEquals(width, tabs.getChildAt(i).getWidth(), 1);
		}
		Bitmap bitmap = drawTabs();
		// Tab 0 is selected at start, so the strip's bottom row under its centre lies in the
		// indicator; tab 1's left edge at mid-height lies in a divider, drawn from height / 4 to
		// height * 3 / 4.
		assertEquals(Color.parseColor("#FFEB3B"), bitmap.getPixel(width / 2, tabs.getHeight() - 1));
		assertEquals(Color.parseColor("#81D4FA"), bitmap.getPixel(tabs.getChildAt(1).getLeft(), tabs.getHeight() / 2));
		// The selected tab takes the first colour of its ColorStateList and the others the second.
		assertEquals(Color.parseColor("#FFFFFF"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
		assertEquals(Color.parseColor("#B3E5FC"), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void stripFallsBackToWhiteIndicatorAndGreeenDivider() {
		// These fields are changed after setup, so the test relies on the colorizer reading them
		// when it draws: an unparsable indicator colour must give white and a null divider colour
		// the greeen resource.
		activity.tabIndicatorColor = "not a colour";
		activity.tabDividerColor = null;
		Bitmap bitmap = drawTabs();
		// x = 1 lies inside the indicator under tab 0, which is still selected.
		assertEquals(Color.WHITE, bitmap.getPixel(1, tabs.getHeight() - 1));
		assertEquals(activity.getResources().getColor(R.color.greeen),
				bitmap.getPixel(tabs.getChildAt(1).getLeft(), tabs.getHeight() / 2));
	}

	@Test
	public void tappingATabMovesThePagerAndThePagerMovesTheSelection() {
		tabs.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		// setCurrentItem fires onPageSelected, which marks tab 5 selected and clears the others,
		// so the two text colours swap.
		pager.setCurrentItem(5);
		assertTrue(tabs.getChildAt(5).isSelected());
		assertEquals(Color.parseColor("#FFFFFF"), ((TextView) tabs.getChildAt(5)).getCurrentTextColor());
		assertEquals(Color.parseColor("#B3E5FC"), ((TextView) tabs.getChildAt(3)).getCurrentTextColor());
	}

	/**
	 * Sends one menu item to the activity and returns the newest script that page 0's WebView ran.
	 */
	private String lastScript(int itemId) {
		activity.onOptionsItemSelected(new RoboMenuItem(itemId));
		List<String> scripts = ScriptRecordingWebView.scriptsOf(pageOf(0));
		return scripts.get(scripts.size() - 1);
	}

	private WebView pageOf(int position) {
		// FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + position,
		// so this finds the page's fragment, whose view is its WebView.
		return (WebView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	@Test
	public void zoomKeepsTheFontSizeWithinSixToTwenty() {
		// Fifteen zoom-ins must reach the top limit, so one more still gives 20pt and a zoom-out
		// gives 19pt; fifteen zoom-outs from 19 would pass 6, so the next must stay at 6pt.
		for (int i = 0; i < 15; i++) {
			lastScript(R.id.action_zoomin);
		}
		assertEquals("changeFontSize('20pt');", lastScript(R.id.action_zoomin));
		assertEquals("changeFontSize('19pt');", lastScript(R.id.action_zoomout));
		for (int i = 0; i < 15; i++) {
			lastScript(R.id.action_zoomout);
		}
		assertEquals("changeFontSize('6pt');", lastScript(R.id.action_zoomout));
	}

	@Test
	public void changeColourCyclesFromFiveBackToOne() {
		// Page 1 sits beside the current page, so the pager keeps it; up to five presses go by
		// until it has run background5(), and the next press must wrap round to background1().
		List<String> scripts = ScriptRecordingWebView.scriptsOf(pageOf(1));
		for (int i = 0; i < 5 && !scripts.contains("background5();"); i++) {
			lastScript(R.id.action_change_color);
		}
		// Clearing leaves only the next press's scripts, so index 0 is its background call.
		scripts.clear();
		lastScript(R.id.action_change_color);
		assertEquals("background1();", scripts.get(0));
	}

	@Test
	public void storeItemsOpenTheMarketPageOrElseTheWebStore() {
		// Starting activities is not checked yet, so the market intent is recorded as it is.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_inspire_us));
		assertEquals(Uri.parse("market://details?id=com.android.tabviewpager"),
				shadowOf(activity).getNextStartedActivity().getData());

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.example.appthree"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// From here an intent that resolves to no activity cannot start; only the web URL has a
		// handler, so the activity must start the web store page instead of the market one.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_art_of_war));
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}
