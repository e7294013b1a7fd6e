package app.validation

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.normezo.R

/**
 * What a screen does once its content is set: the environment label (@id/environment) that
 * layouts include is hidden in this production build, as DownloadActivityBase.setContentView does
 * for the screens that set a layout id.
 */
object ActivitySetup {

    @JvmStatic
    fun setUp(activity: Activity) {
        activity.findViewById<View>(R.id.environment)?.let { label ->
            label.visibility = View.GONE
            (label as? TextView)?.text = "production"
        }
    }
}
