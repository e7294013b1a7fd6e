/*
 * Shows a bottom sheet that lists the given groups through a GroupListAdapter and passes row
 * clicks and the skip button on to an optional GroupListCallback. The sheet is set as the
 * adapter's listener, so a click runs through onGroupSelected to the callback. A click before
 * callback is set is dropped. The close button only dismisses, and the dialog cannot be cancelled
 * by back press or an outside touch.
 */
package app.groups3

import android.widget.ImageButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep4Activity

import app.groups2.GroupListAdapter

class GroupListDialog(
    activity: RegisterStep4Activity,
    list: ArrayList<GroupResponse>
) : BottomSheetDialog(activity, R.style.V6_BottomSheetDialog),
    GroupListAdapter.OnGroupClickListener {
    // Listener
    var callback: GroupListCallback? = null

    // Adapter
    val adapter: GroupListAdapter = GroupListAdapter()

    init {
        // Registered before any items are set, so a click on the first bound row already reaches
        // onGroupSelected.
        adapter.listener = this

        setContentView(R.layout.activity_group_list)
        // With cancelling off, only the close button or the caller can dismiss the sheet.
        setCancelable(false)

        // recycler view setup
        findViewById<RecyclerView>(R.id.rvGroups)!!.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvGroups)!!.adapter = adapter
        adapter.replaceItems(list)

        // button click listeners
        findViewById<MaterialButton>(R.id.btnSkip)!!.setOnClickListener {
            // Skipping does not dismiss the sheet; the callback decides what happens next.
            callback?.onSkip()
        }

        findViewById<ImageButton>(R.id.imgBtnClose)!!.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val INITIAL = 0
    }

    /**
     * The dialog stays open after a pick; the callback has to dismiss it if needed.
     */
    override fun onGroupSelected(group: GroupResponse) {
        callback?.onGroupPicked(group)
    }

    interface GroupListCallback {
        fun onSkip()

        fun onGroupPicked(group: GroupResponse)
    }

    /** The group list's answers as registration step 4 (RegisterStep4Activity) takes them. */
    interface Listener {
        fun onSkipGroupList()
        fun onJoinGroup(response: GroupResponse)
        fun onSearchGroups()
    }
}
