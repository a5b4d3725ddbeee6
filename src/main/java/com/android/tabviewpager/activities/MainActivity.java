/*
 * Hosts a tabbed pager. It loads a banner ad, reads tab settings from the JSON in the raw resource
 * tabsdividerconfig, builds a PagerAdapter from the tab names and fragment names, and styles the
 * SlidingTabLayout. The pager and tab colors are set up only when both lists are non-empty.
 * Options menu items either change a font size and color pattern and push them to the first seven
 * fragments through loadHtml, or open a store listing for a package name.
 */
package com.android.tabviewpager.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.android.tabviewpager.JsonParser.TabJsonParser;
import com.android.tabviewpager.R;
import com.android.tabviewpager.SlidingTabLayout.SlidingTabLayout;
import com.android.tabviewpager.adapter.PagerAdapter;
import com.android.tabviewpager.fragments.TabFragment1;
import com.android.tabviewpager.fragments.TabFragment2;
import com.android.tabviewpager.fragments.TabFragment3;
import com.android.tabviewpager.fragments.TabFragment4;
import com.android.tabviewpager.fragments.TabFragment5;
import com.android.tabviewpager.fragments.TabFragment6;
import com.android.tabviewpager.fragments.TabFragment7;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MainActivity extends AppCompatActivity {

	private static final String TAG = MainActivity.class.getName();

	PagerAdapter adapter;
	ViewPager viewPager;

	//DATA
	List<String> tabNames = null;
	List<String> fragmentList = null;
	String tabIndicatorColor = null;
	String tabSelectedColor = null;
	String tabNormalColor = null;
	String tabDividerColor = null;
	ProgressDialog progressDialog = null;
	boolean isProgressDismissed = false;
	/**
	 * Stays -1 without extras. With extras but no "selectedTab" key, getInt yields 0.
	 */
	int selectedTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);

		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedTab = extras.getInt("selectedTab");
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);

		String jsonPath = "";
		// The JSON comes from the raw resource through the parser singleton, and the same string
		// is then queried for each setting.
		String tabConfigJSON = TabJsonParser.getInstance().getJSONFromSrc(jsonPath, MainActivity.this, R.raw.tabsdividerconfig);
		Log.d(TAG, "Divider JSON::::" + tabConfigJSON);
		// Null or empty JSON leaves every config field null, so no text colors are applied and the
		// pager setup below is skipped.
		if (!TextUtils.isEmpty(tabConfigJSON)) {
			tabNames = TabJsonParser.getInstance().getTabConfig(tabConfigJSON, "tabNames");
			fragmentList = TabJsonParser.getInstance().getTabConfig(tabConfigJSON, "fragments");
			tabIndicatorColor = TabJsonParser.getInstance().getTabIndicatorColor(tabConfigJSON);

			tabSelectedColor = TabJsonParser.getInstance().getTabColor("tabTextselectedColor", tabConfigJSON);
			tabNormalColor = TabJsonParser.getInstance().getTabColor("tabTextnormalColor", tabConfigJSON);

			tabDividerColor = TabJsonParser.getInstance().getTabColor("dividerColor", tabConfigJSON);

		}
		// Text color states are set only when both the selected and the normal color are present.
		if (!TextUtils.isEmpty(tabSelectedColor) && !TextUtils.isEmpty(tabNormalColor)) {
			tabLayout.setTabTextColorStates(tabSelectedColor, tabNormalColor);
		}
		if (tabNames != null && tabNames.size() > 0) {
			for (int i = 0; i < tabNames.size(); i++) {
				Log.i(TAG, "TabName:::" + tabNames.get(i));
			}
		}

		if (fragmentList != null && fragmentList.size() > 0) {
			for (int i = 0; i < fragmentList.size(); i++) {
				Log.i(TAG, "FragmentName:::" + fragmentList.get(i));
			}
		}
		// The adapter's page count comes from the number of tab names, and the fragment names list
		// is passed along with it.
		if (tabNames != null && tabNames.size() > 0 && fragmentList != null && fragmentList.size() > 0) {
			viewPager = findViewById(R.id.pager);

			adapter = new PagerAdapter(getSupportFragmentManager(), tabNames.size(), this, tabNames, fragmentList);
			viewPager.setAdapter(adapter);

			tabLayout.setDistributeEvenly(true);
			// The colorizer is asked per tab position, but returns the same colors for every
			// position.
			tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
				@Override
				public int getIndicatorColor(int position) {
					int colorCode;
					try {
						// Both SDK branches parse the same way: the configured color if present,
						// otherwise white.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							if (!TextUtils.isEmpty(tabIndicatorColor)) {
								colorCode = Color.parseColor(tabIndicatorColor);
							} else {
								colorCode = Color.parseColor("#ffffff");
							}
						} else {
							if (!TextUtils.isEmpty(tabIndicatorColor)) {
								colorCode = Color.parseColor(tabIndicatorColor);
							} else {
								colorCode = Color.parseColor("#ffffff");
							}
						}
					} catch (Exception e) {
						// Color.parseColor throws IllegalArgumentException for an unknown color
						// string, and that lands here and falls back to white.
						colorCode = Color.parseColor("#ffffff");
					}
					return colorCode;
				}

				@Override
				public int getDividerColor(int position) {
					int colorCode;
					// Unlike the indicator color, this parse is not wrapped in a try. An empty or
					// null value uses the greeen color resource.
					if (!TextUtils.isEmpty(tabDividerColor)) {
						colorCode = Color.parseColor(tabDividerColor);
					} else {
						colorCode = ContextCompat.getColor(getApplicationContext(), R.color.greeen);
					}
					return colorCode;
				}
			});

			// Bound after the adapter and colorizer are set, so the tabs are built with those
			// settings.
			tabLayout.setViewPager(viewPager);

		}

        /* keep the fragments across orientation changes so that their
           data survive when the device is rotated */
        adapter.getItem(0).setRetainInstance(true);
        adapter.getItem(1).setRetainInstance(true);
        adapter.getItem(2).setRetainInstance(true);
        adapter.getItem(3).setRetainInstance(true);
        adapter.getItem(4).setRetainInstance(true);
        adapter.getItem(5).setRetainInstance(true);
        adapter.getItem(6).setRetainInstance(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Static, so the values outlive this activity instance for the life of the process. They start
	 * at 1 and 12, the same defaults the fragments use.
	 */
	private static int colorPattern = 1;
	private static int fontSize = 12;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		String appPackageName = "";
		if (id == R.id.action_zoomin || id == R.id.action_zoomout ||
				id == R.id.action_change_color) {
			if (id == R.id.action_zoomin) {
				// Font size stays within 6 to 20 points. For example, zooming in at 20 leaves 20,
				// and zooming out at 6 leaves 6.
				if (fontSize < 20) {
					fontSize = fontSize + 1;
				}
			} else if (id == R.id.action_zoomout) {
				if (fontSize > 6) {
					fontSize = fontSize - 1;
				}
			} else if (id == R.id.action_change_color) {
				// Cycles 1→2→3→4→5→1, matching the five background patterns.
				if (colorPattern == 5) {
					colorPattern = 1;
				} else {
					colorPattern = colorPattern + 1;
				}
			}

			((TabFragment1) (adapter.getItem(0))).loadHtml(getApplicationContext(), colorPattern, fontSize);
			((TabFragment2) (adapter.getItem(1))).loadHtml(getApplicationContext(), colorPattern, fontSize);
			((TabFragment3) (adapter.getItem(2))).loadHtml(getApplicationContext(), colorPattern, fontSize);
			((TabFragment4) (adapter.getItem(3))).loadHtml(getApplicationContext(), colorPattern, fontSize);
			((TabFragment5) (adapter.getItem(4))).loadHtml(getApplicationContext(), colorPattern, fontSize);
			((TabFragment6) (adapter.getItem(5))).loadHtml(getApplicationContext(), colorPattern, fontSize);
			((TabFragment7) (adapter.getItem(6))).loadHtml(getApplicationContext(), colorPattern, fontSize);
		} else {
			// For a menu id not listed here, appPackageName stays "" and the store link is built
			// with an empty id.
			if (id == R.id.action_inspire_us) {
				appPackageName = getPackageName(); // getPackageName() from Context or Activity object
			} else if (id == R.id.action_StarReader) {
				appPackageName = "com.example.appone";
			} else if (id == R.id.action_great_minds) {
				appPackageName = "com.example.apptwo";
			} else if (id == R.id.action_art_of_war) {
				appPackageName = "com.example.appthree";
			}
			try {
				// Tries the market: scheme first. If no app handles it, ActivityNotFoundException
				// leads to the web store URL. That second call is not guarded.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
			}

		}
		// The superclass result is returned even for the items handled above.
		return super.onOptionsItemSelected(item);
	}

}
