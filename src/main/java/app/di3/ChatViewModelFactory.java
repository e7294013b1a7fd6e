/*
 * Supplies the EventsViewModel scoped to the current BaseActivity. get() resolves the activity and
 * an EventsViewModelFactory, null-checks the module and both values, and asks a ViewModelProvider
 * over the activity for EventsViewModel. The factory runs only if the activity's store has none
 * yet.
 */
package app.di3;

import javax.inject.Provider;
import app.events.EventsViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.normezo.view.activity.BaseActivity;
import dagger.internal.Preconditions;
import modules.ActivityModule;
import kotlin.jvm.internal.Intrinsics;

public final class ChatViewModelFactory implements Provider {
    public final ActivityModule module;
    public final Provider<BaseActivity> activityProvider;
    public final Provider<EventsViewModel.EventsViewModelFactory> factoryProvider;

    /**
     * EventReporterFactory fills the EventsViewModelFactory slot. The activity provider is raw, so
     * a provider yielding something other than a BaseActivity fails with ClassCastException only
     * when get() runs.
     */
    public ChatViewModelFactory(ActivityModule module, Provider activityProvider, EventReporterFactory factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        BaseActivity activity = this.activityProvider.get();
        EventsViewModel.EventsViewModelFactory factory = this.factoryProvider.get();
        this.module.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(factory, "factory");
        EventsViewModel viewModel = new ViewModelProvider(activity, factory).get(EventsViewModel.class);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
