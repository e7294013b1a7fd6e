package app.groups3

import android.content.Context
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.members.GroupSelectAdapter
import com.google.android.material.button.MaterialButton
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R

/**
 * A non-cancelable bottom sheet listing groups, with the current group passed to the adapter.
 */
class GroupSelectDialog (
    context: Context,
    groups: ArrayList<GroupResponse>,
    currentGroup: GroupResponse,
) : com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.V6_BottomSheetDialog), GroupSelectAdapter.GroupSelectListener {

    companion object {
        @JvmField
        val FLAG_NONE = 0
    }

    interface GroupSelectListener {
        fun onGroupChosen(group: GroupResponse)
        fun onDismiss2()
    }

    var adapter: GroupSelectAdapter
    var listener: GroupSelectListener? = null

    init {
        // The content view must be set before the findViewById calls below. A missing id fails at
        // once through the !! operator.
        setContentView(R.layout.dialog_group_select)
        setCancelable(false)

        adapter = GroupSelectAdapter(
            groups = groups,
            selectedGroup = currentGroup,
        ).apply {
            listener = this@GroupSelectDialog
        }
        // Inside apply, the adapter is assigned to the RecyclerView, so the dialog's own adapter
        // is qualified explicitly.
        findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GroupSelectDialog.adapter
        }
        findViewById<MaterialButton>(R.id.btn_join)!!.apply {
            // The button closes the sheet on the group chosen so far.
            setOnClickListener {
                listener?.onDismiss2()
                dismiss()
            }
        }
        findViewById<ImageButton>(R.id.img_btn_close)!!.apply {
            setOnClickListener { dismiss() }
        }
    }

    /**
     * Forwards the adapter's selection to the outside listener; nothing happens if none is set.
     */
    override fun onGroupSelected(group: GroupResponse) {
        listener?.onGroupChosen(group)
    }

    /** The group switch as registration step 4 (RegisterStep4Activity) takes it. */
    interface Listener {
        fun onGroupSwitched(response: GroupResponse)
        fun onDismiss()
    }
}
