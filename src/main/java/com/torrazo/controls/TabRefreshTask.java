package com.torrazo.controls;

/**
 * Runnable so that refreshing the pager adapter can be posted.
 */
class TabRefreshTask implements Runnable {

	final MgTabControl tabControl;

	TabRefreshTask(MgTabControl tabControl) {
		this.tabControl = tabControl;
	}

	@Override
	public void run() {
		tabControl.getPagerAdapter().notifyDataSetChanged();
		tabControl.getTabLayout().setTabTitles(tabControl.tabPageOrder); // a tab for each page now counted
	}
}
