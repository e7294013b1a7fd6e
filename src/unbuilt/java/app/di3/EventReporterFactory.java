package app.di3;

/**
 * Supplies the events view model factory, built fresh on each call.
 */
public final class EventReporterFactory implements inject.Supplier {
    public final modules.AppComponent module;

    public final inject.Supplier<app.repository.EventsRepository> eventsRepositoryProvider;

    public final inject.Supplier<json.JsonMapper> gsonProvider;

    public EventReporterFactory(modules.AppComponent instance,
                                MixedServiceFactory eventsRepositoryProvider, inject.Supplier gsonProvider) {

        this.module = instance;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        app.repository.EventsRepository eventsRepository = this.eventsRepositoryProvider.get();
        json.JsonMapper gson = this.gsonProvider.get();
        // Argument order is the events repository first, then the JSON mapper.
        return new app.events.EventsViewModel.EventsViewModelFactory(eventsRepository, gson);
    }
}
