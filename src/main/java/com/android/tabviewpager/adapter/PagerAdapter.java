package com.android.tabviewpager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page for each tab: page i is a new fragment of the class that fragmentList names at i, and
 * its title is tabNames at i.
 */
public class PagerAdapter extends FragmentPagerAdapter {

	private final int numOfTabs;
	private final Context context;
	private final List<String> tabNames;
	private final List<String> fragmentList;

	public PagerAdapter(FragmentManager fm, int numOfTabs, Context context, List<String> tabNames,
	                    List<String> fragmentList) {
		super(fm);
		this.numOfTabs = numOfTabs;
		this.context = context;
		this.tabNames = tabNames;
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return Fragment.instantiate(context, fragmentList.get(position));
	}

	@Override
	public int getCount() {
		return numOfTabs;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabNames.get(position);
	}
}
