/*
 * Holds a core module and the app-wide service locator together; both are fixed at construction
 * and never reassigned.
 */
package app.di2;

public final class ComponentHolder {

    public final ServiceLocator component;
    public final components.ComponentHolder module;
    public ComponentHolder(components.ComponentHolder coreModule, ServiceLocator appComponent) {
        this.component = appComponent;
        this.module = coreModule;
    }

}
