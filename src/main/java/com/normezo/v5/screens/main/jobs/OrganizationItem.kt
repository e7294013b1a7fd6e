/*
 * Models one organization row with a name and a check box, built from an Organization, a
 * suggestion or a search result, each reduced to an id and a name. bindViewHolder ties the check
 * box to AppState.hiddenJobs: a row is checked when its id, stored as a string, is in that
 * collection, and a user tap adds or removes it. OrganizationItemHolderFactory supplies the
 * CheckBoxViewHolder that the binding expects.
 */
package com.normezo.v5.screens.main.jobs

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse
import com.peldalix.normezo.entity.http.response.organization.OrganizationSearchResponse
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

import app.ui.binding.BaseViewHolder
import app.misc.AppState

class OrganizationItem : SimpleAdapterItem {
    override fun getType(): Int = 65
    private var id: Int
    @JvmField var name: String = ""
    /** The organization id, for the Java check-box listener (app.editjob.CheckChangeListener). */
    val organizationId: Int get() = id

    constructor(organization: Organization) : super() {
        id = organization.id
        name = organization.name ?: ""
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return OrganizationItemHolderFactory()
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        if (viewHolder !is OrganizationItem.CheckBoxViewHolder) {
            return
        }
        val holder: OrganizationItem.CheckBoxViewHolder = viewHolder
        holder.nameView.text = name
        // The stored strings are parsed on every bind; a non-numeric entry throws
        // NumberFormatException.
        val selectedJobs: List<Int> = AppState.hiddenJobs.map { it.toInt() }
        if (selectedJobs.contains(id)) {
            // The listener is removed before isChecked is set, so a recycled holder's old listener
            // does not record the change for the previous row.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = true
        } else {
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = false
        }
        holder.checkBox.apply {
            setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    if (isChecked) {
                        // Ids are stored as text: id 42 becomes "42".
                        AppState.hiddenJobs.add(this@OrganizationItem.id.toString())
                    } else {
                        AppState.hiddenJobs.remove(this@OrganizationItem.id.toString())
                    }
                }
            }
        }
    }

    class CheckBoxViewHolder(view: View) : BaseViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tvText)
        var checkBox: CheckBox = view.findViewById(R.id.cbMain)
    }

    constructor(suggestion: OrganizationSuggestionResponse) : super() {
        // A missing suggestion id becomes 0.
        id = suggestion.id?.toInt() ?: 0
        name = suggestion.name ?: ""
    }

    /** A company found by the job filter's company search (OrganizationRepository.searchOrganizations). */
    constructor(result: OrganizationSearchResponse.Data) : super() {
        // A missing result id becomes 0.
        id = result.id ?: 0
        name = result.name ?: ""
    }
}
