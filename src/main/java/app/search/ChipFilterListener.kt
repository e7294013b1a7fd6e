/*
 * Keeps the search view model's selected topics in step with the topic chips. On each check change
 * it finds the loaded topic whose id equals the chip's view id, then adds it when checked and
 * absent, or removes it when unchecked.
 */
package app.search

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.normezo.v5.screens.search.SearchActivity

class ChipFilterListener(private val activity: SearchActivity) : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    {
        // The cast throws if this listener is attached to a button that is not a Chip.
        val chip = buttonView as Chip
        val viewModel = activity.viewModel
        // Update selected topics
        val topic = viewModel.topics.value?.firstOrNull { it.id == chip.id }
        // Nothing changes before the topics load or when no topic matches the chip.
        if (topic != null) {
            if (isChecked) {
                if (!viewModel.selectedTopics.contains(topic)) {
                    viewModel.selectedTopics.add(topic)
                }
            } else if (viewModel.selectedTopics.contains(topic)) {
                viewModel.selectedTopics.remove(topic)
            }
        }
    }
}
