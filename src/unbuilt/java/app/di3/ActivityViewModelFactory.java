package app.di3;

import an.a_2;
import app.profile.edit.EditProfileViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the EditProfileViewModel scoped to the activity.
 */
public final class ActivityViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<EditProfileViewModel.EditProfileViewModelFactory> factoryProvider;

    public ActivityViewModelFactory(ActivityModule module, a_2<BaseActivity> activityProvider, a_2<EditProfileViewModel.EditProfileViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        EditProfileViewModel.EditProfileViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // ViewModelProvider returns the existing instance for this activity if one was made
        // earlier, so the factory only runs on first request.
        EditProfileViewModel viewModel = new ViewModelProvider(activity, factory).get(EditProfileViewModel.class);
        // The result is checked again before it is returned.
        b_2.d(viewModel);
        return viewModel;
    }
}
