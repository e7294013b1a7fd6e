/*
 * One class serves three callback interfaces and casts its untyped target differently for each.
 * accept updates a login dialog from its text. apply fills a map from cursor rows. onChanged
 * switches on callbackType to update one specific screen or fragment. The caller must pair each
 * callbackType with a target of the type that branch casts to, or a ClassCastException follows.
 * Most branches take a value once through SingleUseValue.take() and act only when that value is
 * non-null.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.di.SingleUseValue
import app.feed.reaction.ReactionRedirect
import app.groups3.GroupJoinDialog
import app.login.LoginDialog
import app.newsfeed.NewsFeedFragment
import app.newsfeed.topics.TopicsViewModel
import register.RegisterContactType
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.register.RegistrationCompleteActivity
import com.normezo.v5.screens.search.SearchLandingActivity
import util.setVisible
import functions.ActivityCallback

/**
 * callbackType only picks the onChanged branch. accept and apply ignore it and cast target
 * directly.
 */
class ScreenResultCallback(
    val callbackType: Int,
    val target: Any?
) : EventDatabase.CursorMapper<Any?>, ActivityCallback,
    Observer<Any?> {
    /**
     * Updates the buttons from the typed text. For example, "" hides clear and disables submit,
     * while "a" shows clear and enables submit.
     */
    override fun accept(value: Any?) {
        val d = target as LoginDialog

        val s = value as String

        d.binding.clearButton.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        d.binding.submitButton.isEnabled = s.isNotEmpty()
    }

    override fun apply(value: Any): Any? {
        // Groups rows by event id: column 0 is the id, and columns 1 and 2 build a MetadataEntry.
        // Rows with the same id add to one shared set.
        val target = target as MutableMap<Long, MutableSet<EventDatabase.MetadataEntry>>
        val cursor = value as Cursor

        // Reads from the cursor's current position to its end, and does not close the cursor.
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)

            val value = target.getOrPut(eventId) { HashSet() }
            value.add(EventDatabase.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }

        // The result is written into target, so the return value carries nothing.
        return null
    }

    override fun onChanged(value: Any?) {
        when (callbackType) {
            2 -> {
                val target = target as ConnectionsFragmentV2

                // Only a non-null value from take() dismisses the invite sheet; a null leaves it
                // as it is.
                if ((value as SingleUseValue<*>).take() != null) {
                    target.inviteSheet?.dismiss()
                }
            }
            3 -> {
                val target = target as NewsFeedFragment

                val groupResponse = (value as SingleUseValue<*>).take()
                if (groupResponse != null) {
                    // The join dialog is stored in loadingDialog and gets the fragment as its
                    // listener before it is shown.
                    val dialog = GroupJoinDialog(target.requireContext(), groupResponse as GroupResponse)
                    target.loadingDialog = dialog
                    dialog.listener = target
                    dialog.show()
                }
            }
            4 -> {
                val target = target as TopicActivity

                val topicIds = (value as SingleUseValue<*>).take()
                if (topicIds != null) {
                    val intent = Intent().apply {
                        // Copies the ids into an ArrayList so the Serializable overload of
                        // putExtra applies. The cast assumes the value holds Long ids.
                        putExtra("ExtrasSelectedTopic", ArrayList<Long>(topicIds as List<Long>))
                    }
                    // The launching screen receives RESULT_OK with the selected ids, and then
                    // finish closes this activity.
                    target.setResult(Activity.RESULT_OK, intent)
                    target.finish()
                }
            }
            5 -> {
                val target = target as MoreFragment

                val v = value as Boolean
                // The Boolean shows or hides the pending discussions row. requireView throws if
                // the fragment has no view at that moment.
                val discussionLayout = target.requireView().findViewById<RelativeLayout>(R.id.rl_pending_discussions)
                discussionLayout.setVisible(v)
            }
            6 -> {
                val target = target as ViewPageProfileActivity

                // A null from take() returns early, so no reaction screen starts.
                val reactionRedirect = (value as SingleUseValue<*>).take() as ReactionRedirect? ?: return
                val postId = reactionRedirect.objectId
                val objectType = reactionRedirect.objectType.field
                val intent = Intent(target, ReactionActivity::class.java).apply {
                    putExtra("ExtrasObjectType", objectType)
                    putExtra("ExtrasPostId", postId)
                }
                target.startActivity(intent)
            }
            7 -> {
                val target = target as RegisterStep3Activity
                val v = value as String

                // The same country string goes into both the student and the professional fields.
                target.findViewById<TextInputEditText>(R.id.tiet_student_country).setText(v)
                target.findViewById<TextInputEditText>(R.id.tiet_professional_country).setText(v)
            }
            8 -> {
                val target = target as RegisterStep4Activity

                val accountCreationComplete = (value as SingleUseValue<*>).take()
                if (accountCreationComplete != null) {
                    // Closes the PIN dialog, if there is one, before the completion screen opens.
                    if (target.pinCodeDialog != null)  target.pinCodeDialog?.dismiss()

                    val registerDetail = target.appCacheRepository.getPreferencesSettings()
                    val user = target.appCacheRepository.getUser(true)

                    val intent = Intent(target, RegistrationCompleteActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK empties the current task, so the completion
                        // screen becomes the only activity in the back stack.
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        // PIN uses the cached user's email flag, and is false when the user or the
                        // flag is null. VOUCHER always counts as verified. Any other contact type
                        // does not.
                        val isVerified: Boolean = when (registerDetail.contactType) {
                            RegisterContactType.PIN -> {
                                if (user != null) {
                                    user.isEmailVerified ?: false
                                } else {
                                    false
                                }
                            }
                            RegisterContactType.VOUCHER -> true
                            else -> false
                        }
                        putExtra("ExtrasIsAccountVerified", isVerified)

                    }
                    target.startActivity(intent)
                }
            }
            else -> {
                // Any callbackType outside 2 to 8 reaches this branch and expects a
                // SearchLandingActivity target with a list of topics.
                val target = target as SearchLandingActivity
                val items = value as List<TopicsViewModel.SelectableTopic>

                // Removing the old chips first rebuilds the group on each change, so chips do not
                // pile up across updates.
                target.binding.chips.removeAllViews()
                for (item in items) {
                    // Inflated with attachToRoot false so the chip can be set up before addView
                    // attaches it.
                    val chip = LayoutInflater.from(target).inflate(
                        R.layout.layout_chip_newsfeed_search,
                        target.binding.chips,
                        false
                    ) as Chip
                    // The chip id is the topic id, so the shared check listener can tell topics
                    // apart.
                    chip.id = item.topic.id
                    val repository = target.appCacheRepository
                    chip.text = item.topic.localize(repository.getAuthToken())
                    // The listener is set before isChecked, so restoring a selected state also
                    // fires it.
                    chip.setOnCheckedChangeListener(target.callbackHandler)
                    chip.isChecked = item.isSelected
                    target.binding.chips.addView(chip)
                }
            }
        }
    }

}
