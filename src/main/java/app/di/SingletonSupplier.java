/*
 * Supplies DispatcherProvider objects through the javax.inject Provider interface; Holder keeps
 * one shared supplier, and get builds a new DispatcherProvider on every call.
 */
package app.di;

import javax.inject.Provider;

public final class SingletonSupplier implements Provider<DispatcherProvider> {

    public static final class Holder {
        public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }

    @Override
    public final DispatcherProvider get() {
        return new DispatcherProvider();
    }
}
