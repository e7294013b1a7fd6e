/*
 * Stand-in for com.leanplum.LeanplumActivityHelper of the Leanplum SDK. The real helper registers
 * activity lifecycle callbacks that pause and resume the Leanplum session and show in-app messages;
 * with no Leanplum server here there is no session and no message.
 */
package com.leanplum;

import android.app.Application;

public class LeanplumActivityHelper {

    public static void enableLifecycleCallbacks(Application app) {
    }
}
