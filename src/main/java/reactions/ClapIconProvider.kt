/*
 * Supplies the clap emoji drawable id as a no-argument function object.
 */
package reactions

import com.normezo.R

internal object ClapIconProvider : () -> Int {
    override fun invoke(): Int {
        return R.drawable.ic_emoji_clap
    }
}
