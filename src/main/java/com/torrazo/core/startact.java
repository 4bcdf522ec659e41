package com.torrazo.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torrazo.controls.MyForm;
import com.torrazo.richclient.ClientManager;

/**
 * The launcher activity: creates the client and opens the main form window.
 */
public class startact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreApplication.getInstance().currentActivity = this;
        ClientManager.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                openMainForm();
            }
        }).start();
    }

    /**
     * Starts the form's window with its form number and waits until the window is created, then
     * sets a MyForm into it, counts it and shows it.
     */
    void openMainForm() {
        final CoreApplication app = CoreApplication.getInstance();
        final int formNumber = app.g_FormNumber + 1;
        synchronized (app.g_CreateFormMutex) {
            startActivity(new Intent(this, EmptyWindow.class).putExtra("FormNumber", formNumber));
            try {
                app.g_CreateFormMutex.wait();
            } catch (InterruptedException e) {
                return;
            }
        }
        final EmptyWindow window = (EmptyWindow) app.currentActivity;
        window.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyForm form = new MyForm(window, true);
                window.setForm(form);
                window.setContentView(form);
                app.g_Forms.add(form);
                app.g_openForms++;
                app.g_FormNumber = formNumber;
                window.showForm();
            }
        });
    }
}
