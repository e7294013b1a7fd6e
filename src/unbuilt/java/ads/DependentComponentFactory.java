/*
 * Each get call fetches a Dependency from the wrapped provider, casts it and wraps it in a new
 * DependentComponent, so no instance is cached.
 */
package ads;

public final class DependentComponentFactory implements InstanceFactory {

    public final InstanceProvider delegate;

    public DependentComponentFactory(InstanceProvider provider) {
        this.delegate = provider;
    }

    @Override
    public final DependentComponent get() {
        Dependency dependency = (Dependency) this.delegate.get();
        return new DependentComponent(dependency);
    }
}
