/*
 * Shows an about screen filled from fragment arguments. The about text is set directly. The
 * schedule, contact, address and website rows each go through bindOptionalText, which shows or
 * hides the row depending on its argument. A screen view is tracked whenever the fragment is
 * marked visible to the user.
 */
package app.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import com.normezo.R

class AboutFragment : Fragment() {
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		// Tracking runs only on the change to visible, not when the fragment is hidden.
		if (isVisibleToUser) {
			Analytics.trackScreen("screen_group_about")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState : Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_group_about, container, false)
	}

	override fun onViewCreated(
		view: View, savedInstanceState: Bundle?
	) {
		// A missing "ExtrasAbout" argument leaves the text null, so the view shows nothing.
		requireView().findViewById<TextView>(R.id.tvAbout)?.run {
			text = arguments?.getString("ExtrasAbout")
		}
		bindOptionalText(
			arguments?.getString("ExtrasSchedule"),
			requireView().findViewById(R.id.llSchedule),
			requireView().findViewById(R.id.tvSchedule)
		)
		bindOptionalText(
			arguments?.getString("ExtrasContact"),
			requireView().findViewById(R.id.llContact),
			requireView().findViewById(R.id.tvContact)
		)
		bindOptionalText(
			arguments?.getString("ExtrasAddress"),
			requireView().findViewById(R.id.llAddress),
			requireView().findViewById(R.id.tvAddress)
		)
		bindOptionalText(
			arguments?.getString("ExtrasWebsite"),
			requireView().findViewById(R.id.llWebsite),
			requireView().findViewById(R.id.tvWebsite)
		)
	}

	companion object {
		// Shows the row with the given text, or hides it when the text is missing
		@JvmStatic
		fun bindOptionalText(
			text: String?, layout: LinearLayout?, textView: TextView?
		) {
			// A null and an empty string both take the else branch, so a missing argument hides
			// the row, and its TextView keeps whatever text it had.
			if (text?.isNotEmpty() == true) {
				layout?.run { visibility = View.VISIBLE }
				textView?.run { setText(text) }
			} else layout?.run { visibility = View.GONE }
		}
	}
}
