/*
 * Binds each Points entry to a row that shows its earned points, formatted in US style, followed
 * by its label. The ViewHolder keeps a per-row cache of views looked up by id, so repeated binds
 * skip the lookup.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse.CpdModuleData.Points
import com.normezo.R
import app.recycler.BaseListAdapter
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.LinkedHashMap
import java.util.Locale

class CpdPointsAdapter(private val mContext: Context)
    : BaseListAdapter<Points>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Points?) {
        val points = item
        val pointsHolder = (holder as CpdPointsAdapter.ViewHolder)
        // A null item or null items gives an empty label and 0.0 points.
        val text = points?.items?.label ?: ""
        val pointValue = points?.items?.pointsEarned ?: 0.0
        val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        // Grouped thousands and at most one decimal digit. For example, 1234.56 becomes "1,234.6"
        // and 2.0 becomes "2". Locale.US fixes the separators as comma and dot on any device.
        format.applyPattern("#,###.#")
        val pointText = format.format(pointValue) + " " + text
        pointsHolder.getView<TextView>(R.id.tv_cpd_point).text = pointText
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_cpd_points, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = LinkedHashMap<Int, View>()
        @Suppress("UNCHECKED_CAST")
        internal fun <T : View> getView(id: Int): T {
            // The first call for an id runs findViewById, and later calls return the stored view.
            return this.viewCache.getOrPut(id, { itemView.findViewById<T>(id) }) as T
        }
    }
}
