/*
 * Wraps one SelfAssessment as a list row. Its view holder factory inflates and binds the card
 * layout, and bindViewHolder fills in the title, loads the photo with Glide and forwards taps to
 * the listener.
 */
package com.normezo.v5.screens.main.selfassessment

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.SelfAssessmentCardBinding as ItemSelfAssessmentBinding
import app.content.SelfAssessment
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class SelfAssessmentItem(
    @JvmField
    val assessment: SelfAssessment,
    @JvmField
    var listener: OnAssessmentSelectedListener?
) : SimpleAdapterItem() {

    interface OnAssessmentSelectedListener {
        fun onAssessmentSelected(selfAssessmentQuestionnaire: SelfAssessment)
    }

    override fun getType(): Int = 66

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            // Inflated unattached because the RecyclerView attaches holders itself. bind returns
            // null if the layout is not a data-binding layout, and the !! then throws.
            val binding = androidx.databinding.DataBindingUtil.bind<ItemSelfAssessmentBinding>(
                inflater.inflate(
                    R.layout.item_self_assessment,
                    group,
                    false
                )
            )!!
            return ItemViewHolder(binding)
        }
    }

    inner class ItemViewHolder(binding: ItemSelfAssessmentBinding) :
        BindingViewHolder<ItemSelfAssessmentBinding>(binding)

    /**
     * Holders of any other class are left untouched.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            with(receiver = holder.binding) {
                tvSelfAssessment.text = assessment.title
                with(receiver = holder.binding.root.context) {
                    Glide.with(this).load(assessment.displayPhoto).into(holder.binding.ivSelfAssessment)
                }
                // Reassigned on every bind, so a recycled holder reports the assessment it now
                // shows. The listener is read at tap time, so setting it to null stops taps from
                // being reported.
                holder.binding.root.setOnClickListener {
                    listener?.onAssessmentSelected(assessment)
                }
            }
        }
    }
}
