package com.normezo.v5.screens.main.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.AppState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The job filter's companies: the given company names as check boxes, checked when chosen
 * (AppState.sJobCompanyNameList, whose ids at the same positions are AppState.hiddenJobs, the
 * organization ids JobsFragment searches with). Unchecking one drops its name and its id;
 * checking it again adds both back, at the end of each list.
 */
class CompaniesBottomSheetDialogFragment : BottomSheetDialogFragment() {

    fun newInstance(showAll: Boolean, companies: List<String>, selectedOnly: Boolean): CompaniesBottomSheetDialogFragment =
        CompaniesBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showAll", showAll && !selectedOnly)
                putStringArrayList("items", ArrayList(companies))
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val companies = arguments?.getStringArrayList("items") ?: arrayListOf()
        val showAll = arguments?.getBoolean("showAll", true) ?: true
        val shown = if (showAll) companies else companies.filter { it in AppState.sJobCompanyNameList }
        val ids = AppState.sJobCompanyNameList.zip(AppState.hiddenJobs).toMap()
        return checkList(requireContext(), shown, AppState.sJobCompanyNameList, onRemoved = { index ->
            if (index < AppState.hiddenJobs.size) AppState.hiddenJobs.removeAt(index)
        }, onAdded = { name -> ids[name]?.let { AppState.hiddenJobs.add(it) } })
    }
}
