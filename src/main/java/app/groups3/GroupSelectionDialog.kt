package app.groups3

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.follow.GroupAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * A sheet listing groups to pick one from: a pick goes to the listener, which decides whether the
 * user opens or joins it. Showing it is logged as the group list screen; its dismissal is told to
 * the listener too.
 */
class GroupSelectionDialog(
    context: Context,
    groups: List<GroupResponse>,
    @JvmField var listener: GroupSelectionListener?,
) : BottomSheetDialog(context, R.style.V6_BottomSheetDialog), GroupAdapter.GroupSelectListener {

    interface GroupSelectionListener {
        fun onGroupSelected(response: GroupResponse?)
        fun onCancel()
        fun onDismiss()
    }

    init {
        setContentView(R.layout.dialog_group_selection)
        findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GroupAdapter(groups, this@GroupSelectionDialog)
        }
        setOnShowListener(DialogShowListener(this))
        setOnDismissListener(DialogDismissListener(this))
    }

    override fun onGroupSelected(group: GroupResponse) {
        listener?.onGroupSelected(group)
    }

    /** The selection sheet's closing as registration step 4 (RegisterStep4Activity) takes it. */
    interface Listener {
        fun onCancelled()
        fun onClosed()
    }
}
