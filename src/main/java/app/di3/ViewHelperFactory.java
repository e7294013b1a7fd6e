/*
 * Returns a new PhoneNumberValidatorImpl on each get(), after dereferencing viewUtils so a null
 * one throws NullPointerException.
 */
package app.di3;

import javax.inject.Provider;
import app.validation.PhoneNumberValidatorImpl;
import views.ViewUtils;

public final class ViewHelperFactory implements Provider {
    public final ViewUtils viewUtils;

    public ViewHelperFactory(ViewUtils viewUtils) {
        this.viewUtils = viewUtils;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        this.viewUtils.getClass();
        return new PhoneNumberValidatorImpl();
    }
}
