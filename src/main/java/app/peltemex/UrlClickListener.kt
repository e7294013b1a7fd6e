/*
 * Opens the given URL in the in-app browser from the fragment's activity when the view is tapped.
 */
package app.peltemex

import android.view.View
import app.logging.AppUtils
import navigation.openInAppBrowser
import com.normezo.v5.screens.peltemex.DrugInformationGenericFragment
import java.util.HashMap

class UrlClickListener(private val url: String,
                       private val genericId: Int,
                       private val fragment: DrugInformationGenericFragment)
    : View.OnClickListener
{
    override fun onClick(v: View) {
        val params = HashMap<String, String>()
        try {
            params["url"] = url
            params["generic_id"] = genericId.toString()
        } catch (ex: Exception) {
            // An exception while filling the map is logged against this class, and the browser
            // still opens.
            AppUtils.logErrorFor(fragment.requireActivity(), UrlClickListener::class.java, ex)
        }

        // In app browser
        openInAppBrowser(fragment.requireActivity(), url, "")
    }
}
