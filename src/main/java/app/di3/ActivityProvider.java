/*
 * Supplies the activity held by an ActivityHolder, reading the field again on each get() call. A
 * null activity makes get() throw NullPointerException instead of returning null.
 */
package app.di3;

import javax.inject.Provider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Provider<BaseActivity> {
    public final ActivityHolder module;

    public ActivityProvider(ActivityHolder module) {

        this.module = module;
    }

    @Override
    public final BaseActivity get() {
        BaseActivity activity = this.module.activity;
        Preconditions.checkNotNullFromProvides(activity);
        return activity;
    }
}
