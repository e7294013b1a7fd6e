/*
 * Caches a provider's first result so later get calls return the same object, using double-checked
 * locking on volatile fields with UNINITIALIZED as the empty marker.
 */
package app.inject;

public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile javax.inject.Provider<T> factory;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(javax.inject.Provider<T> factory) {
        this.factory = factory;
    }

    public static javax.inject.Provider create(ScopedProvider delegate) {
        if ((Object) delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    public static void checkRecursion(Object instance, Object newInstance) {
        if (instance != UNINITIALIZED && instance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
    }

    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    // Because synchronized is reentrant, a factory that calls get again may
                    // already have stored an instance here; a different outer result then throws.
                    checkRecursion(this.instance, result);
                    this.instance = result;
                    // Releases the factory for garbage collection; later calls stop at the
                    // instance check and never reach it.
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }
}
