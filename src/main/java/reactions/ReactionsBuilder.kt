/*
 * Builds the reaction picker's ReactionsConfig and its selection callback, both tied to one
 * ReactionsListener. build fills a ReactionsConfigBuilder through ReactionsViewInit, which
 * collects the icons from ReactionItemsInit and sets colors, sizes, labels, background, typeface
 * and text size. build then supplies a background and a text size only where these are still
 * unset, and adds paddings read from dimension resources. createAdapter pairs the reaction string
 * array with this builder, so selections reach listener.onReactionSelected.
 */
package reactions

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.model.enums.ReactionType
import app.view.Reaction
import app.view.ReactionLabels
import app.view.ReactionsCollector
import app.view.ReactionsConfig
import app.view.ReactionsConfigBuilder
import com.normezo.R
import kotlin.math.roundToInt

class ReactionsBuilder(
        private val context: Context,
        val listener: ReactionsListener
) {

    fun build(): ReactionsConfig {
        val configBuilder = ReactionsConfigBuilder(context)
        ReactionsViewInit(configBuilder)
        // Throws IllegalArgumentException if the init step left the reaction list empty.
        if (configBuilder.reactions.isEmpty()) {
            throw IllegalArgumentException("Empty reactions")
        }

        // The resource background is used only when none was set. ReactionsViewInit sets one
        // unless bg_rounded_white fails to load. The !! throws if this fallback drawable is also
        // missing.
        val background = configBuilder.background
                ?: ContextCompat.getDrawable(
                        context,
                        R.drawable.reactions_text_background
                )!!

        // Dimensions are rounded to whole pixels, so 12.6 becomes 13.
        val horizontalPadding = context.resources.getDimension(R.dimen.reactions_text_horizontal_padding).roundToInt()
        val verticalPadding = context.resources.getDimension(R.dimen.reactions_text_vertical_padding).roundToInt()
        // A value of 0f counts as unset and falls back to the dimension resource.
        // ReactionsViewInit sets 14f, so the resource is read only if that line changes.
        val textSize = if (configBuilder.textSize == 0f) {
            context.resources.getDimension(R.dimen.reactions_text_size)
        } else {
            configBuilder.textSize
        }

        return ReactionsConfig(
                configBuilder.reactions,
                configBuilder.cornerRadius,
                configBuilder.reactionSize,
                configBuilder.reactionPadding,
                configBuilder.marginStart,
                configBuilder.marginEnd,
                configBuilder.marginTop,
                configBuilder.textColor,
                configBuilder.shadowColor,
                configBuilder.alpha,
                configBuilder.labels,
                background,
                configBuilder.textShadowColor,
                horizontalPadding,
                verticalPadding,
                textSize,
                configBuilder.typeface
        )
    }

    /**
     * Reads the reaction string array again on each call. The same array resource also supplies
     * the labels in ReactionsViewInit.
     */
    fun createAdapter(): ReactionSelectCallback {
        return ReactionSelectCallback(context.resources.getStringArray(R.array.reaction), this)
    }
    
    /**
     * Receives a selection as (label, drawable id, type), along with visibility changes and
     * dismissal.
     */
    interface ReactionsListener {
        fun onReactionSelected(reaction: Triple<String, Int, ReactionType>)
        fun onVisibilityChanged(visible: Boolean)
        fun onDismissed()
    }

    /**
     * Applies the fixed look of the picker to a config builder before build reads it.
     */
    internal object ReactionsViewInit : (ReactionsConfigBuilder) -> Unit {
        override fun invoke(builder: ReactionsConfigBuilder) {
            builder.run {
                val reactionList = ArrayList<Reaction>()
                // The collector is given reactionList and FIT_CENTER scaling, and that same list
                // then becomes the builder's reactions.
                ReactionItemsInit(ReactionsCollector(context, ImageView.ScaleType.FIT_CENTER, reactionList))
                reactions = reactionList
                textColor = ContextCompat.getColor(context, R.color.white)
                shadowColor = ContextCompat.getColor(context, R.color.shadow)
                alpha = 255
                reactionPadding = 40
                reactionSize = 64
                labels = ReactionLabels(context.resources.getStringArray(R.array.reaction))
                context.getDrawable(R.drawable.bg_rounded_white)?.let {
                    background = it
                }
                // The text shadow is opaque black.
                textShadowColor = 0xFF000000.toInt()
                // On a restricted context no font is loaded and typeface stays null.
                typeface = if (!context.isRestricted) ResourcesCompat.getFont(context, R.font.nunito_sans_extra_bold) else null
                textSize = 14f
            }
        }
    }
}
