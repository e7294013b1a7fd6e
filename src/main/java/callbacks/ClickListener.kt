package callbacks

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.normezo.v5.screens.onboard.MaintenanceActivity
import maintenance.MaintenanceViewModel

/**
 * A view's click, by [kind] (the shrinker merged such listeners into one class). Kind 21: the
 * maintenance screen's action button, which asks the server again.
 */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            21 -> ViewModelProvider(target as MaintenanceActivity).get(MaintenanceViewModel::class.java).retry()
        }
    }
}
