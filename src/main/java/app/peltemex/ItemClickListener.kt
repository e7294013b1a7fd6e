/*
 * Handles clicks for two kinds of list rows, selected by type: 0 is for drug search rows and any
 * other value is for news feed shared links. t1, t2 and t3 carry the item, the adapter and an
 * extra value (the user or the URL), and they are cast according to type. A caller must therefore
 * pass the types expected by its branch, or the casts throw. A drug click either shows a "coming
 * soon" dialog or hides the keyboard and the list, then opens a generic or brand details fragment
 * whose Bundle carries the id under "id".
 */
package app.peltemex

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.dialogs.DialogBuilder
import app.web.OkClickListener
import app.logging.AppUtils
import app.misc.CoroutineLauncher
import app.newsfeed4.NewsFeedAdapter
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.v5.screens.peltemex.DrugInformationBrandFragment
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment
import com.normezo.v5.screens.peltemex.DrugInformationGenericFragment
import com.normezo.v5.screens.peltemex.PelteMexActivity
import java.util.Locale

class ItemClickListener(val t1: Any?, val t2: RecyclerView.Adapter<*>?, val t3: Any?, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val drug = t1 as DrugSearchResponse.Items?
                val adapter = t2 as DrugListAdapter
                val user = t3 as User?
                if ("coming soon" == drug?.drug?.brandName?.lowercase(Locale.ROOT)) {
                    val context = adapter.context
                    val dialogBuilder = DialogBuilder(context)
                    val title = context.getString(R.string.app_name)
                    val message = adapter.context.getString(R.string.home_drugscpd_text_comingsoon)
                    val positiveText = adapter.context.getString(android.R.string.ok)
                    val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    builder.setTitle(title)
                    builder.setMessage(message)
                    builder.setPositiveButton(positiveText, OkClickListener())
                    val comingSoonDialog = builder.create()
                    dialogBuilder.dialog = comingSoonDialog
                    // The dialog can be dismissed with back but not by touching outside it.
                    dialogBuilder.dialog?.setCancelable(true)
                    dialogBuilder.dialog?.setCanceledOnTouchOutside(false)
                    dialogBuilder.dialog!!.show()
                } else {
                    // Hide the soft keyboard before opening the details
                    val fragmentActivity = adapter.context
                    // A failure while hiding the keyboard is logged and does not stop navigation.
                    try {
                        val currentFocus = fragmentActivity.currentFocus
                        if (currentFocus != null) {
                            val inputMethodManager =
                                    fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(fragmentActivity.applicationContext, fragmentActivity.javaClass, e)
                    }

                    // The adapter's context must be a PelteMexActivity here, or this cast throws.
                    val activity = adapter.context as PelteMexActivity
                    activity.setListVisible(false)

                    // Generic items use generic.id, and every other type uses drug.drug.id, with 0
                    // when that id is null. For example, type "drug" with drug.id 42 puts 42 into
                    // the bundle.
                    val drugId = (if ("generic" == drug?.type) drug?.generic?.id else drug?.drug?.id) ?: 0

                    val bundle = Bundle()
                    bundle.putInt("id", drugId)

                    if ("generic" == drug?.type) {
                        val drugInformationGenericFragment = DrugInformationGenericFragment()
                        drugInformationGenericFragment.arguments = bundle
                        CoroutineLauncher.openFragment(adapter.context, drugInformationGenericFragment)
                    } else {
                        run {
                            // The event records the outer search item's id, not the nested drug id
                            // placed in the bundle.
                            Analytics.Events.trackEventWithParams(
                                "peltemex_view_drug",
                                mapOf(
                                    Pair("user_id", user?.id),
                                    Pair("drug_id", drug?.id)
                                )
                            )
                        }

                        // The match is case-insensitive, and a null clientName counts as no match.
                        val isEventsUnilab = drug?.drug?.clientName?.contains("unilab", true) == true
                        val isEventsGsk = drug?.drug?.clientName?.contains("gsk", true) == true

                        // Either substring match opens the Ph variant of the brand screen. All
                        // other brand items open the default brand screen.
                        if (isEventsUnilab || isEventsGsk) {
                            val drugInformationBrandPhFragment = DrugInformationBrandPhFragment()
                            drugInformationBrandPhFragment.arguments = bundle
                            CoroutineLauncher.openFragment(adapter.context, drugInformationBrandPhFragment)
                        } else {
                            val drugInformationBrandFragment = DrugInformationBrandFragment()
                            drugInformationBrandFragment.arguments = bundle
                            CoroutineLauncher.openFragment(adapter.context, drugInformationBrandFragment)
                        }
                    }
                }
            }
            else -> {
                val item = t1 as NewsFeedItemResponse?
                val adapterNew = t2 as NewsFeedAdapter
                // This is a non-null cast, so this branch needs a non-null String in t3.
                val sharedLinkUrl = t3 as String
                // The listener is notified only when the item is non-null, but the URL is opened
                // in every case.
                item?.let { adapterNew.listener?.onMentionClicked(it, sharedLinkUrl) }
                CoroutineLauncher.openUrl(
                        adapterNew.activity,
                        sharedLinkUrl
                )
            }
        }
    }
}
