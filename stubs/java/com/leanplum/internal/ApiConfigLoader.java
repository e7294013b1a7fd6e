/*
 * Stand-in for com.leanplum.internal.ApiConfigLoader of the Leanplum SDK, which reads the app id
 * and access key and hands them to a KeyListener.
 */
package com.leanplum.internal;

/**
 * Only the listener interface is here: nothing in this stub loads keys or calls onKeysLoaded.
 */
public class ApiConfigLoader {

    public interface KeyListener {
        void onKeysLoaded(String appId, String accessKey);
    }
}
