/*
 * Supplies the EditProfileViewModel bound to the current BaseActivity. Each get() pulls the
 * activity and an EditProfileViewModelFactory from their providers, null-checks the module and
 * both values, then asks a ViewModelProvider built on the activity for EditProfileViewModel. The
 * factory runs only when the activity's ViewModelStore holds no EditProfileViewModel yet;
 * otherwise the stored instance is returned.
 */
package app.di3;

import javax.inject.Provider;
import app.profile.edit.EditProfileViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<EditProfileViewModel.EditProfileViewModelFactory> factoryProvider;

    public ActivityViewModelFactory(ActivityModule module, Provider<BaseActivity> activityProvider, Provider<EditProfileViewModel.EditProfileViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        EditProfileViewModel.EditProfileViewModelFactory factory = this.factoryProvider.get();
        // getClass() dereferences the module, so a null module throws NullPointerException here,
        // after both providers have already run.
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        EditProfileViewModel viewModel = new ViewModelProvider(activity, factory).get(EditProfileViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
