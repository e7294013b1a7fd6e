/*
 * Every overload ends in the CharSequence showToast, which chooses between a snackbar and a toast.
 * The style argument counts as a colour when it carries a package byte. A colour or a layout id,
 * on an Activity whose anchor view is found, gives a snackbar; every other case gives a toast.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages for the user. The third argument that callers pass is either a duration
 * (Toast.LENGTH_SHORT / LENGTH_LONG) or a colour resource for the message's background; a message
 * with a colour, or with the id of the layout to show it in, is shown as a snackbar on the activity.
 */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, message: CharSequence?, style: Int, layoutId: Int? = null) {
        // A null context or message shows nothing.
        if (context == null || message == null) return
        // Example: Toast.LENGTH_LONG is 1, and 1 ushr 24 is 0, so it is a duration; an app id such
        // as 0x7f060012 gives 0x7f, so it is taken as a colour.
        val colorRes = if (isResourceId(style)) style else 0
        // A non-Activity context, or an anchor that cannot be found, falls through to a toast; a
        // colour style then gives LENGTH_SHORT, since it is not LENGTH_LONG.
        if (context is Activity && (colorRes != 0 || layoutId != null)) {
            // A layoutId that is not found in the activity falls back to its content root.
            val anchor = layoutId?.let { context.findViewById<View>(it) }
                ?: context.findViewById(android.R.id.content)
            if (anchor != null) {
                // The snackbar is always LENGTH_LONG, whatever duration style held.
                val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
                if (colorRes != 0) {
                    // Any value with a package byte is read as a colour, so style must then name a
                    // colour resource.
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(context, colorRes))
                }
                snackbar.show()
                return
            }
        }
        // A style of 0, or any value other than LENGTH_LONG, gives a short toast.
        val duration = if (style == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, @StringRes message: Int, style: Int, layoutId: Int? = null) {
        if (context == null) return
        showToast(context, context.getText(message), style, layoutId)
    }

    // The callers name the same call in several ways; each form shows the message as above.

    @JvmStatic
    fun show(context: Context?, message: CharSequence?, style: Int) = showToast(context, message, style)

    @JvmStatic
    fun show(context: Context?, @StringRes message: Int, style: Int) = showToast(context, message, style)

    @JvmStatic
    fun showTextToast(context: Context?, message: CharSequence?, style: Int) =
        showToast(context, message, style)

    /**
     * The colour travels in the style slot, so on a non-Activity context this still ends as a
     * short toast.
     */
    @JvmStatic
    fun showColoredToast(context: Context?, @StringRes message: Int, colorRes: Int) =
        showToast(context, message, colorRes)

    @JvmStatic
    @JvmOverloads
    fun showMessage(activity: Context?, @StringRes message: Int, style: Int, layoutId: Int? = null) =
        showToast(activity, message, style, layoutId)

    /**
     * layoutId is required here, but on a non-Activity context the message still ends as a toast.
     */
    @JvmStatic
    fun showSnack(activity: Context?, @StringRes message: Int, style: Int, layoutId: Int) =
        showToast(activity, message, style, layoutId)

    @JvmStatic
    fun showSnackbar(activity: Context?, @StringRes message: Int, style: Int, layoutId: Int) =
        showToast(activity, message, style, layoutId)

    /** A message already put together (a localized string), shown like the resource one. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(activity: Context?, message: CharSequence?, style: Int, layoutId: Int? = null) =
        showToast(activity, message, style, layoutId)

    /** Resource ids carry a package byte (0x7f for the app), which durations and 0 never do. */
    private fun isResourceId(value: Int) = value ushr 24 != 0

    /** The message as a snackbar in the view [layoutId] of [activity] (the older initial screen's name). */
    @JvmStatic
    fun showInLayout(activity: Context?, @StringRes message: Int, style: Int, layoutId: Int) =
        showToast(activity, message, style, layoutId)
}
