/*
 * Gives the app's screens one base class whose two getters both return the activity itself.
 */
package com.normezo.view.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: the activity that the object graph hands to view models, dialogs
 * and listeners (see app.di3.ActivityHolder).
 */
public class BaseActivity extends AppCompatActivity {

    /** This screen, for code that starts intents or dialogs from it. */
    public Activity getActivity() {
        // Returns this, typed as Activity for callers that only hold a BaseActivity.
        return this;
    }

    /** This screen as the context for dialogs and views. */
    public Context getActivityContext() {
        return this;
    }
}
