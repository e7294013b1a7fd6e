/*
 * Shows a bottom sheet with three sort options and marks the selected one with the primary color
 * and a green check at the end of its button. The constructor inflates the layout, styles the
 * buttons from selectedOption, then wires each button to report its own SearchSortOrder to the
 * optional listener. Choosing an option neither restyles the buttons nor closes the sheet; within
 * this class only the close button dismisses it.
 */
package app.newsfeed

import android.widget.Button
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.model.enums.SearchSortOrder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R

class PostSortDialog(activity: FragmentActivity, selectedOption: SearchSortOrder) :
    BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {

    /**
     * Assigned after construction; while it is null, option taps do nothing because of the safe
     * calls below.
     */
    @JvmField
    var listener: PostSortListener? = null

    init {
        setContentView(R.layout.dialog_post_sort)
        // Back and outside touches are ignored, so the close button or the caller must dismiss the
        // sheet.
        setCancelable(false)

        // Each branch sets all three buttons, one highlighted and two plain, so the result does
        // not depend on the layout defaults. For example, NEWEST_FIRST gives the newest button
        // primary text and the check, and gives the best match and oldest buttons black text with
        // no drawable.
        when (selectedOption) {
            SearchSortOrder.BEST_MATCH -> {
                findViewById<Button>(R.id.btn_best_match)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.color_primary))
                    // The check goes in the end slot, which is the third argument of the
                    // relative-bounds call; a zero in a slot means no drawable there.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green, 0)
                }
                findViewById<Button>(R.id.btn_oldest_first)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.black))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                findViewById<Button>(R.id.btn_newest_first)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.black))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            SearchSortOrder.NEWEST_FIRST -> {
                findViewById<Button>(R.id.btn_newest_first)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.color_primary))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green, 0)
                }
                findViewById<Button>(R.id.btn_oldest_first)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.black))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                findViewById<Button>(R.id.btn_best_match)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.black))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            SearchSortOrder.OLDEST_FIRST -> {
                findViewById<Button>(R.id.btn_oldest_first)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.color_primary))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green, 0)
                }
                findViewById<Button>(R.id.btn_newest_first)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.black))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                findViewById<Button>(R.id.btn_best_match)!!.apply {
                    setTextColor(ContextCompat.getColor(this@PostSortDialog.context, R.color.black))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            else -> {}
        }

        // Any SearchSortOrder not handled above skips the styling and keeps the layout's look.
        // Each tap passes a fixed option whatever was highlighted, so tapping the current order
        // again still calls the listener.
        findViewById<Button>(R.id.btn_best_match)!!.setOnClickListener { listener?.onSortSelected(SearchSortOrder.BEST_MATCH) }
        findViewById<Button>(R.id.btn_newest_first)!!.setOnClickListener { listener?.onSortSelected(SearchSortOrder.NEWEST_FIRST) }
        findViewById<Button>(R.id.btn_oldest_first)!!.setOnClickListener { listener?.onSortSelected(SearchSortOrder.OLDEST_FIRST) }
        findViewById<ImageButton>(R.id.img_btn_close)!!.setOnClickListener { dismiss() }
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda that receives the chosen
     * SearchSortOrder.
     */
    fun interface PostSortListener {
        fun onSortSelected(option: SearchSortOrder)
    }

    /** Read by the shrinker-merged click routers when they take this dialog as their target. */
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
