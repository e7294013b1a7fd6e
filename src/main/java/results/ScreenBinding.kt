package results

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.normezo.v5.screens.main.cpd.CpdSearchResultActivity
import databinding.ActivityCpdSearchResultBinding

/** The screen's binding, found from its content view (the callbacks cannot reach the private field). */
internal val CpdSearchResultActivity.screenBinding: ActivityCpdSearchResultBinding
    get() = DataBindingUtil.getBinding((findViewById<ViewGroup>(android.R.id.content) as ViewGroup).getChildAt(0))!!
