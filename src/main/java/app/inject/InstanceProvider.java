/*
 * Provider that hands back the object given at construction on every get, never creating another.
 */
package app.inject;

public final class InstanceProvider<T> implements ScopedProvider<T>, dagger.Lazy<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return instance;
    }
}
