/*
 * Carries app link entries for an action; of the constructor arguments, only actions is stored.
 */
package app.tasks2

import android.net.Uri

class IndexableAction(uri: Uri?, actions: ArrayList<AppLinkEntry>?, webUrl: Uri) {
    val actions: List<AppLinkEntry>? = actions

    class AppLinkEntry(url: Uri, appLabel: String?, className: String,
                       appName: String)
}
