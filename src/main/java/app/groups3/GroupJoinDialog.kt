/*
 * A bottom sheet showing an exclusive group's name and an access-code field; init wires its join
 * and cancel buttons once. Join passes the group id and the trimmed code to the listener and
 * leaves the sheet open. Cancel tells the listener and dismisses the sheet. Both clicks read the
 * listener when they fire, so it can be swapped or set to null at any time. setLoading lets the
 * caller block repeat joins while one is under way.
 */
package app.groups3

import android.content.Context
import android.text.InputFilter
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.normezo.R
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * The access code sheet of an exclusive group: the user types the group's code and joins with it,
 * or cancels. What a join does is the listener's: the sheet only reads the code.
 */
class GroupJoinDialog(
    context: Context,
    val group: GroupResponse,
    @JvmField
    var listener: GroupJoinListener? = null,
) : BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    companion object {
        @JvmField
        val defaultFlag = 0
    }

    /** The listener, for the click routers that read it through a getter. */
    fun getListener(): GroupJoinListener? = listener

    interface GroupJoinListener {
        fun onJoin(groupId: Int, code: String)
        fun onCancel()

        /** The join button when no code is read; nothing by default. */
        fun onJoinClicked() {}
    }

    init {
        setContentView(R.layout.dialog_group_join)
        // The layout must contain these ids; because of the !! assertions, a missing view throws
        // during construction.
        findViewById<TextView>(R.id.text_group_name)!!.text = group.name
        val codeField = findViewById<TextInputEditText>(R.id.edit_access_code)!!
        // Access codes are upper case: typed letters become capitals.
        codeField.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        findViewById<Button>(R.id.btn_join)!!.setOnClickListener {
            // The code is trimmed but not checked here, so an empty code still reaches onJoin.
            listener?.onJoin(group.id, codeField.text.toString().trim())
        }
        findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    /** While a join is sent the join button is disabled, so the code goes out once (MoreFragment's loading observer). */
    fun setLoading(loading: Boolean) {
        // This uses ?. rather than !!, so a missing button makes the call do nothing.
        findViewById<Button>(R.id.btn_join)?.isEnabled = !loading
    }

    /** The join dialog's answers as registration step 4 (RegisterStep4Activity) takes them. */
    interface Listener {
        fun onCodeEntered(groupId: Int, code: String)
        fun onSkipGroupJoin()
        fun onRequestToJoin(response: GroupResponse)
    }

    // [listener] for Java callers that use the accessors (app.callbacks.ResultCallback sets the field).
    fun setListener(value: GroupJoinListener?) {
        listener = value
    }
}
