/*
 * Exposes the held Application under the Context type, so code that asks for a Context receives
 * the application object. A null field makes get() throw NullPointerException.
 */
package app.di3;

import android.app.Application;
import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Provider<Context> {
    public final ApplicationHolder module;

    public ApplicationProvider(ApplicationHolder module) {
        this.module = module;
    }

    /**
     * The narrower Application return type still fulfils Provider<Context> because Application is
     * a Context.
     */
    @Override
    public final Application get() {
        Application application = this.module.application;
        Preconditions.checkNotNullFromProvides(application);
        return application;
    }
}
