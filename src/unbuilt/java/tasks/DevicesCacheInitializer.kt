/*
 * Makes sure a "lp_devices" entry exists in the store, creating it as an empty string when it is
 * absent. It then registers the device under that key for the account, and returns null.
 */
package tasks

import java.util.concurrent.Callable

class DevicesCacheInitializer (val cleverTapApi: CleverTapApi, val accountId: String) : Callable<Any?>{
    val deviceKey = "lp_devices"

    override fun call(): Any? {
        if (cleverTapApi.coreState.store[deviceKey] == null) {
            // Cache entry wasn't saved previously
            cleverTapApi.coreState.store.put(deviceKey, "", false, true)
        }
        cleverTapApi.registerDevice(deviceKey, accountId)
        return null
    }
}
