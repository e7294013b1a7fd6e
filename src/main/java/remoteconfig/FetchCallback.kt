/*
 * Single-method callback, so a lambda can be passed in its place.
 */
package remoteconfig

/**
 * Told once when a remote config fetch-and-activate ends: success, or the failure's exception.
 */
fun interface FetchCallback {
    fun onFetchComplete(success: Boolean, exception: Exception?)
}
