/*
 * Shows a read-only list of conversation member names in an AlertDialog. newInstance stores a copy
 * of the members in the fragment arguments, and onCreateDialog reads them back, so the list is
 * rebuilt from the arguments when the fragment is recreated.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normezo.R
import com.peldalix.normezo.entity.http.response.social.connections.get.User

/** The members of a group conversation (ChatActivity's options button). */
class GroupConvoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val members = requireArguments().getSerializable(EXTRA_MEMBERS) as? ArrayList<User> ?: arrayListOf()
        // First and last names are joined with a space, and null parts are dropped; a member with
        // neither shows an empty row.
        val names = members.map { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.toTypedArray<CharSequence>()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.messages_group_members)
            .setItems(names, null)
            .create()
    }

    companion object {
        private const val EXTRA_MEMBERS = "members"

        @JvmStatic
        fun newInstance(members: ArrayList<User>): GroupConvoDialog = GroupConvoDialog().apply {
            // The members are copied into a new ArrayList, so later changes to the caller's list
            // do not reach the stored arguments.
            arguments = Bundle().apply { putSerializable(EXTRA_MEMBERS, ArrayList(members)) }
        }
    }
}
