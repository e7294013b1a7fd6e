/*
 * Instances carry no state. The one helper lives in the companion with @JvmStatic, so Java calls
 * it as ViewUtils.setVisible(view, flag).
 */
package views

import android.view.View

/**
 * The validation module of the activity components: ViewBinderFactory (email) and
 * ViewHelperFactory (phone number) take it and only null-check it. setVisible is the view switch
 * that screens' callbacks use (ResultCallback: the logout row).
 */
class ViewUtils {

    companion object {
        /** true shows the view, false takes it out of the layout (GONE). */
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
