package callbacks

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.normezo.NormeZo
import di.DaggerActivityComponent
import modules.ActivityModule

/**
 * A view's click, by [kind] (the shrinker merged such listeners into one class). Kind 7:
 * GroupMemberActivity's add-member button. No request adds a member to a group (GroupService has
 * none), and the app brings a person in by inviting them: the button sends the app's invite deep
 * link, which opens the connections tab's invite sheet (NormeZoNavigatorImpl). Only kind 7 is in
 * the build.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                val activity = target as AppCompatActivity
                DaggerActivityComponent.builder().activityModule(ActivityModule(activity))
                    .appComponent(NormeZo.get(activity).appComponent).build()
                    .eventSender().send("swrx://swiperxapp.com/invite", null, Bundle())
            }
            // CtAppInboxActivity's back button.
            24 -> (target as AppCompatActivity).finish()
            else -> throw IllegalArgumentException("no click of kind $kind")
        }
    }
}
