/*
 * Stand-in for com.facebook.CallbackManager of the Facebook SDK, which hands the results of the
 * Facebook sign-in and share screens to their callbacks. No Facebook screen opens here, so no result
 * is the manager's.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True when the result was the SDK's and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
