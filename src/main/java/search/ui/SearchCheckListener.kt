/*
 * One check listener for two kinds of views. In mode 0 it adds the target string to
 * AppState.savedJobs when checked and removes it when unchecked. In any other mode it flips the
 * selection of the topic whose id equals the chip's view id in the landing activity's topics list.
 */
package search.ui

import android.widget.CompoundButton
import app.misc.AppState
import com.google.android.material.chip.Chip
import com.normezo.v5.screens.search.SearchLandingActivity

// mode 0: target is a history entry; any other mode: target is the SearchLandingActivity
class SearchCheckListener(val mode: Int, val target: Any?) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (mode != 0) {
            val activity = target as SearchLandingActivity
            val chip = buttonView as Chip
            // Only a user press toggles the topic; a setChecked call from code leaves isPressed
            // false and is ignored.
            if (chip.isPressed) {
                val topicId = chip.id
                activity.topicsViewModel
                    .topicsLiveData.value?.firstOrNull { it.topic.id == topicId }
                    ?.also { it.isSelected = !it.isSelected }
            }
        } else {
            val key = target as String?
            if (isChecked) {
                AppState.savedJobs.add(key!!)
            } else {
                AppState.savedJobs.remove(key)
            }
        }
    }
}
