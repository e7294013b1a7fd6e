/*
 * Hands out the step-four registration view model from the activity's ViewModelStore. Each get
 * asks both providers anew, and ViewModelProvider uses the factory only when the store has no
 * RegisterStep4ViewModel yet; otherwise it returns the stored one.
 */
package app.di3;

/**
 * Supplies the registration step four view model scoped to the activity, so fragments of that
 * activity share one instance.
 */
public final class RegisterStep4ActivityViewModelFactory implements javax.inject.Provider {
    public final modules.ActivityModule module;

    public final javax.inject.Provider<com.normezo.view.activity.BaseActivity> activityProvider;

    public final javax.inject.Provider<app.register.RegisterStep4ViewModel.Factory> factoryProvider;

    /**
     * The activity provider arrives as a raw Provider and is stored in the typed field unchecked.
     * It must supply a BaseActivity, or get fails with a ClassCastException.
     */
    public RegisterStep4ActivityViewModelFactory(modules.ActivityModule instance,
                                     javax.inject.Provider activityProvider,
                                     RegisterStep4ViewModelFactoryProvider factoryProvider) {

        this.module = instance;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // The activity must already exist, since its ViewModelStore holds the instance across
        // configuration changes.
        com.normezo.view.activity.BaseActivity activity = this.activityProvider.get();
        app.register.RegisterStep4ViewModel.Factory factory = this.factoryProvider.get();
        // Keyed by the class, so every call for the same activity yields the same instance until
        // that activity's store is cleared for good.
        app.register.RegisterStep4ViewModel viewModel =
                new androidx.lifecycle.ViewModelProvider(activity, factory)
                        .get(app.register.RegisterStep4ViewModel.class);
        // Guards against handing a null view model to an injection site.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
