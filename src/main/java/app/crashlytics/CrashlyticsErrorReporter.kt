/*
 * Implements ErrorReporter by packing the code, url and message into one Throwable and recording
 * it with Firebase Crashlytics.
 */
package app.crashlytics

import app.errors.ErrorReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsErrorReporter : ErrorReporter {
	private val crashlytics = FirebaseCrashlytics.getInstance()

	override fun reportError(code: Int, url: String?, error: String?) {
		crashlytics.recordException(Throwable("url=$url, code=$code, message=$error"))
	}
}
