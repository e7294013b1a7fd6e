/*
 * Shows a CPD points total as a single row from item_cpd_points: the adapter creates a
 * CpdAdapterPointItemViewHolder through getViewHolderFactory, and bindViewHolder formats
 * point.pointsEarned into the text_cpd_point string.
 */
package com.normezo.v5.screens.main.cpd

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.PointsBinding
import cpd.model.CpdPoint
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import java.text.DecimalFormat

class CpdAdapterPointItem constructor(val point: CpdPoint) : SimpleAdapterItem() {

    /**
     * Differs from the 39 returned by the CPD item rows.
     */
    private val viewType = 40

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
                val view = inflater.inflate(R.layout.item_cpd_points, group, false)
                return CpdAdapterPointItemViewHolder(DataBindingUtil.bind<ViewDataBinding>(view) as PointsBinding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder !is CpdAdapterPointItemViewHolder) {
            return
        }

        val pointsBinding = holder.binding
        // Groups thousands and keeps at most one decimal digit: 1234.56 becomes 1,234.6 and 1234.0
        // becomes 1,234. The separators follow the default locale.
        val pointFormat = DecimalFormat("#,###.#")

        val value = pointFormat.format(point.pointsEarned)
        pointsBinding.points.setText(pointsBinding.root.context.getString(R.string.text_cpd_point, value))

    }

    inner class CpdAdapterPointItemViewHolder(binding: PointsBinding) :
        BindingViewHolder<PointsBinding>(binding)
}
