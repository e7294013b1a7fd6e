/*
 * Supplies the Application held by an ApplicationHolder. Each get() reads the field again and
 * throws NullPointerException when it is null.
 */
package app.di3;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationInstanceProvider implements Provider<Application> {
    public final ApplicationHolder module;

    public ApplicationInstanceProvider(ApplicationHolder module) {
        this.module = module;
    }

    @Override
    public final Application get() {
        Application application = this.module.application;
        Preconditions.checkNotNullFromProvides(application);
        return application;
    }
}
