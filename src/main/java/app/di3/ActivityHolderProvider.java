/*
 * Hands out the activity stored in an ActivityHolder. get() reads the holder's field on each call
 * and throws NullPointerException when that field is null.
 */
package app.di3;

import javax.inject.Provider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class ActivityHolderProvider implements Provider<BaseActivity> {
    public final ActivityHolder module;

    public ActivityHolderProvider(ActivityHolder module) {

        this.module = module;
    }

    @Override
    public final BaseActivity get() {
        BaseActivity obj = this.module.activity;
        Preconditions.checkNotNullFromProvides(obj);

        return obj;
    }

}
