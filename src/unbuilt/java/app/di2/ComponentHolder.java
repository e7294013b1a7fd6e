package app.di2;

/**
 * Plain holder pairing a core module with its service locator.
 */
public final class ComponentHolder {

    public final ServiceLocator component;
    public final core.ComponentHolder module;
    public ComponentHolder(core.ComponentHolder coreModule, ServiceLocator appComponent) {
        this.component = appComponent;
        this.module = coreModule;
    }

}
