/*
 * Registers the five reaction icon providers with a collector in a fixed order: like, love, clap,
 * curious, then wow.
 */
package reactions

import app.view.ReactionsCollector

internal object ReactionItemsInit : (ReactionsCollector) -> Unit {
    override fun invoke(collector: ReactionsCollector) {
        collector.apply {
            add(LikeIconProvider)
            add(LoveIconProvider)
            add(ClapIconProvider)
            add(CuriousIconProvider)
            add(WowIconProvider)
        }
    }
}
