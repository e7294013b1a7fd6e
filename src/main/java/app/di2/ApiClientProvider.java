/*
 * Hands out the service locator's resource resolver, read afresh on every get() and never cached;
 * a null result throws NullPointerException instead of being returned.
 */
package app.di2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiClientProvider implements Provider {

    public final ServiceLocator parent;

    public ApiClientProvider(ServiceLocator serviceLocator) {
        this.parent = serviceLocator;
    }

    @Override
    public final Object get() {
        var resourceResolver = parent.getResourceResolver();
        Preconditions.checkNotNull(resourceResolver);
        return resourceResolver;
    }
}
