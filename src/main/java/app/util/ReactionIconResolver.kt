package app.util

import android.content.Context
import com.normezo.R

/**
 * The label and icon of a reaction by its id (ReactionType.id, the order of R.array.reaction):
 * first the label, second the drawable. An unknown id reads as a like.
 */
object ReactionIconResolver {
    private val icons = intArrayOf(
        R.drawable.ic_emoji_like,
        R.drawable.ic_emoji_love,
        R.drawable.ic_emoji_clap,
        R.drawable.ic_emoji_curious,
        R.drawable.ic_emoji_wow
    )

    @JvmStatic
    fun resolve(id: Int, context: Context): Pair<String, Int> {
        val index = if (id in icons.indices) id else 0
        return context.resources.getStringArray(R.array.reaction)[index] to icons[index]
    }
}
