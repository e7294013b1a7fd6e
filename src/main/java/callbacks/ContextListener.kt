package callbacks

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.normezo.NormeZo
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity
import di.DaggerActivityComponent
import modules.ActivityModule

/**
 * Registered by a screen's constructor, so it runs once the screen has a context (in onCreate,
 * before the views). Kind 19: the CPD search screen's @Inject fields, once, from its activity
 * component (Hilt's generated inject() has no component to run on here).
 */
class ContextListener(private val activity: CpdSearchResultActivity, private val kind: Int) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        if (kind == 19 && !activity.injected) {
            activity.injected = true
            DaggerActivityComponent.builder()
                .activityModule(ActivityModule(activity))
                .appComponent(NormeZo.get(activity).appComponent)
                .build()
                .inject(activity)
        }
    }
}
