package app.di3;

import javax.inject.Provider;
import app.ui.click.ClickListener;

/**
 * Each get() returns a new ClickListener; the module is only null-checked.
 */
public final class ComponentFactory implements Provider {
    public final androidx.databinding.a_2 module;

    public ComponentFactory(androidx.databinding.a_2 module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new ClickListener();
    }
}
