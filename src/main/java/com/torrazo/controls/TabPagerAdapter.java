package com.torrazo.controls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tab control's pages: pager position i shows page pageIds[i] (one-based numbers as strings),
 * each in its own TabPageFragment. pageIds take the layer order when the data set changes.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
	ArrayList layerOrder = new ArrayList();
	ArrayList pageIds = new ArrayList();

	public TabPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	public ArrayList getPageOrder() {
		return pageIds;
	}

	public void setLayerOrder(String[] layerOrder) {
		this.layerOrder = new ArrayList(Arrays.asList(layerOrder));
	}

	@Override
	public void notifyDataSetChanged() {
		pageIds = new ArrayList(layerOrder);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pageIds.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabPageFragment fragment = new TabPageFragment();
		Bundle args = new Bundle();
		args.putInt("TAB_INDEX", position);
		fragment.setArguments(args);
		return fragment;
	}

	/** Every page is made again, so a new order shows each page at its new position. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
