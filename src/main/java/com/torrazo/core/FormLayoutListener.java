package com.torrazo.core;

import android.view.ViewTreeObserver;

/**
 * After the window's configuration changed, the first layout of its form refreshes the form's
 * layout and syncs the drawer toggle.
 */
class FormLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EmptyWindow window;

    FormLayoutListener(EmptyWindow window) {
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        if (!window.layoutPending && window.getForm() != null) {
            window.layoutPending = true;
            window.getForm().postLayoutRefresh();
        }
        if (!window.drawerPending && window.getNavigationDrawer() != null) {
            window.drawerPending = true;
            window.getNavigationDrawer().getDrawerToggle().syncState();
        }
    }
}
