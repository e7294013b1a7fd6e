package app.di3;

import android.app.Application;
import an.a_2;
import he.Preconditions;

/**
 * Returns the held application and fails fast if it is null.
 */
public final class ApplicationProvider implements a_2<Application> {
    public final ApplicationHolder module;

    public ApplicationProvider(ApplicationHolder module) {
        this.module = module;
    }

    @Override
    public final Application get() {
        Application application = this.module.application;
        Preconditions.d(application);
        return application;
    }
}
