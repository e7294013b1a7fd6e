/*
 * Holds a cache slot and an all-null fallback for three reflective Method lookups, any of which
 * may be absent.
 */
package coroutines

import java.lang.reflect.Method

internal object ReflectionCache {
    private class Methods(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getModuleNameMethod: Method?
    )

    private val EMPTY = Methods(null, null, null)

    private var cache: Methods? = null

}
