/*
 * Renders one CPD exam attempt as a two-label row. The factory inflates item_attempts into an
 * ExamAttemptViewHolder, and bindViewHolder fills it with the attempt's start time and a coloured
 * status text.
 */
package com.normezo.v5.screens.main.others.profile.draderia

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import androidx.core.content.ContextCompat
import app.databinding.BaseTwoLabelBinding
import app.util.AppHelper as DateFormatter
import cpd.model.CpdItem as AttemptsResponse
import app.util.CertStatusMapper
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

/*
 * ___________________________________________________________________________________
 * CLASS View attempts item

 * DESCRIPTION
 * A single view row.
 *
 * ____________________________________________________________________________________
 */
class CpdExamAttemptView(
        val attempt: AttemptsResponse.CpdAttempt) : SimpleAdapterItem() {

    /**
     * Every instance reports this same type through getType.
     */
    @JvmField val viewType = 43

    override fun getType(): Int {
        return viewType
    }

    /**
     * A new factory object is returned on each call; it inflates without attaching to root,
     * leaving attachment to the RecyclerView.
     */
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, root: RecyclerView): BaseViewHolder {
                val item = inflater.inflate(R.layout.item_attempts, root, false)
                val binding = BaseTwoLabelBinding.bind(item)
                return ExamAttemptViewHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left untouched.
        when (holder) {
            is ExamAttemptViewHolder -> {
                val binding = holder.binding
                val context = binding.root.context

                // labelTwo shows the begin time as abbreviated month, day and year, then 12-hour
                // time with an AM/PM marker.
                binding.labelTwo.text = DateFormatter.formatDateTime(attempt.beginAt, "MMM dd, yyyy, hh:mm aaa")

                // The status ordinal picks the text and colour: 0 gives passed in the primary
                // colour, 1 gives in progress in grey, and 2 gives failed in persian_red. Any
                // other value leaves labelOne as it was last set on this holder.
                when (CertStatusMapper.ordinalOf(attempt.status)) {
                    0 -> {
                        binding.labelOne.text = context.getString(R.string.draderia_passed)
                        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.color_primary))
                    }

                    1 -> {
                        binding.labelOne.text = context.getString(R.string.cpd_in_progress)
                        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.color_gray_simple))
                    }

                    2 -> {
                        binding.labelOne.text = context.getString(R.string.draderia_failed)
                        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.persian_red))
                    }
                }
            }
        }
    }

    /*
         * ___________________________________________________________________________________
         * CLASS View attempts view holder
         *
         * DESCRIPTION
         * The view holder of an attempt row.
         *
         * ____________________________________________________________________________________
        */
    internal class ExamAttemptViewHolder(binding: BaseTwoLabelBinding) : BindingViewHolder<BaseTwoLabelBinding>(binding)

}
