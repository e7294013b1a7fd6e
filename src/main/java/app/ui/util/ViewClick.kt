package app.ui.util

import android.view.View

/**
 * Installs a DebouncedClickListener so that rapid repeat taps on this view are ignored.
 */
internal fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    this.setOnClickListener(DebouncedClickListener(action))
}
