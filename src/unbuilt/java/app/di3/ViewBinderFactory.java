package app.di3;

import an.a_2;
import app.validation.PatternEmailValidator;
import views.ViewUtils;

/**
 * Each get() returns a new PatternEmailValidator; the held ViewUtils is only null-checked.
 */
public final class ViewBinderFactory implements a_2 {
    public final ViewUtils viewUtils;

    public ViewBinderFactory(ViewUtils viewUtils) {
        this.viewUtils = viewUtils;
    }

    @Override // an.a_2
    public final Object get() {
        this.viewUtils.getClass();
        return new PatternEmailValidator();
    }
}
