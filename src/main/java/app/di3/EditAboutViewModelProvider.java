/*
 * Looks up the EditAboutViewModel in the supplied activity's ViewModelStore, and the given factory
 * creates it on first request. Later calls for the same activity get the stored instance back.
 */
package app.di3;

import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;
import app.profile.edit.EditAboutViewModel;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class EditAboutViewModelProvider implements Provider<EditAboutViewModel> {
    public final modules.ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<EditAboutViewModel.EditAboutViewModelFactory> factoryProvider;

    public EditAboutViewModelProvider(modules.ActivityModule module, Provider<BaseActivity> activityProvider,
            Provider<EditAboutViewModel.EditAboutViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final EditAboutViewModel get() {
        BaseActivity activity = this.activityProvider.get();
        EditAboutViewModel.EditAboutViewModelFactory factory = this.factoryProvider.get();
        // The store is keyed by the class, so any other code in this activity that requests
        // EditAboutViewModel.class receives this same object.
        EditAboutViewModel editAboutViewModel =
                new ViewModelProvider(activity, factory).get(EditAboutViewModel.class);
        // Fails fast with NullPointerException if the lookup ever yields null.
        Preconditions.checkNotNullFromProvides(editAboutViewModel);

        return editAboutViewModel;
    }

}
