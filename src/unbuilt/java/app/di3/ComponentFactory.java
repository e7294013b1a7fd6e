package app.di3;

import an.a_2;
import app.ui.click.ClickListener;

/**
 * Each get() returns a new ClickListener; the module is only null-checked.
 */
public final class ComponentFactory implements a_2 {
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
