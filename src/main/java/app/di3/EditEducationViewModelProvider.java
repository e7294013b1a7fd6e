/*
 * Provides the EditEducationViewModel scoped to the activity from the activity provider. A
 * ViewModelProvider built from that activity and the supplied factory either returns the stored
 * view model or has the factory create one.
 */
package app.di3;

import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;
import app.profile.edit.EditEducationViewModel;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class EditEducationViewModelProvider implements Provider<EditEducationViewModel> {
    public final modules.ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<EditEducationViewModel.EditEducationViewModelFactory> factoryProvider;

    public EditEducationViewModelProvider(modules.ActivityModule module, Provider<BaseActivity> activityProvider,
            Provider<EditEducationViewModel.EditEducationViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final EditEducationViewModel get() {
        // Both the activity and the factory are resolved on each call. The factory matters only
        // the first time, when the store has no instance for this class.
        BaseActivity activity = this.activityProvider.get();
        EditEducationViewModel.EditEducationViewModelFactory factory = this.factoryProvider.get();
        EditEducationViewModel editEducationViewModel =
                new ViewModelProvider(activity, factory).get(EditEducationViewModel.class);
        // Throws NullPointerException if the lookup returns null, so callers never receive null.
        Preconditions.checkNotNullFromProvides(editEducationViewModel);

        return editEducationViewModel;
    }

}
