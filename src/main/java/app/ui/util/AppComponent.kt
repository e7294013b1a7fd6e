/*
 * Recolours dialog buttons by walking a view tree; the walk keeps no state and changes nothing but
 * the text colour of Buttons.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.normezo.R

/**
 * The view-model factory module: the app/di3 factories that build a view model's Factory
 * (ContextRepositoryFactory, TopicRepositoryFactory, CloudRepositoryFactory, ...) and
 * DefaultSessionStoreProvider take it. Its provider bodies stand in those factories.
 */
class AppComponent {
    companion object {
        /**
         * Gives a dialog's buttons, anywhere under [view] (its window's decor view, before it is
         * shown: app.ui.DialogClickListener kind 4), the app's primary colour, as AlertDialogTheme
         * does for the themed dialogs.
         */
        @JvmStatic
        fun styleView(view: View) {
            if (view is Button) view.setTextColor(ContextCompat.getColor(view.context, R.color.color_primary))
            // The walk is depth-first over every child, so nested bars count. A decor view holding
            // a layout with two Buttons ends with both recoloured, and a leaf that is neither kind
            // is left alone.
            if (view is ViewGroup) for (i in 0 until view.childCount) styleView(view.getChildAt(i))
        }
    }
}
