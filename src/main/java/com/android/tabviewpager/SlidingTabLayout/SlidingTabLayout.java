package com.android.tabviewpager.SlidingTabLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tab titles for a ViewPager, one title for each page. Tapping a title moves the pager
 * to its page, and the selection follows the pager. The selected title has an indicator under it
 * and the titles have dividers between them, in the colours that the TabColorizer gives.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Gives the colours of the indicator under the selected title and of the dividers.
	 */
	public interface TabColorizer {

		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	private final TabStrip tabStrip;
	private boolean distributeEvenly = false;
	private ColorStateList tabTextColors = null;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * With true, the titles share the strip's width equally.
	 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.colorizer = tabColorizer;
		tabStrip.invalidate();
	}

	/**
	 * The selected title takes the first colour, the others the second, such as "#RRGGBB".
	 */
	public void setTabTextColorStates(String selectedColor, String normalColor) {
		tabTextColors = new ColorStateList(
				new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
				new int[]{Color.parseColor(selectedColor), Color.parseColor(normalColor)});
	}

	/**
	 * Shows a title for each page of the pager's adapter and keeps the selection on its page.
	 */
	public void setViewPager(final ViewPager viewPager) {
		tabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding / 3, padding, padding / 3, padding);
			if (tabTextColors != null) {
				tab.setTextColor(tabTextColors);
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab, distributeEvenly
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setSelected(i == position);
		}
		tabStrip.selectedPosition = position;
		tabStrip.invalidate();
		View tab = tabStrip.getChildAt(position);
		if (tab != null) {
			smoothScrollTo(tab.getLeft(), 0);
		}
	}

	/**
	 * Holds the titles and draws the dividers between them and the indicator under the selected
	 * one.
	 */
	private static class TabStrip extends LinearLayout {

		TabColorizer colorizer = null;
		int selectedPosition = 0;
		private final Paint paint = new Paint();
		private final int indicatorHeight;
		private final int dividerWidth;

		TabStrip(Context context) {
			super(context);
			setWillNotDraw(false);
			float density = getResources().getDisplayMetrics().density;
			indicatorHeight = (int) (3 * density);
			dividerWidth = Math.max(1, (int) density);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (colorizer == null) {
				return;
			}
			int height = getHeight();
			for (int i = 1; i < getChildCount(); i++) {
				int left = getChildAt(i).getLeft();
				paint.setColor(colorizer.getDividerColor(i));
				canvas.drawRect(left, height / 4, left + dividerWidth, height * 3 / 4, paint);
			}
			View selected = getChildAt(selectedPosition);
			if (selected != null) {
				paint.setColor(colorizer.getIndicatorColor(selectedPosition));
				canvas.drawRect(selected.getLeft(), height - indicatorHeight, selected.getRight(), height, paint);
			}
		}
	}
}
