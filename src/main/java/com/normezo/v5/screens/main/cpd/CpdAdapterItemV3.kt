/*
 * Binds a CPD item into item_cpd_v3 through BaseStatCardBinding, reusing generic card slots:
 * iconImage holds the photo, labelTwo the title, cardOne the access badge and labelOne the expiry
 * line. The adapter gets a CpdAdapterItemV3ViewHolder from getViewHolderFactory and then calls
 * bindViewHolder, which fills those slots from cpdItem. Taps go through the SelectFilter, which
 * decides whether the item's share URL is opened as a deep link.
 */
package com.normezo.v5.screens.main.cpd

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import app.misc.CoroutineLauncher
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.BaseStatCardBinding
import cpd.model.CpdItem
import org.joda.time.DateTime
import time.TimestampUtils
import app.util.AppHelper as DateUtils
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class CpdAdapterItemV3 constructor(val cpdItem: CpdItem, private var listener: SelectFilter) : SimpleAdapterItem() {

    interface SelectFilter {
        fun shouldSelect(item: CpdItem): Boolean
    }

    /**
     * An expiry whose day difference from now is at most 14 gets the monza colour; 14 qualifies,
     * while 15 falls back to silver_chalice.
     */
    private val urgentDays = 14
    private val viewType = 39 //Cpd item

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_cpd_v3, group, false)
                return CpdAdapterItemV3ViewHolder(DataBindingUtil.bind<ViewDataBinding>(view) as BaseStatCardBinding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder !is CpdAdapterItemV3ViewHolder) {
            return
        }

        val accessBinding = holder.binding
        val context = accessBinding.root.context

        // Both slots are hidden up front so a recycled card starts blank before this item's values
        // are applied.
        accessBinding.cardOne.visibility = View.GONE
        accessBinding.labelOne.visibility = View.GONE

        val imageUrl = cpdItem.displayPhoto
        val target = accessBinding.iconImage
        Glide.with(context).load(imageUrl).centerCrop().into(target)

        accessBinding.cardTwo.setOnClickListener {
            // The filter is asked on each tap, not at bind time, so it can reject an item that was
            // selectable when the row was bound; only a true answer opens shareUrl.
            if (listener.shouldSelect(cpdItem)) {
                CoroutineLauncher.openDeepLink(context, cpdItem.shareUrl, isCacheable = true)
            }
        }

        cpdItem.endAt?.let { expiresAt ->
            val days = TimestampUtils.diff(DateTime(), expiresAt).days
            val expiresSoon = days <= urgentDays

            if (expiresSoon) {
                accessBinding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.monza))
            } else {
                accessBinding.labelOne.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.silver_chalice
                    )
                )
            }
        }

        // Only accessLevel 1 hides the badge; every other level, including 0, shows it.
        accessBinding.cardOne.visibility = if (cpdItem.accessLevel == 1) View.GONE else View.VISIBLE
        accessBinding.labelTwo.setText(cpdItem.title)

        //Reset state
        accessBinding.labelOne.visibility = View.GONE
        // Cleared before the endAt check so an item with no end date leaves the line hidden and
        // empty.
        accessBinding.labelOne.setText("")

        cpdItem.endAt?.let { expiresAt ->
            accessBinding.labelOne.visibility = View.VISIBLE
            accessBinding.labelOne.setText(
                context.getString(
                    R.string.text_cpd_item_expires_on,
                    DateUtils.formatDateTime(expiresAt, "MMMM d, yyyy")
                )
            )
        }
    }

    inner class CpdAdapterItemV3ViewHolder(binding: BaseStatCardBinding) :
        BindingViewHolder<BaseStatCardBinding>(binding)

    /** The row's click listener, for the Java click handler (CpdItemOpenClickListener / CpdAdapterItemClickListener). */
    fun getListener(): SelectFilter = listener
}
