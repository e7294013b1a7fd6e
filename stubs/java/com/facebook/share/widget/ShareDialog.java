/*
 * Stand-in for com.facebook.share.widget.ShareDialog of the Facebook SDK, which shows Facebook's
 * share screen (the Facebook app's, or its web dialog) for a piece of content. Neither the Facebook
 * app nor the SDK's initialization (the app's Facebook app id) is here, so no content type can be
 * shown: canShow answers false, as the real dialog does when it has no way to show the content, and
 * callers then show nothing.
 */
package com.facebook.share.widget;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public final class ShareDialog {

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public ShareDialog(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    /** True when content of this type can be shown; never here (see the top of this file). */
    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    /** The callback gets the share's outcome when the screen's result comes to the manager. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // The manager argument is ignored: the callback is kept here and called straight from
        // show, where the real dialog registers it with the manager.
        this.callback = callback;
    }

    /** Shows the share screen for the content; with no way to show it, the share is cancelled. */
    public void show(Object content) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
