/*
 * Supplies a StringProvider on demand. Each get call builds a new AndroidStringProvider from the
 * Application taken from the injected provider.
 */
package app.prefs

import android.app.Application
import javax.inject.Provider

/**
 * Builds the app's StringProvider (strings read from the Application's resources) for the
 * app-wide component.
 */
class PrefsProvider(private val applicationProvider: Provider<Application>) : Provider<StringProvider> {
    override fun get(): StringProvider = AndroidStringProvider(applicationProvider.get())
}
