/*
 * Runs one of several fixed click actions, chosen by the integer kind given at construction, with
 * obj carrying whatever that action acts on. Each branch casts obj to its own type, so a
 * mismatched obj fails with ClassCastException only when the view is clicked. Any kind other than
 * 0 to 5 closes a popup web view.
 */
package app.ui.click

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.databinding.FilterBinding
import app.logging.AppUtils
import app.ui.util.NetworkUtils
import kotlinx.coroutines.Job
import app.ui.util.ToastUtils
import com.normezo.R
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.view.activity.PopupWebViewActivity
import emailverification.ErrorDialogFragment
import kotlinx.coroutines.launch

class ClickHandler(@JvmField val type: Int, @JvmField val obj: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
                0    -> {
                    (obj as Job).cancel()
                }
                1    -> {
                    val activity = obj as GroupJoinExclusiveActivity
                    // The view is force-unwrapped, so the layout must contain etAccessCode; the
                    // trim predicate drops every character up to space, so "  " counts as empty.
                    val text = activity.findViewById<View>(R.id.etAccessCode) as EditText?
                    // An empty access code only shows a hint; otherwise the join request is started
                    if (text!!.text.toString().trim { it <= ' ' } == "") {
                        ToastUtils.showMessage(activity, R.string.hint_groups_accesscode, Toast.LENGTH_SHORT, R.id.rlMain)
                    } else {
                        NetworkUtils.showProgress(activity, R.string.load_loading, false, false)
                        // join runs in the activity's lifecycleScope, so it is cancelled if the
                        // activity is destroyed.
                        activity.lifecycleScope.launch { activity.join() }
                    }
                }
                2    -> {
                    val context = obj as Context
                    // This action string is Intent.ACTION_VIEW, so the system picks an app that
                    // can open the link.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("https://api.whatsapp.com/send?phone=+620000000000")
                    context.startActivity(intent)
                }
                3    -> {
                    val activity = obj as CpdListActivity
                    activity.openHistory()
                }
                4    -> {
                    val tvFilterText = (obj as FilterBinding).ctvFilterText
                    tvFilterText.setText(R.string.all_empty_string)
                }
                5    -> {
                    (obj as ErrorDialogFragment).listener?.onButtonClick()
                }
                else -> {
                    val activity1 = obj as PopupWebViewActivity
                    try {
                        // currentFocus is null when no view has focus, so there is no keyboard to
                        // hide.
                        val view = activity1.currentFocus
                        if (view != null) {
                            val imm = activity1.getSystemService("input_method") as InputMethodManager
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    } catch (e: Exception) {
                        AppUtils.logErrorFor(activity1.applicationContext, PopupWebViewActivity::class.java, e)
                    }

                    activity1.finish()
                }
            }
    }
}

/** The search layout's filter text is its input field (FilterBinding's searchInput): kind 4 clears it. */
private val FilterBinding.ctvFilterText get() = searchInput
