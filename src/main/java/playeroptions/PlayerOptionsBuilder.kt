/*
 * Collects named integer player options in any order, then copies the four recognised names onto
 * an IFramePlayerOptions builder.
 */
package playeroptions

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

/**
 * The YouTube player's options as named integer values ("controls", "rel", "iv_load_policy",
 * "cc_load_policy"); [build] hands the ones this player version takes to IFramePlayerOptions.
 */
class PlayerOptionsBuilder(private val context: Context, capacity: Int) {
    private val values = LinkedHashMap<String, Int>(capacity)

    fun addInt(value: Int, name: String) {
        // A repeated name overwrites the earlier value, so the last addInt for a name wins.
        values[name] = value
    }

    fun build(): IFramePlayerOptions {
        // Names never added keep the library builder's defaults. Names other than these four are
        // stored but never passed on.
        val builder = IFramePlayerOptions.Builder()
        values["controls"]?.let { builder.controls(it) }
        values["rel"]?.let { builder.rel(it) }
        values["iv_load_policy"]?.let { builder.ivLoadPolicy(it) }
        values["cc_load_policy"]?.let { builder.ccLoadPolicy(it) }
        return builder.build()
    }
}
