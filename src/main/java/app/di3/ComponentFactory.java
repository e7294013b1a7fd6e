/*
 * Returns a fresh ClickListener on each get(), after dereferencing the binding module so a null
 * one throws.
 */
package app.di3;

import javax.inject.Provider;
import app.ui.click.ClickListener;

public final class ComponentFactory implements Provider {
    public final app.di3.BindingModule module;

    public ComponentFactory(app.di3.BindingModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new ClickListener();
    }
}
