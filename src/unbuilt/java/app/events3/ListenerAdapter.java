/*
 * Service callback that keeps its owning holder so the tasks can reach that owner's callback.
 */
package app.events3;

import service.ServiceCallback;

public final class ListenerAdapter implements ServiceCallback {
    public final AppEventsHolder owner;

    public ListenerAdapter(AppEventsHolder owner) {
        this.owner = owner;
    }
}
