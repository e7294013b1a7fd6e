/*
 * Stand-in for com.leanplum.actions.LeanplumActions of the Leanplum SDK, where the app sets the
 * controller that holds back in-app messages. No in-app message arrives here, so none is held.
 */
package com.leanplum.actions;

public class LeanplumActions {

    public static void setMessageDisplayController(MessageDisplayController controller) {
    }
}
