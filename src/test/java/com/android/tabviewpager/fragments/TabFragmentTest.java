/*
 * Checks TabFragment through MainActivity: each tab loads its own asset page hidden, and shows it
 * styled with the stored colour scheme and font size once loading finishes, even after the
 * activity is destroyed; it also checks the back key and long-press handling. page selects a tab
 * and idles the looper so its fragment and WebView exist before they are looked up.
 */
package com.android.tabviewpager.fragments;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.android.tabviewpager.R;
import com.android.tabviewpager.ScriptRecordingWebView;
import com.android.tabviewpager.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class TabFragmentTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private WebView page(int position) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
		shadowOf(activity.getMainLooper()).idle();
		return (WebView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	@Test
	public void eachTabShowsItsPageOnlyOnceStyledWithTheStoredSchemeAndSize() {
		// Fifteen zoom-ins bring the stored size to its 20pt limit, which every page must then
		// apply.
		for (int i = 0; i < 15; i++) {
			activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_zoomin));
		}
		for (int i = 0; i < 7; i++) {
			WebView webView = page(i);
			ScriptRecordingWebView shadow = Shadow.extract(webView);
			// Page i loads asset 0(i + 1).html; page 0, for example, loads 01.html.
			assertEquals("file:///android_asset/0" + (i + 1) + ".html", shadow.getLastLoadedUrl());
			// The page stays hidden until loading finishes, so it is never shown unstyled.
			assertEquals(View.GONE, webView.getVisibility());
			shadow.scripts.clear();
			// The test calls onPageFinished itself to mark the end of loading.
			shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
			assertEquals(View.VISIBLE, webView.getVisibility());
			// The scheme script runs first and the size second; any of background1() to
			// background5() is accepted.
			assertTrue(shadow.scripts.get(0).matches("background[1-5]\\(\\);"));
			assertEquals("changeFontSize('20pt');", shadow.scripts.get(1));
		}
	}

	@Test
	public void aPageThatFinishesLoadingAfterItsActivityIsGoneIsStillShown() {
		// All seven pages are made and kept while the activity runs, so their clients can still be
		// called after it is destroyed.
		WebView[] pages = new WebView[7];
		for (int i = 0; i < 7; i++) {
			pages[i] = page(i);
		}
		controller.pause().stop().destroy();
		for (WebView webView : pages) {
			ScriptRecordingWebView shadow = Shadow.extract(webView);
			// The finished callback must show the page even with no live activity.
			shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
			assertEquals(View.VISIBLE, webView.getVisibility());
		}
	}

	@Test
	public void backGoesBackAndRestylesOnlyWithHistoryAndLongPressIsConsumed() {
		for (int i = 0; i < 7; i++) {
			WebView webView = page(i);
			ScriptRecordingWebView shadow = Shadow.extract(webView);
			shadow.scripts.clear();
			// Robolectric's WebView hands no key or long press to the listeners that the fragment sets.
			View.OnKeyListener keys = ReflectionHelpers.getField(
					ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			// Without history the listener returns false, leaving back to the activity, and runs
			// no script.
			assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
			assertTrue(shadow.scripts.isEmpty());
			shadow.setCanGoBack(true);
			// With history it consumes back, calls goBack once and runs two scripts to restyle the
			// earlier page.
			assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
			assertEquals(1, shadow.getGoBackInvocations());
			assertEquals(2, shadow.scripts.size());
			// Returning true marks the long press as consumed.
			assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
		}
	}
}
