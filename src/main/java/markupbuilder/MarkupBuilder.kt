/*
 * Collects markup plugins and builds a MarkupRenderer from them.
 */
package markupbuilder

import android.content.Context
import markup.MarkupRenderer
import markupplugins.MarkupPlugin

/** Builds a [MarkupRenderer] for [context] with the [plugins] added to it. */
class MarkupBuilder(private val context: Context, private val flags: Int) {
    val plugins = ArrayList<MarkupPlugin>()

    /**
     * The list is copied, so plugins added after build do not reach a renderer already built.
     */
    fun build(): MarkupRenderer = MarkupRenderer(context, plugins.toList())
}
