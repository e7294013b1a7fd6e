/*
 * Listens for screen-on, screen-off and user-present broadcasts through one receiver registered on
 * the application context. register runs at most once per instance, guarded by the registered
 * flag, and reads feature flags at that moment. One flag picks the not-exported registration on
 * Android 13 and later. The other decides whether unregister only drops a receiver from the weak
 * map or asks the context to unregister it.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import config.ConfigManager;

import common.Flags;

import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

/**
 * Detects screen state changes (on/off/unlock)
 */
public final class ScreenStateMonitor {
    /**
     * Set after the first successful register, so later calls return at once.
     */
    public boolean registered = false;

    @GuardedBy("this")
    public final WeakHashMap receiverRefs = new WeakHashMap<>();
    @GuardedBy("this")
    public final ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);
    /**
     * False until register reads it from the flags, so an unregister before that always goes to
     * the context.
     */
    public boolean useWeakRegistry;

    @SuppressLint("UnprotectedReceiver")
    public final synchronized void register(Context context) {
        if (registered) return;

        // Fall back to the given context when there is no application context
        appContext = context.getApplicationContext();
        if (appContext == null) appContext = context;

        // The flags are initialized before either flag is read below.
        Flags.initialize(appContext);
        this.useWeakRegistry = (Boolean) ConfigManager.instance.flags.get(Flags.WEAK_RECEIVER_REGISTRY);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older devices, or a disabled flag, use
        // the plain registration.
        if ((Boolean) ConfigManager.instance.flags.get(Flags.REGISTER_RECEIVER_COMPAT) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(screenReceiver, filter);
        }
        registered = true;
    }

    public Context appContext;

    public final synchronized void unregister(Context context, BroadcastReceiver receiver) {
        if (useWeakRegistry) {
            receiverRefs.remove(receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }
}
