/*
 * Returns a new PatternEmailValidator on each get(), after dereferencing viewUtils so a null one
 * throws NullPointerException.
 */
package app.di3;

import javax.inject.Provider;
import app.validation.PatternEmailValidator;
import views.ViewUtils;

public final class ViewBinderFactory implements Provider {
    public final ViewUtils viewUtils;

    public ViewBinderFactory(ViewUtils viewUtils) {
        this.viewUtils = viewUtils;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        this.viewUtils.getClass();
        return new PatternEmailValidator();
    }
}
