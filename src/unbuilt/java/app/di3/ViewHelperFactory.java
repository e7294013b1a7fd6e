package app.di3;

import an.a_2;
import app.validation.PhoneNumberValidatorImpl;
import views.ViewUtils;

/**
 * Each get() returns a new PhoneNumberValidatorImpl; ViewUtils is only null-checked.
 */
public final class ViewHelperFactory implements a_2 {
    public final ViewUtils viewUtils;

    public ViewHelperFactory(ViewUtils viewUtils) {
        this.viewUtils = viewUtils;
    }

    @Override // an.a_2
    public final Object get() {
        this.viewUtils.getClass();
        return new PhoneNumberValidatorImpl();
    }
}
