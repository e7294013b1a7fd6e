/*
 * The same check-list sheet as the company filter, here for locations: the items come from the
 * arguments, and AppState.appliedJobs is the selection, changed in place as boxes are toggled.
 * Locations have no parallel list, so no removal callback is passed.
 */
package com.normezo.v5.screens.main.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.AppState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The job filter's locations: the given locations as check boxes, checked when chosen
 * (AppState.appliedJobs, the locations JobsFragment searches with); unchecking one drops it.
 */
class LocationsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    fun newInstance(showAll: Boolean, locations: List<String>, selectedOnly: Boolean): LocationsBottomSheetDialogFragment =
        LocationsBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showAll", showAll && !selectedOnly)
                putStringArrayList("items", ArrayList(locations))
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val locations = arguments?.getStringArrayList("items") ?: arrayListOf()
        val showAll = arguments?.getBoolean("showAll", true) ?: true
        // With showAll false, only locations already in the selection are listed, so the sheet can
        // only uncheck them.
        val shown = if (showAll) locations else locations.filter { it in AppState.appliedJobs }
        return checkList(requireContext(), shown, AppState.appliedJobs)
    }
}
