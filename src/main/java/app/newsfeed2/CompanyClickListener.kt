package app.newsfeed2

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.logging.AppUtils
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.post.NewJobPostActivity

class CompanyClickListener(
    private val activity: NewJobPostActivity,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Items are the organization names, so the cast to String holds for this adapter.
        val selectedItem = parent.getItemAtPosition(position) as String

        activity.findViewById<TextView>(R.id.actvCompany)?.let {
            it.text = selectedItem
        }

        // Position counts the rows the typed text left, so the picked name is found in options,
        // whose order selectedIndices was filled alongside.
        activity.index = activity.selectedIndices!![activity.options!!.indexOf(selectedItem)]

        AppUtils.debugLogFor(activity, "THIS ID: ${activity.index}")
    }
}
