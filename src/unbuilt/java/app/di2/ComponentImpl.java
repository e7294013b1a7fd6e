/*
 * Wires a provider graph once at construction whose end product, stateFactory, yields an
 * EventsViewModel. initialize() chains an owner factory, two service-locator adapters, a mixed
 * service factory and an event reporter factory into a chat view-model factory. The owner provider
 * and stateFactory are wrapped in DoubleCheck, so each makes its object on first get() and returns
 * that same object afterwards. No provider is invoked during construction, so the locator getters
 * run only when values are first requested.
 */
package app.di2;

import javax.inject.Provider;

import app.api.EventService;

import app.events.EventsViewModel;

import app.ui.util.AppComponent;

import core.ComponentHolder;

import app.di3.ActivityHolder;
import app.di3.ChatViewModelFactory;
import app.di3.EventReporterFactory;
import app.di3.MixedServiceFactory;
import di.OwnerFactory;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import viewmodel.ViewModelModule;

public final class ComponentImpl implements Component {
    /**
     * Not final because it is assigned inside initialize() rather than in the constructor itself.
     */
    public Provider<EventsViewModel> stateFactory;
    public final ComponentImpl self;
    public final ServiceLocator parent;

    public ComponentImpl(ActivityHolder activityHolder, ComponentHolder componentHolder, ViewModelModule viewModelModule, AppComponent appComponent, ServiceLocator serviceLocator) {
        this.self = this;
        this.parent = serviceLocator;
        initialize(activityHolder,componentHolder,viewModelModule,appComponent,serviceLocator);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityHolder activityHolder, final ComponentHolder componentHolder, final ViewModelModule viewModelModule, final AppComponent appComponent, final ServiceLocator serviceLocator) {

        final OwnerFactory ownerFactory = new OwnerFactory(0, activityHolder);
        // Memoized, so every consumer of ownerProvider shares one instance per ComponentImpl.
        final Provider ownerProvider = DoubleCheck.provider(ownerFactory);

        final StoreProvider storeProvider = new StoreProvider(serviceLocator);
        final MixedServiceFactory mixedServiceFactory = new MixedServiceFactory(componentHolder, storeProvider, 1);

        final ClientProvider clientProvider = new ClientProvider(serviceLocator);
        final EventReporterFactory eventReporterFactory = new EventReporterFactory(appComponent, mixedServiceFactory, clientProvider);

        final ChatViewModelFactory chatViewModelFactory = new ChatViewModelFactory(viewModelModule, ownerProvider, eventReporterFactory);
        this.stateFactory = DoubleCheck.provider(chatViewModelFactory);

    }

    public static final class StoreProvider implements Provider {
        public final ServiceLocator parent;

        public StoreProvider(ServiceLocator serviceLocator) {
            this.parent = serviceLocator;
        }

        @Override // javax.inject.Provider
        public final Object get() {
            // Fetched from the locator on every get(); a null result throws NullPointerException.
            EventService commentRepository = parent.getCommentRepository();
            Preconditions.checkNotNull(commentRepository);
            return commentRepository;
        }
    }

    public static final class ClientProvider implements Provider {
        public final ServiceLocator parent;

        public ClientProvider(ServiceLocator serviceLocator) {
            this.parent = serviceLocator;
        }

        @Override // javax.inject.Provider
        public final Object get() {
            // Same pattern as StoreProvider, but for the JSON serializer returned by
            // getResourceResolver().
            JsonSerializer resourceResolver = parent.getResourceResolver();
            Preconditions.checkNotNull(resourceResolver);
            return resourceResolver;
        }
    }

}
