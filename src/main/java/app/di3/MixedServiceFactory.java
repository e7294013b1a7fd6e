/*
 * Serves two bindings from one class, chosen by caseIndex. With 0, it turns the provider's
 * Retrofit into a CpdModuleService proxy. With any other value, it treats the module as a
 * ComponentHolder and the provider's result as an EventService, and wraps that service in a new
 * EventsRepository.
 */
package app.di3;

import javax.inject.Provider;
import app.api.CpdModuleService;
import app.api.EventService;
import app.repository.EventsRepository;
import retrofit2.Retrofit;
import components.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;
import app.ui.util.NetworkUtils;

public final class MixedServiceFactory implements Provider {
    public final Object module;
    public final Provider provider;
    /**
     * Fixed at construction; for example, 1 or -1 both select the EventsRepository branch.
     */
    public final int caseIndex;

    public MixedServiceFactory(Object module, Provider provider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                return ((Retrofit) this.provider.get()).create(CpdModuleService.class);
            // If the module is not a ComponentHolder or the provider does not yield an
            // EventService, the casts below throw ClassCastException.
            default:
                ComponentHolder holder = (ComponentHolder) this.module;
                EventService eventsService = (EventService) this.provider.get();
                holder.getClass();
                Intrinsics.checkNotNullParameter(eventsService, "eventsService");
                return new EventsRepository(eventsService);
        }
    }
}
