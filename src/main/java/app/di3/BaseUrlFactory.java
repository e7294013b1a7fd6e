/*
 * Returns the base URL from a system property, read on each get(), or a built-in default when the
 * property is unset.
 */
package app.di3;

public final class BaseUrlFactory implements javax.inject.Provider {
    public final Utils module;

    public BaseUrlFactory(Utils instance) {
        this.module = instance;
    }

    @Override
    public Object get() {
        return System.getProperty("normezo.auth.url", "https://api.service.example/v3/");
    }
}
