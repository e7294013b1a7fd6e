/*
 * Supplies an EventsViewModelFactory that combines an EventsRepository and a Gson instance, both
 * drawn from their providers on each get().
 */
package app.di3;

public final class EventReporterFactory implements javax.inject.Provider {
    public final app.ui.util.AppComponent module;

    public final javax.inject.Provider<app.repository.EventsRepository> eventsRepositoryProvider;

    public final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    public EventReporterFactory(app.ui.util.AppComponent instance,
                                MixedServiceFactory eventsRepositoryProvider, javax.inject.Provider gsonProvider) {

        this.module = instance;
        // The constructor accepts a MixedServiceFactory and a raw Provider and stores them as
        // typed providers without checking them, so a provider that yields the wrong type fails
        // with a ClassCastException only when get() assigns its result.
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        app.repository.EventsRepository eventsRepository = this.eventsRepositoryProvider.get();
        com.google.gson.Gson gson = this.gsonProvider.get();
        return new app.events.EventsViewModel.EventsViewModelFactory(eventsRepository, gson);
    }
}
