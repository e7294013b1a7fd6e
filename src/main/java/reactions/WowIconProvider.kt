/*
 * Supplies the wow emoji drawable id as a no-argument function object.
 */
package reactions

import com.normezo.R

internal object WowIconProvider : () -> Int {
    override fun invoke(): Int {
        return R.drawable.ic_emoji_wow
    }
}
