package app.di3;

import an.a_2;
import app.events.EventsViewModel;
import androidx.lifecycle.ViewModelProvider;
import activities.BaseActivity;
import he.b_2;
import modules.ActivityModule;
import on.i_2;

/**
 * Supplies the EventsViewModel for the activity; the factory argument is kept as the provider of
 * EventsViewModel's factory.
 */
public final class ChatViewModelFactory implements a_2 {
    public final ActivityModule module;
    public final a_2<BaseActivity> activityProvider;
    public final a_2<EventsViewModel.EventsViewModelFactory> factoryProvider;

    public ChatViewModelFactory(ActivityModule module, a_2 activityProvider, EventReporterFactory factoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ActivityModule module = this.module;
        BaseActivity activity = this.activityProvider.get();
        EventsViewModel.EventsViewModelFactory factory = this.factoryProvider.get();
        module.getClass();
        i_2.f(activity, "activity");
        i_2.f(factory, "factory");
        // The same activity gets the same ViewModel back, so state lives across configuration
        // changes.
        EventsViewModel viewModel = new ViewModelProvider(activity, factory).get(EventsViewModel.class);
        b_2.d(viewModel);
        return viewModel;
    }
}
