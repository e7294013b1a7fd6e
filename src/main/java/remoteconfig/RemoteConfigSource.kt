/*
 * Abstracts the store that RemoteConfigReader reads string values from by full key, with a setup
 * step and an asynchronous fetch that reports through FetchCallback.
 */
package remoteconfig

interface RemoteConfigSource {
    fun initialize(developerMode: Boolean)
    fun fetchAndActivate(callback: FetchCallback)
    fun getString(key: String): String
}
