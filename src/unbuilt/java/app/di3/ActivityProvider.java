package app.di3;

import an.a_2;
import f.BaseActivity;
import he.Preconditions;

/**
 * Returns the activity held by the module and fails fast if it is null.
 */
public final class ActivityProvider implements a_2<BaseActivity> {
    public final ActivityHolder module;

    public ActivityProvider(ActivityHolder module) {

        this.module = module;
    }

    @Override
    public final BaseActivity get() {
        BaseActivity activity = this.module.activity;
        Preconditions.d(activity);
        return activity;
    }
}
