package com.torrazo.controls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tab control's pages in layer order: pager position i shows page layerOrder[i] (one-based
 * numbers as strings), each in its own TabPageFragment. The pager's count follows layerOrder only
 * when the adapter is notified.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
	final ArrayList layerOrder = new ArrayList();
	private int count;

	public TabPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	public ArrayList getPageOrder() {
		return layerOrder;
	}

	public void setLayerOrder(String[] layerOrder) {
		this.layerOrder.clear();
		this.layerOrder.addAll(Arrays.asList(layerOrder));
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void notifyDataSetChanged() {
		count = layerOrder.size();
		super.notifyDataSetChanged();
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
