/*
 * Stand-in for com.facebook.FacebookCallback of the Facebook SDK: the outcome of a Facebook
 * operation (sign-in, share) handed back to the app.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
