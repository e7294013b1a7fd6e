/*
 * Registers this device's installation with the server through updatePushkey and, when the server
 * accepts it, refreshes a part of the calling screen. run wraps an InstallationRequest, which
 * sends the user id, app version, client name and device info together with the shared
 * installation id reference. The companion create sends the same record for the older
 * MainActivity, puts the given referrer string in that slot, and refreshes updates instead of
 * notifications. The request is sent on Dispatchers.IO; the follow-up runs back on the caller's
 * context.
 */
package app.main

import android.os.Build
import com.peldalix.normezo.entity.http.request.auth.InstallationBody
import com.normezo.v5.screens.home.MainActivityV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class InstallationFlow(
    private val activity: MainActivityV2,
    private val installationIdRef: Ref.ObjectRef<String>
) {

    suspend fun run() {
        // The cached country code is passed as the token for updatePushkey.
        val token = activity.appCache.getCountryCode()
        val result = withContext(Dispatchers.IO) { InstallationRequest(activity, token, installationIdRef).send() }
        // Only a non-null successPayload triggers the reload. Any other result is dropped with no
        // retry or message.
        if (result.successPayload != null) activity.notificationViewModel.loadNotification(true)
    }

    class InstallationRequest(
        private val activity: MainActivityV2,
        private val token: String,
        private val installationIdRef: Ref.ObjectRef<String>
    ) {
        /**
         * installationIdRef.element is read when send runs, so a value put into the shared
         * reference before run is the one sent.
         */
        suspend fun send() = run {
           // The OS string joins the name of the Build.VERSION_CODES field at index SDK_INT with
           // the release string, separated by a space.
           val body: InstallationBody = InstallationBody(
                user = InstallationBody.User(activity.appCache.getUser(true)?.id),
                appVersion = "7.3.1",
                appClient = "android",
                info = InstallationBody.Info("en", activity.appCache.getCountry(true)?.info?.name,
                    Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name + " " + Build.VERSION.RELEASE,
                    installationIdRef.element)
            )
            activity.installationRepository.updatePushkey(token, body)
        }
    }

    companion object {
        /**
         * The older main screen's installation record (as [run]); when it is accepted, the screen's
         * updates are refreshed.
         */
        suspend fun create(activity: com.normezo.v5.screens.main.MainActivity, installReferrer: String) {
            val token = activity.appCache.getCountryCode()
            val result = withContext(Dispatchers.IO) {
                val body = InstallationBody(
                    user = InstallationBody.User(activity.appCache.getUser(true)?.id),
                    appVersion = "7.3.1",
                    appClient = "android",
                    info = InstallationBody.Info("en", activity.appCache.getCountry(true)?.info?.name,
                        Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name + " " + Build.VERSION.RELEASE,
                        installReferrer)
                )
                activity.installationRepository.updatePushkey(token, body)
            }
            if (result.successPayload != null) activity.updatesViewModel.refresh()
        }
    }
}
