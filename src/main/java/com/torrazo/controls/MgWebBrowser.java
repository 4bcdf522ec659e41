package com.torrazo.controls;

import android.content.Context;
import android.webkit.WebView;

import com.torrazo.core.EmptyWindow;

/**
 * Web browser control. Its window goes back in its history on Back.
 */
public class MgWebBrowser extends WebView {

	public MgWebBrowser(Context context) {
		super(context);
		if (context instanceof EmptyWindow)
			((EmptyWindow) context).webBrowser = this;
	}
}
