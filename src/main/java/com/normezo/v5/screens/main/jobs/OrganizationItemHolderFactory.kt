/*
 * Inflates the check-box row layout into the holder OrganizationItem binds, without attaching it,
 * because the RecyclerView adds rows itself.
 */
package com.normezo.v5.screens.main.jobs

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import com.normezo.R

import app.ui.binding.BaseViewHolder

class OrganizationItemHolderFactory : BaseViewHolder.ViewHolderFactory {
    override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
        return OrganizationItem.CheckBoxViewHolder(
                inflater
                        .inflate(R.layout.item_checkbox, group, false))
    }
}
