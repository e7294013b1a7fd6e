/*
 * Guards the tests' taps and typing with a reachability check. Before acting, the check idles the
 * main looper and walks from the view up through its parents. It fails the test with the first
 * view that is not VISIBLE or has a zero width or height. tap and type run the check first, while
 * pull drives SwipeRefreshLayout's listener by reflection without it.
 */
package start

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * A user's finger on Robolectric's window (320x470dp), for the from-start tests (shared test helper): it taps and
 * types only what a user can reach, a view that is shown and that, with each of its parents, has a width and a
 * height once laid out, and fails the test otherwise.
 */
object Finger {
    /** Why a finger cannot reach [v] (the first view on its way to the window that is hidden or has no room), or null. */
    fun unreachable(v: View): String? {
        // Idles first, so pending layout and visibility changes apply before sizes are read.
        shadowOf(Looper.getMainLooper()).idle()
        var p: View? = v
        while (p != null) {
            // A shown view inside a hidden parent with the id panel reports "<view id> in panel:
            // hidden". A view laid out at 0x48 itself reports "<view id>: 0x48".
            if (p.visibility != View.VISIBLE || p.width == 0 || p.height == 0) {
                val at = if (p === v) "" else " in ${name(p)}"
                return "${name(v)}$at: ${if (p.visibility != View.VISIBLE) "hidden" else "${p.width}x${p.height}"}"
            }
            // The walk stops at the first parent that is not a View, which ends it at the window's
            // root.
            p = p.parent as? View
        }
        return null
    }

    private fun name(v: View): String =
        if (v.id == View.NO_ID) v.javaClass.simpleName else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
}

/** Taps [v] as a finger does: fails when it cannot be reached. */
fun tap(v: View): Boolean {
    Finger.unreachable(v)?.let { throw AssertionError("a finger cannot tap $it") }
    // Returns performClick's result, which is whether a click listener ran.
    return v.performClick()
}

/** Types [text] into [field] as a user does, in place of what it holds, the cursor after it: fails when it cannot be reached. */
fun type(field: EditText, text: CharSequence) {
    Finger.unreachable(field)?.let { throw AssertionError("a finger cannot type into $it") }
    field.requestFocus()
    field.setText(text)
    field.setSelection(field.length())
}

/** Pulls [layout] down as a finger does: its spinner turns, and its refresh listener is told. */
fun pull(layout: SwipeRefreshLayout) {
    layout.isRefreshing = true
    // SwipeRefreshLayout keeps its listener in the private mListener field. Calling that listener
    // directly stands in for the drag gesture, so no reachability check applies.
    ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
}
