package com.normezo.v5.screens.main.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import app.misc.AppState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R

/**
 * The job filter's roles: one check box per user type, checked when the type is among the
 * filter's roles (AppState.savedJobCategories, the labels JobsFragment turns into user-type
 * codes). The roles row opens it with every user type; its clear icon with the chosen ones only,
 * to uncheck. JobFilterActivity shows the new choice on resume.
 */
class RolesBottomSheetFragment : BottomSheetDialogFragment() {

    fun newInstance(showAll: Boolean, selectedOnly: Boolean): RolesBottomSheetFragment =
        RolesBottomSheetFragment().apply {
            arguments = Bundle().apply { putBoolean("showAll", showAll && !selectedOnly) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val roles = listOf(
            R.string.usertype_pharmacymanager,
            R.string.usertype_pharmacist,
            R.string.usertype_pharmacyassistant,
            R.string.usertype_pharmacystudent
        ).map { getString(it) }
        val showAll = arguments?.getBoolean("showAll", true) ?: true
        val shown = if (showAll) roles else roles.filter { it in AppState.savedJobCategories }
        return checkList(requireContext(), shown, AppState.savedJobCategories)
    }
}

/**
 * A scrolling list of check boxes, one per item, checked when [selected] holds the item; checking
 * adds the item to [selected] ([onAdded] gets it then), unchecking removes it ([onRemoved] gets its
 * index there first).
 */
internal fun checkList(
    context: Context,
    items: List<String>,
    selected: MutableList<String>,
    onRemoved: (Int) -> Unit = {},
    onAdded: (String) -> Unit = {}
): View {
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    for (item in items) {
        column.addView(CheckBox(context).apply {
            text = item
            isChecked = item in selected
            setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    if (item !in selected) { selected.add(item); onAdded(item) }
                } else {
                    val index = selected.indexOf(item)
                    if (index >= 0) {
                        onRemoved(index)
                        selected.removeAt(index)
                    }
                }
            }
        })
    }
    return ScrollView(context).apply { addView(column) }
}
