/*
 * Binds one CPD item into a row from item_cpd_v2: the adapter creates a CpdAdapterItemViewHolder
 * wrapping a CpdAccessBinding through getViewHolderFactory, then calls bindViewHolder to fill it
 * from cpdItem. Binding loads the display photo with Glide, sends row taps to the
 * OnSelectListener, sets the access badge and label from accessLevel, and shows an expiry line
 * whose colour depends on how close endAt is.
 */
package com.normezo.v5.screens.main.cpd

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.CpdAccessBinding
import cpd.model.CpdItem
import org.joda.time.DateTime
import time.TimestampUtils
import app.util.AppHelper as DateUtils
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class CpdAdapterItem constructor(val cpdItem: CpdItem, private var listener: OnSelectListener) : SimpleAdapterItem() {

    interface OnSelectListener {
        fun onSelect(item: CpdItem)
    }

    /**
     * Threshold for the urgent colour: an expiry whose day difference from now is 14 or fewer gets
     * monza, so 10 days is urgent and 20 days falls back to silver_chalice.
     */
    private val urgentDays = 14
    private val viewType = 39 //Cpd item

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_cpd_v2, group, false)
                return CpdAdapterItemViewHolder(DataBindingUtil.bind<ViewDataBinding>(view) as CpdAccessBinding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder !is CpdAdapterItemViewHolder) {
            return
        }

        val accessBinding = holder.binding
        val context = accessBinding.root.context

        // Both views are hidden first, so a recycled row keeps neither the badge nor the expiry
        // line of its previous item until this item's values are applied.
        accessBinding.cvAccessCode.visibility = View.GONE
        accessBinding.txtCpdExpires.visibility = View.GONE

        val imageUrl = cpdItem.displayPhoto
        val target = accessBinding.imageCpd
        Glide.with(context).load(imageUrl).centerCrop().into(target)

        // Set on every bind, so a recycled row reports the item it now shows.
        accessBinding.rootLayout.setOnClickListener {
            listener.onSelect(cpdItem)
        }

        cpdItem.endAt?.let { expiresAt ->
            val days = TimestampUtils.diff(DateTime(), expiresAt).days
            val expiresSoon = days <= urgentDays

            if (expiresSoon) {
                accessBinding.txtCpdExpires.setTextColor(ContextCompat.getColor(context, R.color.monza))
            } else {
                accessBinding.txtCpdExpires.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.silver_chalice
                    )
                )
            }
        }

        // accessLevel 1 means open access, which hides the code badge and shows the open label;
        // any other value, such as 2 or 0, shows the badge and the access-code label.
        accessBinding.cvAccessCode.visibility = if (cpdItem.accessLevel == 1) View.GONE else View.VISIBLE
        accessBinding.txtCpdTitle.setText(cpdItem.title)
        accessBinding.txtCpdAccessibility.setText(context.getString(if (cpdItem.accessLevel == 1) R.string.learning_cpd_access_open else R.string.learning_cpd_access_code))

        //Reset state
        accessBinding.txtCpdExpires.visibility = View.GONE
        // Cleared before the endAt check so an item without an end date shows no expiry line, even
        // in a reused row.
        accessBinding.txtCpdExpires.setText("")

        cpdItem.endAt?.let { expiresAt ->
            accessBinding.txtCpdExpires.visibility = View.VISIBLE
            accessBinding.txtCpdExpires.setText(
                context.getString(
                    R.string.text_cpd_item_expires_on,
                    DateUtils.formatDateTime(expiresAt, "MMMM d, yyyy")
                )
            )
        }
    }

    inner class CpdAdapterItemViewHolder(binding: CpdAccessBinding) :
        BindingViewHolder<CpdAccessBinding>(binding)

    /** The row's click listener, for the Java click handler (CpdItemOpenClickListener / CpdAdapterItemClickListener). */
    fun getListener(): OnSelectListener = listener
}
