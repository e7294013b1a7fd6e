package app.di3;

import an.a_2;
import app.api.CpdModuleService;
import app.api.EventService;
import app.repository.EventsRepository;
import bs.c0_2;
import components.ComponentHolder;
import on.i_2;
import app.ui.util.NetworkUtils;
import androidx.recyclerview.widget.n_2;

/**
 * One class serving two bindings chosen by caseIndex. The module and provider are untyped, so the
 * caller must pair them correctly or the casts fail.
 */
public final class MixedServiceFactory implements a_2 {
    public final Object module;
    public final a_2 provider;
    public final int caseIndex;

    public MixedServiceFactory(Object module, a_2 provider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            // Case 0 expects NetworkUtils and a Retrofit provider.
            case 0:
                return (CpdModuleService) n_2.d((NetworkUtils) this.module, (c0_2) this.provider.get(), "retrofit",
                        CpdModuleService.class, "retrofit.create(CpdModuleService::class.java)");
            // Any other index expects ComponentHolder and an EventService provider.
            default:
                ComponentHolder holder = (ComponentHolder) this.module;
                EventService eventsService = (EventService) this.provider.get();
                holder.getClass();
                i_2.f(eventsService, "eventsService");
                return new EventsRepository(eventsService);
        }
    }
}
