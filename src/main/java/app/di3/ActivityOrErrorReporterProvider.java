/*
 * Returns one of two objects, chosen by a selector fixed at construction. A selector of 0 returns
 * the activity held by an ActivityHolder, and any other value builds a CrashlyticsErrorReporter.
 */
package app.di3;

import javax.inject.Provider;
import app.crashlytics.CrashlyticsErrorReporter;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class ActivityOrErrorReporterProvider implements Provider {
    public final Object module;
    public final int selector;

    public ActivityOrErrorReporterProvider(int selector, Object module) {
        this.selector = selector;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                // With selector 0, module must be an ActivityHolder or this cast throws
                // ClassCastException. A null activity raises NullPointerException instead of being
                // returned.
                BaseActivity activity = ((ActivityHolder) module).activity;
                Preconditions.checkNotNullFromProvides(activity);
                return activity;
            default:
                // Every non-zero selector reaches this branch, and each call creates a new
                // reporter instead of reusing one.
                CrashlyticsErrorReporter crashlyticsErrorReporter = new CrashlyticsErrorReporter();

                return crashlyticsErrorReporter;
        }
    }
}
