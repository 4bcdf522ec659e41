package com.torrazo.controls;

/**
 * Refreshes a form's layout once the form has been laid out, and the form is ready. Before its
 * first layout the refresh waits for the next one.
 */
class FormRefreshTask implements Runnable {

	final MgBaseView view;
	final MyForm form;

	FormRefreshTask(MgBaseView view, MyForm form) {
		this.view = view;
		this.form = form;
	}

	@Override
	public void run() {
		if (!view.isLaidOut()) {
			form.refreshPending = true;
			return;
		}
		view.requestLayout();
		form.ready = true;
	}
}
