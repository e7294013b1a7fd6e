package callbacks

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.normezo.NormeZo
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity
import com.normezo.v5.screens.onboard.MaintenanceActivity
import di.DaggerActivityComponent
import modules.ActivityModule

/**
 * Registered by a screen's constructor, so it runs once the screen has a context (in onCreate,
 * before the views). Kind 15: the maintenance screen's @Inject fields, once, from its activity
 * component (Hilt's generated inject() has no component to run on here); kind 19: the CPD search
 * screen's, the same way.
 */
class ContextListener(private val target: Any, private val kind: Int) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        when (kind) {
            15 -> {
                val activity = target as MaintenanceActivity
                if (!activity.injected) {
                    activity.injected = true
                    DaggerActivityComponent.builder().activityModule(ActivityModule(activity))
                        .appComponent(NormeZo.get(activity).appComponent).build().inject(activity)
                }
            }
            19 -> {
                val activity = target as CpdSearchResultActivity
                if (!activity.injected) {
                    activity.injected = true
                    DaggerActivityComponent.builder().activityModule(ActivityModule(activity))
                        .appComponent(NormeZo.get(activity).appComponent).build().inject(activity)
                }
            }
        }
    }
}
