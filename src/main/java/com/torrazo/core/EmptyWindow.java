/*
 * Hosts one runtime form inside an Android activity. It joins the application's global window and
 * form lists, lays out the form, and routes keys, menus, rotation and activity results into the
 * form event handlers. Menus are built by a MenuBuilderThread while the UI thread waits on
 * menuLock. The resulting ApplicationMenu is copied into the Android menu, and the action-bar copy
 * is kept for fast lookups. onCreate makes this the current activity and notifies
 * g_CreateFormMutex, finish restores the parent activity and disposes the control tree, and camera
 * and gallery results go back through mutexes and a shared value.
 */
package com.torrazo.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.magic.java.elemnts.ElementHolder;
import com.torrazo.controls.MgGroupBox;
import com.torrazo.controls.MgHorizontalScroll;
import com.torrazo.controls.MgNavigationDrawer;
import com.torrazo.controls.MgTabControl;
import com.torrazo.controls.MgVerticalScroll;
import com.torrazo.controls.MgWebBrowser;
import com.torrazo.controls.MyForm;
import com.torrazo.controls.Subform;
import com.torrazo.controls.TableControl;
import com.torrazo.richclient.ClientManager;
import com.torrazo.richclient.gui.EditBase;
import com.torrazo.richclient.gui.FormController;
import com.torrazo.richclient.util.FileUtils;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.AnimationType;
import com.torrazo.unipaas.gui.ImageStyle;
import com.torrazo.unipaas.gui.MenuEntryType;
import com.torrazo.unipaas.gui.MenuStyle;
import com.torrazo.unipaas.gui.MgValue;
import com.torrazo.unipaas.gui.low.ControlEvents;
import com.torrazo.unipaas.gui.low.ControlsMap;
import com.torrazo.unipaas.gui.low.EventType;
import com.torrazo.unipaas.gui.low.FormEvents;
import com.torrazo.unipaas.gui.low.GuiFilter;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.ImageLoader;
import com.torrazo.unipaas.gui.low.KeyboardEvents;
import com.torrazo.unipaas.gui.low.MapData;
import com.torrazo.unipaas.gui.low.MenuEvents;
import com.torrazo.unipaas.gui.low.TagData;
import com.torrazo.unipaas.management.gui.ApplicationMenu;
import com.torrazo.unipaas.management.gui.MenuEntry;
import com.torrazo.util.Constants;
import com.torrazo.util.TimeUtils;

import Controls.com.magicsoftware.support.ConfigurationNotifier;
import Controls.com.magicsoftware.support.FormObservable;

import java.util.Iterator;
import java.util.Locale;

public class EmptyWindow extends AppCompatActivity {
    /**
     * The form shown by this activity; it is only assigned through setForm, so several callbacks
     * check it for null.
     */
    MyForm form;
    /**
     * Set in onPause and cleared in onResume, so onResume checks rotation and re-shows the form
     * only after a real pause, not on first start.
     */
    boolean paused;
    /**
     * Orientation captured at pause; onResume compares it with the current one to decide whether
     * to fire a device-rotation event.
     */
    int savedOrientation;
    /**
     * True once onCreate finishes and false after showForm runs, so onStart hides the window only
     * between creation and showing.
     */
    boolean formReady;
    /**
     * Read in finish; any value other than DEFAULT selects a custom exit transition.
     */
    AnimationType exitAnimation;
    /**
     * Last menu built for the action bar, searched first by selectMenuItem so that selecting an
     * action bar item avoids rebuilding the menu tree.
     */
    ApplicationMenu actionBarMenu;
    /**
     * Monitor the UI thread waits on while a builder thread runs; callers assign a new object
     * before building, and buildMenu and buildNavigationMenu need it to be non-null.
     */
    Object menuLock;
    /**
     * View whose context menu was last built; onContextItemSelected ignores selections while it is
     * null.
     */
    View contextMenuView = null;
    /**
     * When set and able to go back, the Back key navigates the browser instead of closing the
     * form.
     */
    public MgWebBrowser webBrowser = null;
    public FormObservable observable = new FormObservable();



    public ConfigurationNotifier configState = new ConfigurationNotifier();
    ElementHolder elementHolder = new ElementHolder();

    boolean layoutPending = false;

    /**
     * Both pending flags are reset in onConfigurationChanged.
     */
    boolean drawerPending = false;
    public boolean drawerClosed;
    public boolean keepAlive = false;
    /**
     * Taken from the showTitleBar intent extra in onCreate; when false the action bar is hidden.
     */
    private boolean showTitleBar = true;
    /**
     * Activity that was current when this one was created; finish makes it current again when this
     * window holds the top form number.
     */
    public Activity parentActivity;

    // Navigation drawer
    MgNavigationDrawer navigationDrawer = null;

    /**
     * Null until setBackgroundColor stores a color; the status bar and tab updates read it only
     * after that call.
     */
    MgColor backgroundColor = null;
    MgColor titleColor = null;

    /**
     * Handed to the form in showForm.
     */
    TableControl tableControl = null;

    /**
     * Added to the form's layouting view by showForm when the form has not been laid out yet.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new FormLayoutListener(this);

    /**
     * Finds a menu entry in the application menu.
     * @param menu menu to search.
     * @param id id of the entry.
     * @return null if not found, otherwise first item found with the specified id.
     */
    private MenuEntry findMenuItem(ApplicationMenu menu, int id) {
        // Compares ids only; visibility and enabled state are not checked, so a hidden entry can
        // still match.
        Iterator <MenuEntry> iter = menu.iterator();
        MenuEntry mi;
        while (iter.hasNext()) {
            mi = iter.next();
            if (mi.getId() == id) return mi;
        }

        return null;
    }

    /**
     * Builds the menu of the given style on a separate thread and inserts its items into the specified menu.
     * @param menu menu root.
     * @param senderControl target control getting the menu.
     * @param menuStyle menu style (options menu, context menu ...)
     */
    private void buildMenu(Menu menu, View senderControl, MenuStyle menuStyle) throws InterruptedException {
        ApplicationMenu am;

        // The builder thread starts while menuLock is held, and wait() releases it, so a notify
        // made under the same lock cannot come before this thread is waiting.
        synchronized (menuLock) {
            MenuBuilderThread thread = new MenuBuilderThread(this, null, senderControl, menuStyle);
            thread.start();
            menuLock.wait();

            // Read after waking; a null result makes populateMenu add nothing.
            am = thread.getResult();
        }

        populateMenu(menu, am, menuStyle);

        // Only the action-bar menu is kept, for the lookup in selectMenuItem.
        if (menuStyle == MenuStyle.MENU_STYLE_ACTION_BAR) {
            actionBarMenu = am;
        }
    }

    /**
     * Releases the drawable and the background of the view from their callback(s)
     * @param view view whose drawables are released.
     */
    private void releaseDrawables(View view) {
        // try and get view drawable and release it
        Drawable dr = null;
        // Clearing the callbacks detaches the image and background drawables from the view, so a
        // drawable that outlives the view no longer calls into it.
        if (view instanceof ImageView) {
            dr = ((ImageView)view).getDrawable();
            if (dr instanceof BitmapDrawable) {
            }
        }
        if (dr != null) {
            dr.setCallback(null);
            dr = null;
        }

        // background
        if (view.getBackground() != null) {
            dr = view.getBackground();
            if (dr instanceof BitmapDrawable) {
            }
        }
        if (dr != null) {
            dr.setCallback(null);
        }
    }

    /**
     *
     * @param showTitle If to show the title bar.
     */
    private void setShowTitleBar(boolean showTitle) {
        showTitleBar = showTitle;
    }

    /**
     * Registers the direct children and, for children that are view groups, their own children;
     * deeper descendants are not registered.
     */
    private void registerContextMenus(MyForm currForm){
        for (int i=0; i<currForm.getChildCount(); i++) {
            if (currForm.getChildAt(i) instanceof ViewGroup) {
                for (int j=0; j<((ViewGroup)currForm.getChildAt(i)).getChildCount(); j++) {
                    registerForContextMenu(((ViewGroup)currForm.getChildAt(i)).getChildAt(j));
                }
            }
            registerForContextMenu(currForm.getChildAt(i));
        }
    }

    private void updateTabColors(boolean backgroundColorChanged){
        // Only a tab control in the form's second child slot (index 1) is updated.
        if (this.form.getChildAt(1) != null &&
                this.form.getChildAt(1) instanceof MgTabControl) {
            MgTabControl tabView = ((MgTabControl)this.form.getChildAt(1));
            // The flag selects background versus title color; a tab color that is unset or marked
            // default takes the form's color, while an explicitly set one is left alone.
            if (backgroundColorChanged) {
                if (tabView.getTabBackground() == null || tabView.getTabBackground().isDefaultColor()) {
                    tabView.setTabBackground(this.getFormBackgroundColor());
                }
            } else {
                if (tabView.getTabColor() == null || tabView.getTabColor().isDefaultColor()) {
                    tabView.setTabForeground(this.getFormTitleColor());
                }
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isDocumentUri(Uri uri) {
        return DocumentsContract.isDocumentUri(this,uri);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getDocumentPath(Uri uri) {

        // The id follows the colon, if there is one. For example "image:42" and "42" yield "42".
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use the last item in the array
        String[] idParts = wholeID.split(":");
        String id = idParts[idParts.length - 1];

        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";


        // Looks up the DATA column of the external images table for the row whose _ID matches the
        // extracted id.
        Cursor cursor = getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);

        // Stays empty when no row matches, so callers get an empty path rather than null.
        String filePath = "";

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();
        return filePath;
    }

    /**
     * Color the status bar default to dark shade of the action bar color.
     * (Status bar color is only available above Lollipop)
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusBarColor() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Keeps alpha and scales each channel by 0.8, truncating; for example a background of
        // (255, 200, 100, 50) gives a status bar of (255, 160, 80, 40).
        this.getWindow().setStatusBarColor(Color.argb(getFormBackgroundColor().getAlpha(), (int)(getFormBackgroundColor().getRed() * 0.8), (int)(getFormBackgroundColor().getGreen() * 0.8), (int)(getFormBackgroundColor().getBlue() * 0.8)));
    }

    /**
     * Inserts the navigation drawer menu to the navigation drawer.
     */
    private void buildNavigationMenu() throws InterruptedException {
        ApplicationMenu am;

        synchronized (menuLock) {
            MenuBuilderThread thread = new MenuBuilderThread(this, null, null, MenuStyle.MENU_STYLE_NAVIGATION_DRAWER);
            thread.start();
            menuLock.wait();

            am = thread.getResult();
        }

        // A null result leaves the drawer menu unchanged.
        if (am != null) {
            getNavigationDrawer().setMenu(am);
        }
    }

    private boolean isSamsungKitKat() {
        String model = Build.MODEL.toLowerCase(Locale.getDefault());
        // True only on API level 19 devices whose lower-cased model string contains one of the
        // three prefixes; onStart does not hide the window for them.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && (model.contains("sm-")
                || model.contains("gt-") || model.contains("sgh-"))) {
           return true;
        }
        return false;
    }

    private void registerLayoutListener() {
        // The listener goes on the view GuiUtils reports as doing the layout; if there is none, no
        // listener is added.
        View layoutingView = GuiUtils.getLayoutingView(form);
        if (layoutingView != null) {
            layoutingView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public String getImagePath(Uri uri)
    {
        String path = "";
        // Document-provider URIs (API 19 and up) need the id lookup in getDocumentPath; other
        // content URIs are queried for the DATA column directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && isDocumentUri(uri)) {//use the correct method by os version
            path = getDocumentPath(uri);
        }
        else {// use older method
            Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if(cursor != null && cursor.moveToFirst())
            {
                int column_index_data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing column gives index -1, leaving the path empty.
                if (column_index_data >= 0)
                    path = cursor.getString(column_index_data);
            }
        }

        return path;
    }

    public void setFormNumberExtra(int formnumber) {
        Intent intent = getIntent();

        // -1 marks a missing extra, so a form number already in the intent is never overwritten.
        if (intent.getIntExtra("FormNumber", -1) == -1) {
            getIntent().putExtra("FormNumber", formnumber);
        }
    }

    /**
     * Selects the menuItem with the specified id and activates its hierarchy
     * @param id selected menu item id.
     * @param view control to which the menu belongs.
     */
    public void selectMenuItem(int id, View view) {
        try {
            MenuEntry mi = null;

            // As an optimization, in most cases menu items from the action bar are selected so
            // avoid creating the menu tree by checking whether the selected item belongs to the action
            // bar
            if (actionBarMenu != null) {
                // Action-bar entries are found without starting a builder thread.
                mi = findMenuItem(actionBarMenu, id);
            }

            if (mi == null) {
                // Same start-then-wait handshake as buildMenu, but building a context-style menu
                // for the given view.
                menuLock = new Object();
                ApplicationMenu am;
                synchronized (menuLock) {
                    MenuBuilderThread thread = new MenuBuilderThread(this, null, view, MenuStyle.MENU_STYLE_CONTEXT);
                    thread.start();
                    menuLock.wait();

                    am = thread.getResult();
                }

                // If the id is in neither menu, mi stays null and null is stored as the selected
                // entry.
                mi = findMenuItem(am, id);
            }

            ((TagData)view.getTag()).setSelectedMenuEntry(mi);

            // close the menu
            MenuEvents.getInstance().handleEvent(EventType.MENU_ITEM_SELECTED, view, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the visible and enabled items of the application menu into the specified menu.
     *
     * @param menu target menu.
     * @param am menu root.
     * @param menuStyle menu style (options menu, context menu ...)
     */
    public void populateMenu(Menu menu, ApplicationMenu am, MenuStyle menuStyle) {
        if (am != null) {
            Iterator<MenuEntry> iter = am.iterator();

            // count is the index the next added item will take, starting after items already in
            // the menu; with 2 existing items, the first added entry is read back as getItem(2).
            int count = menu.size();
            while (iter.hasNext()) {
                MenuEntry menuItem = iter.next();
                MenuEntryType type = menuItem.getType();

                int id = menuItem.getId();
                String title= menuItem.getText();

                // Hidden entries, separators, submenu entries and disabled entries are skipped, so
                // every added item is enabled.
                if (!menuItem.isVisible()) continue; //menu item is hidden
                if ((type != MenuEntryType.SEPARATOR) && (type != MenuEntryType.MENU)) {
                    if (menuItem.isEnabled()) {
                        menu.add(0, id, 0, GuiUtils.toDisplayText(title));
                        MenuItem mi = menu.getItem(count);
                        mi.setEnabled(menuItem.isEnabled());

                        if (menuStyle == MenuStyle.MENU_STYLE_ACTION_BAR) {
                            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

                            String img = menuItem.getImageFile();
                            if (img != null) {
                                // Icons are scaled to fit a square whose side is the current
                                // action bar height.
                                int baseHeight = getSupportActionBar().getHeight();
                                mi.setIcon(ImageLoader.loadImage(img, true, baseHeight, baseHeight, ImageStyle.CTRL_IMAGE_STYLE_SCALE_FIT, true));
                            }
                        }

                        // Advanced only when an item was really added, keeping it in step with
                        // menu indices.
                        count++;
                    }
                }
            }
        }
    }

    /**
     * Recursively disposes the subtree controls of the specified view and releases their drawables.
     *
     * @param parent whose child controls to dispose.
     */
    public void disposeChildren(ViewGroup parent) {
        // Always takes child 0 and removes it, so the loop ends when the group is empty.
        while (parent.getChildCount() > 0) {
            View view = parent.getChildAt(0);
            // Container controls are emptied first, so descendants receive DISPOSED before their
            // container.
            if (view instanceof MgGroupBox ||
                    view instanceof Subform ||
                    view instanceof TableControl ||
                    view instanceof MgVerticalScroll ||
                    view instanceof MgHorizontalScroll) {

                disposeChildren((ViewGroup) view);
            }

            // fire DISPOSE event
            sendDisposeEvent(view);

            // Untagged views are not in the controls map; tagged ones are unmapped and untagged
            // before removal.
            if (view.getTag() != null) {
                ControlsMap.getInstance().remove(view);
                view.setTag(null);
            }

            parent.removeView(view);
            // Drawables are released after the view has left the hierarchy.
            releaseDrawables(view);
        }
    }

    /**
     * Sends a dispose event to the given view if is a control
     * @param view view to dispose.
     */
    private void sendDisposeEvent(View view) {
        ControlEvents.sendEvent(EventType.DISPOSED, view, null);
    }

    /**
     * Sets the specified form to be managed by this empty activity.
     * @param form to manage.
     */
    public void setForm(MyForm form) {
        this.form = form;
    }

    /**
     * Sets the specified color to be the background of the action bar.
     * @param color target color.
     */
    public void setBackgroundColor(MgColor color) {
        // A null color is ignored and the previous color stays.
        if (color != null) {
            // Stored first because the drawable below is built from getFormBackgroundColor; it is
            // applied to the application's current activity, and a default color uses the fixed
            // default action bar color.
            backgroundColor = color;
            ((EmptyWindow)(CoreApplication.getInstance().currentActivity)).getSupportActionBar().setBackgroundDrawable((color.isDefaultColor() ? (new ColorDrawable(Constants.DEFAULT_ACTION_BAR_COLOR)) : (new ColorDrawable(Color.argb(getFormBackgroundColor().getAlpha(), getFormBackgroundColor().getRed(), getFormBackgroundColor().getGreen(), getFormBackgroundColor().getBlue())))));

            //Apply the color to the status bar if the OS is Android L or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only reached on API 21 and up, where setStatusBarColor exists.
                applyStatusBarColor();
            }

            // Apply changes to the tabs
            updateTabColors(true);

        }
    }

    public boolean isTitleBarShown() {
        return showTitleBar;
    }

    public MgNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    /**
     * Sets the specified color of the title.
     *
     * @param color target color.
     */
    public void setTitleColor(MgColor color) {
        if (color != null) {
            titleColor = color;

            ActionBar actionBar = getSupportActionBar();
            // The whole title, from 0 to its length, is wrapped in one color span.
            Spannable titleText = new SpannableString(actionBar.getTitle());

            // Black is used for a default color; otherwise the ARGB channels of the given color.
            int colorToSet = Color.BLACK;

            if (!this.titleColor.isDefaultColor()) {
                colorToSet = Color.argb(this.titleColor.getAlpha(), this.titleColor.getRed(), this.titleColor.getGreen(), this.titleColor.getBlue());
            }
            titleText.setSpan(new ForegroundColorSpan(colorToSet), 0, actionBar.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(titleText);

            // Apply changes to the tabs
            updateTabColors(false);
        }
    }

    public MgColor getFormBackgroundColor() {
        return backgroundColor;
    }

    public MgColor getFormTitleColor() {
        return titleColor;
    }

    /**
     * Key interception - for return key
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Enter key-up is consumed and sent as a KEY_DOWN to the focused view; Enter key-down and
        // all other keys take the normal path.
        if (e.getAction() == KeyEvent.ACTION_UP && e.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            KeyEvent tempKeyEvent = new KeyEvent(e.getAction(), 13);
            KeyboardEvents.getInstance().handleEvent(EventType.KEY_DOWN, this.getCurrentFocus(), tempKeyEvent);
            // Returning true keeps the platform from also handling this Enter release.
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    /**
     * Shows the form on the screen.
     */
    public void showForm() {
        // The window is added to the global window list at most once; onDestroy removes it.
        if (!CoreApplication.getInstance().g_Windows.contains(this)) {
            CoreApplication.getInstance().g_Windows.add(this);
        }

        registerContextMenus(form);

        // Add the table control to the form
        form.setTableControl(tableControl);

        // A form not marked ready makes the window visible again, undoing the hide done in
        // onStart.
        if (! form.ready){
            setVisible(true);
        }

        // From here on onStart no longer hides the window.
        formReady = false;

        // First showing: stretch the form to fill its parent and listen for its layout pass.
        if (!form.isLaidOut()) {
            ViewGroup.LayoutParams lp = form.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            form.setLayoutParams(lp);
            registerLayoutListener();
        }

        // Runs on every showForm, whether or not the form was already laid out.
        form.postLayoutRefresh();
    }

    /**
     * Returns the form controller given the tag associated with the form.
     * If form is null returns null.
     */
    public FormController getFormController() {
        // Requires the form to carry a TagData whose map data object is a FormController.
        return form != null ? (FormController) ((TagData)form.getTag()).getMapData().getObject() : null;
    }

    @Override
    public void finish() {
        Intent intent = getIntent();

        // check if dialog should be closed (if the FormNumber in the intent equals to me)
        if(intent.getIntExtra("FormNumber", -1) == CoreApplication.getInstance().g_FormNumber) {
            CoreApplication.getInstance().g_openForms--;
            CoreApplication.getInstance().g_FormNumber--;
            CoreApplication.getInstance().currentActivity = parentActivity;
        }

        if (form != null) {
            // fire DISPOSE event
            FormEvents.getInstance().handleEvent(EventType.DISPOSED, form, null);
            disposeChildren(form); // dispose the children before (recusively) disposing the form
            CoreApplication.getInstance().g_Forms.remove(form);
        }

        super.finish();

        // overridePendingTransition is called after finish, as the Android API expects; 0 means no
        // enter animation for the activity coming back.
        if (exitAnimation != AnimationType.DEFAULT)
            overridePendingTransition(0, AnimationType.getAnimationResource(exitAnimation, false));
    }

    public MyForm getForm() {
        return form;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Request code 0 is the camera and 1 the gallery; each result is written into the shared
        // g_mg_value under its mutex, then one waiting thread is woken.
        if (requestCode == 0) { // camera
            synchronized (CoreApplication.getInstance().g_CameraMutex) {
                MgValue mg_value = CoreApplication.getInstance().g_mg_value;
                // Fixed capture path: external cache directory, then the application folder, then
                // camera.jpg.
                String filePath = CoreApplication.getInstance().getBaseContext().getExternalCacheDir().toString() + "/"
                        + ClientManager.getInstance().getApplicationFolder() + "/" + "camera.jpg";

                if (resultCode == Activity.RESULT_OK) {
                    mg_value.stringValue = filePath;
                }else {
                    // On cancel or failure the capture file is deleted and an empty string is
                    // handed back.
                    FileUtils.deleteFile(filePath);
                    mg_value.stringValue = "";
                }

                CoreApplication.getInstance().g_CameraMutex.notify();
            }
        } else if (requestCode == 1) { // gallery
            synchronized (CoreApplication.getInstance().g_GalleryMutex) {
                MgValue mg_value = CoreApplication.getInstance().g_mg_value;

                if (resultCode == Activity.RESULT_OK) {
                    // The picked image's URI is resolved to a file path; getImagePath yields an
                    // empty string when it cannot find one.
                    mg_value.stringValue = getImagePath(imageReturnedIntent.getData());
                }else {
                    mg_value.stringValue = "";
                }

                CoreApplication.getInstance().g_GalleryMutex.notify();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        GuiUtils.removeFocus(getForm());

        // Only the current activity forwards rotation to the form events.
        if (this == CoreApplication.getInstance().currentActivity) {
            try {
                FormEvents.getInstance().handleDeviceRotation(form, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Pending layout and drawer work is dropped on a configuration change.
        drawerPending = false;
        layoutPending = false;

        super.onConfigurationChanged(newConfig);
        if (getNavigationDrawer() != null) {
            // Forwarded so the drawer toggle can update for the new configuration.
            getNavigationDrawer().getDrawerToggle().onConfigurationChanged(newConfig);
        }

        // Notify for device rotation
        configState.notifyChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Selections are handled only after onCreateContextMenu has recorded a view.
        if (contextMenuView != null) {
            selectMenuItem(item.getItemId(), contextMenuView);
            return super.onContextItemSelected(item);
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The previous current activity becomes this window's parent before this window replaces
        // it.
        parentActivity = CoreApplication.getInstance().currentActivity;
        if (parentActivity instanceof startact) {
            // If the parent is the start activity, its orientation goes back to following the
            // sensor.
            parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        CoreApplication.getInstance().currentActivity = this;

        Intent intent = getIntent();
        boolean isPopup = intent.getBooleanExtra("isPopup", false);
        boolean isNavigationDrawer = intent.getBooleanExtra("isNavigationDrawer", false);
        setShowTitleBar(intent.getBooleanExtra("showTitleBar", true));

        // The extra holds an AnimationType ordinal; when it is absent, ordinal 0 is used.
        exitAnimation = AnimationType.values()[intent.getIntExtra("exitAnimation", 0)];

        // setTheme must run before super.onCreate to take effect; popup windows instead get the
        // fullscreen flag on their window.
        if (!isPopup) {
            setTheme(R.style.AppTheme);
        } else { //Dialog modes
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        super.onCreate(savedInstanceState);
        ColorDrawable cd = new ColorDrawable();
        cd.setColor(Constants.DEFAULT_ACTION_BAR_COLOR);
        // Every window starts with the default action bar color and no shadow; setBackgroundColor
        // can change it later.
        getSupportActionBar().setBackgroundDrawable(cd);
        getSupportActionBar().setElevation(0);

        if (!showTitleBar) {
            getSupportActionBar().hide();
        }

        if (isNavigationDrawer) {
            navigationDrawer = (MgNavigationDrawer)View.inflate(this, R.layout.navigation_drawer, null);
        } else {
            // Without a drawer the home button is disabled.
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        // Set the default color of TextBox.
        EditText dummyText = new EditText(this);
        // Throwaway widgets capture the theme's default text colors for text boxes and labels.
        CoreApplication.getInstance().setDefaultTextBoxColor(dummyText.getTextColors().getDefaultColor());

        // Set the default color of Label.
        TextView dummyTextView = new TextView(this);
        CoreApplication.getInstance().setDefaultLabelColor(dummyTextView.getTextColors().getDefaultColor());
        // Marks creation complete and wakes one thread waiting on g_CreateFormMutex.
        formReady = true;
        synchronized (CoreApplication.getInstance().g_CreateFormMutex) {
            CoreApplication.getInstance().g_CreateFormMutex.notify();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        boolean shouldStayVisible = false;
        // A press on the form's observed image view is treated as a press on the form.
        if (view instanceof ImageView) {
            if (form.getObservedView() == view) view = form;
        }
        MapData dpr = ControlsMap.getInstance().getMapData((view));
        // Only controls in the controls map get a context menu; subforms never do.
        if (dpr != null && !(view instanceof Subform)) {
            EditBase ed = null;
            // Table and group box controls skip the EditBase checks and always go on to build a
            // menu.
            if (!(view instanceof TableControl) && !(view instanceof MgGroupBox)) {
                ed = (EditBase) dpr.getControl();
                try {
                    // A control shows a menu only if it has one and canOpenContextMenu allows it;
                    // the form itself is always allowed when it has a menu. If a check throws, the
                    // error is printed and the menu is built anyway.
                    shouldStayVisible = ed.canOpenContextMenu(false, false);
                    if (view instanceof MyForm) shouldStayVisible = true;
                    if (!ed.hasContextMenu() || !shouldStayVisible) {
                        menu.clear();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                MenuEvents.getInstance().handleEvent(EventType.MENU_OPENING, view, null);
                // MENU_OPENING fires before the build, and contextMenuView is set only if the
                // build did not throw.
                menuLock = new Object();
                buildMenu(menu, view, MenuStyle.MENU_STYLE_CONTEXT);
                contextMenuView = view;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean res = super.onCreateOptionsMenu(menu);

        try {
            // fire MENU_OPENING event
            MenuEvents.getInstance().handleEvent(EventType.MENU_OPENING, form, null);
            // One lock serves all three builds, which run one after another; context-style and
            // action-bar entries both go into the same options menu before the drawer menu is
            // built.
            menuLock = new Object();
            buildMenu(menu, null, MenuStyle.MENU_STYLE_CONTEXT);
            buildMenu(menu, null, MenuStyle.MENU_STYLE_ACTION_BAR);
            buildNavigationMenu();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    @Override
    protected void onDestroy() {
        if (form != null) {
            form.release();
        }

        if (CoreApplication.getInstance().g_Windows.contains(this)) {
            CoreApplication.getInstance().g_Windows.remove(this);
        }

        // Asks for a garbage collection after the form has been released.
        Runtime.getRuntime().gc();

        observable.deleteObservers();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // update lastKeyPressed variable
        ClientManager.getInstance().setLastKeyPressedTime(TimeUtils.getCurrentTime());

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open drawer first, then goes back in the web browser, and otherwise
            // asks the top form to close.
            if (getNavigationDrawer() != null && getNavigationDrawer().isDrawerOpen(Gravity.LEFT)) {
                getNavigationDrawer().closeDrawers();
            } else {
                if (webBrowser != null && webBrowser.canGoBack()) {
                    webBrowser.goBack();
                    return true;
                }

                int formNumber = getIntent().getIntExtra("FormNumber", -1);
                // CLOSING goes only to the form at index g_FormNumber, and only when this window
                // holds that number and the list is long enough to index it.
                if (formNumber == CoreApplication.getInstance().g_FormNumber && CoreApplication.getInstance().g_Forms.size() > formNumber) {
                    MyForm form = (MyForm)(CoreApplication.getInstance().g_Forms).get(CoreApplication.getInstance().g_FormNumber);
                    // fire CLOSING event
                    FormEvents.getInstance().handleEvent(EventType.CLOSING, form, null);
                }
            }

            // Back is always consumed, so the default Back handling never finishes the activity;
            // closing goes through the form events.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to the Navigation Drawer
        if (getNavigationDrawer() == null || !getNavigationDrawer().getDrawerToggle().onOptionsItemSelected(item)) {

            // Items the drawer toggle does not consume are treated as menu selections on the form.
            selectMenuItem(item.getItemId(), form);
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onPause() {
        paused = true;
        // Saved so onResume can detect a rotation that happened while paused.
        savedOrientation = getResources().getConfiguration().orientation;

        GuiFilter filter = CoreApplication.getInstance().getFilter();
        if (filter != null) {
            // The GUI filter is suspended while the activity is in the background and resumed in
            // onResume.
            filter.suspend();
        }

        // take the focus out of the current control before leaving activity.
        // otherwise if it's a text control than after it returns to the activity (by pressing the app from the 'apps' view screen)
        // then a weird text selection is appears on the control.
        GuiUtils.removeFocus(getCurrentFocus());
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (getNavigationDrawer() != null) {
            getNavigationDrawer().getDrawerToggle().syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        GuiFilter filter = CoreApplication.getInstance().getFilter();
        if (filter != null) {
            filter.resume(true);
        }

        // Rotation is fired only for a paused window with a form whose orientation changed.
        boolean orientationChanged = savedOrientation != getResources().getConfiguration().orientation;
        if (paused && form != null) {
            if (orientationChanged) {
                savedOrientation = getResources().getConfiguration().orientation;
                // fire DEVICE ROTATION event
                try {
                    FormEvents.getInstance().handleDeviceRotation(form, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            paused = false;
            // The form is made visible again after every pause.
            form.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // In the startup flow (form created but not yet shown) hide the window,
        // except on Samsung KitKat devices or when targeting API 23 and above.
        if (!isSamsungKitKat() && formReady && getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            // showForm sets formReady to false, so restarts after the form has been shown leave
            // visibility alone.
            setVisible(false);
        }
    }

    @Override
    public void onUserInteraction() {
        // update lastKeyPressed variable
        ClientManager.getInstance().setLastKeyPressedTime(TimeUtils.getCurrentTime());

        super.onUserInteraction();
    }
}
