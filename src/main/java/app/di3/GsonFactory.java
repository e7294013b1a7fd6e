/*
 * Returns a new default-configured Gson on every get(); no instance is shared through this
 * provider.
 */
package app.di3;

public final class GsonFactory implements javax.inject.Provider {
    public final GsonModule module;

    public GsonFactory(GsonModule instance) {
        this.module = instance;
    }

    @Override
    public Object get() {
        return new com.google.gson.Gson();
    }
}
