/*
 * Stand-in for com.leanplum.callbacks.ForceContentUpdateCallback of the Leanplum SDK: told when a
 * forced content update ends.
 */
package com.leanplum.callbacks;

public interface ForceContentUpdateCallback {
    void onContentUpdated(boolean success);
}
