package app.di3;

import an.a_2;
import f.BaseActivity;
import he.Preconditions;

/**
 * Returns the held activity and fails fast if it is null.
 */
public final class ActivityHolderProvider implements a_2<BaseActivity> {
    public final ActivityHolder module;

    public ActivityHolderProvider(ActivityHolder module) {

        this.module = module;
    }

    @Override
    public final BaseActivity get() {
        BaseActivity obj = this.module.activity;
        Preconditions.d(obj);

        return obj;
    }

}
