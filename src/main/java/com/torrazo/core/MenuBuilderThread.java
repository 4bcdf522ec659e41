package com.torrazo.core;

import android.view.View;

import com.torrazo.controls.MyForm;
import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.richclient.gui.EditBase;
import com.torrazo.unipaas.gui.MenuStyle;
import com.torrazo.unipaas.gui.low.ControlsMap;
import com.torrazo.unipaas.management.gui.ApplicationMenu;
import com.torrazo.unipaas.management.gui.MgMenu;

/**
 * Builds, on its own thread, the menu of a style for a control, or else for the window's form,
 * from the menus of its control model; the result is null when it has no such menu. Then it
 * notifies the window's menuLock.
 */
class MenuBuilderThread extends Thread {

    final EmptyWindow window;
    final View control;
    final MenuStyle style;
    private ApplicationMenu result;

    MenuBuilderThread(EmptyWindow window, MyForm form, View control, MenuStyle style) {
        this.window = window;
        this.control = control;
        this.style = style;
    }

    @Override
    public void run() {
        ApplicationMenu menu = null;
        try {
            View view = control != null ? control : window.getForm();
            ControlBase model = view != null ? ControlsMap.getInstance().getControl(view) : null;
            MgMenu source = model instanceof EditBase ? ((EditBase) model).menus.get(style) : null;
            if (source != null)
                menu = new ApplicationMenu(source);
        } finally {
            synchronized (window.menuLock) {
                result = menu;
                window.menuLock.notify();
            }
        }
    }

    ApplicationMenu getResult() {
        return result;
    }
}
