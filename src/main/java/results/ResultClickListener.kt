/*
 * Handles the results screen's buttons by kind, working on the activity's binding. Kind 0 closes
 * the controller panel and searches, and kind 1 opens or closes the panel.
 */
package results

import android.view.View
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity

/**
 * The buttons of the CPD search screen. 0 (apply): the controller panel closes and the search runs
 * with its state (the first apply, which the screen posts after its own first search, only closes
 * it). 1 (search): the controller panel opens or closes. 2 (map): CPD results have no map (the view
 * model keeps the button hidden), nothing to open.
 */
class ResultClickListener(private val activity: CpdSearchResultActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = activity.screenBinding
        when (kind) {
            0 -> {
                binding.controllerLayout.visibility = View.GONE
                // pendingInitialLoad makes the first apply skip the search and then clears itself,
                // so every later apply runs one.
                if (activity.pendingInitialLoad) activity.pendingInitialLoad = false else activity.runSearch()
            }
            // Any other kind, including 2, matches no branch and does nothing.
            1 -> binding.controllerLayout.visibility =
                if (binding.controllerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
