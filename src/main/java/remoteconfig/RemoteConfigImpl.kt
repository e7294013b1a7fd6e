/*
 * Backs RemoteConfigSource with Firebase Remote Config. initialize sets the fetch interval,
 * registers an in-app default for the global key and starts a fetch without waiting for it.
 * fetchAndActivate reports its outcome through a callback, and getString reads the currently
 * active value.
 */
package remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig

class RemoteConfigImpl : RemoteConfigSource {
    override fun initialize(developerMode: Boolean) {
        val remoteConfig = Firebase.remoteConfig
        val defaultConfig = FirebaseRemoteConfigSettings.Builder()
        // Developer mode allows a fetch every time; otherwise fetched values are cached for 1800
        // seconds, which is 30 minutes.
        val minimumFetchIntervalInSeconds = if (developerMode) 0L else 1800L
        
        defaultConfig.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds
        remoteConfig.setConfigSettingsAsync(defaultConfig.build())

        // Until a fetch activates a value, production_global reads this JSON, which
        // RemoteConfigReader.getGlobalConfig parses.
        remoteConfig.setDefaultsAsync(
            hashMapOf<String, Any>(
                "production_global" to """{"is_braze_enabled":true,"is_lean_plum_enabled":true,"supported_download_formats":["pdf","xlsx","csv"],"supported_web_urls":["cpd.test.app.example","web.module.test.app.example","tbps.rt.test.app.example","eqha.rt.test.app.example","tb-referral.test.app.example","test.api.procurement.example","test2.api.procurement.example","test3.api.procurement.example","test4.api.procurement.example","test.pharmacy.procurement.example","test2.pharmacy.procurement.example"]}"""
            )
        )
        // The result of this fetch is not observed, because no listener is attached.
        remoteConfig.fetchAndActivate()
    }

    /**
     * The callback runs once, on success with (true, null) or on failure with (false, exception).
     */
    override fun fetchAndActivate(callback: FetchCallback) {
        Firebase.remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                callback.onFetchComplete(true, null)
            }
            .addOnFailureListener { exception ->
                callback.onFetchComplete(false, exception)
            }
    }

    /**
     * Firebase returns an empty string for a key that has no value, and the reader checks for
     * this.
     */
    override fun getString(key: String): String {
        return Firebase.remoteConfig.getString(key)
    }
}
