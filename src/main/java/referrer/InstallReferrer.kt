/*
 * Reads the install referrer once, asynchronously, through the Play Install Referrer client and
 * hands the string to the caller's callback.
 */
package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * The install referrer of this installation, from the app store's referrer service (the Play
 * Install Referrer library).
 */
object InstallReferrer {

    class Reader(private val context: Context) {

        /**
         * Hands the referrer string to [callback] once the service answers; nothing is handed on
         * when the service is missing or fails. The connection is closed after the read.
         */
        fun read(callback: (String) -> Unit) {
            // Each read builds a new client, so each call opens and closes its own connection.
            val client = InstallReferrerClient.newBuilder(context).build()
            try {
                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            try {
                                // A null referrer is passed on as an empty string; a failure while
                                // reading it is only logged.
                                callback(client.installReferrer.installReferrer ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Runs for every setup result, OK or not, and also after a callback that
                        // threw, so the connection is released in each case.
                        client.endConnection()
                    }

                    // A dropped connection is not retried, so the callback may never run.
                    override fun onInstallReferrerServiceDisconnected() {}
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
