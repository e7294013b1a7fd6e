/*
 * Returns the DeleteAccountViewModel tied to the supplied activity. The activity and factory are
 * fetched on each get() call, and the factory builds a view model only if the activity's
 * ViewModelStore lacks one.
 */
package app.di3;

import javax.inject.Provider;
import androidx.lifecycle.ViewModelProvider;
import app.listeners3.DeleteAccountViewModel;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;

public final class DeleteAccountViewModelProvider implements Provider<DeleteAccountViewModel> {
    public final modules.ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<DeleteAccountViewModel.ViewModelFactory> factoryProvider;

    public DeleteAccountViewModelProvider(modules.ActivityModule module,
            Provider<BaseActivity> activityProvider,
            Provider<DeleteAccountViewModel.ViewModelFactory> factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final DeleteAccountViewModel get() {
        BaseActivity activity = this.activityProvider.get();
        DeleteAccountViewModel.ViewModelFactory factory = this.factoryProvider.get();
        // The activity is the ViewModelStoreOwner, so the result survives configuration changes
        // and is shared by everything in that activity that asks for this class.
        DeleteAccountViewModel deleteAccountViewModel =
                new ViewModelProvider(activity, factory).get(DeleteAccountViewModel.class);
        // A null result is turned into a NullPointerException instead of being injected.
        Preconditions.checkNotNullFromProvides(deleteAccountViewModel);

        return deleteAccountViewModel;
    }

}
