/*
 * Binds CPD module data into item_cpd rows, filling the header image, text fields, a nested points
 * list and the open button. bindItem covers the content, then calls bindDownloadedState, which
 * checks the local store through the injected MediaFileCleaner. A module found there shows its
 * downloaded marker and options button. Open taps go to CpdItemClickListener and options taps go
 * to CpdOptionsClickListener, and both get this adapter so they can reach its context.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.media.MediaFileCleaner
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse
import com.normezo.R

/**
 * The context is used for view inflation, Glide loads and the nested list, and
 * CpdItemClickListener later casts it to an activity.
 */
class CpdListAdapter(
    @JvmField
    val context: Context,
    @JvmField
    val persistence: MediaFileCleaner
    ) : BaseListAdapter<CpdModuleResponse.CpdModuleData>() {

    /**
     * A null item leaves the holder as it was. Null fields become empty strings so the visibility
     * checks below can hide them.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: CpdModuleResponse.CpdModuleData?) {
        val cpdItem = item ?: return
        val cpdHolder = holder as CpdViewHolder
        val title = cpdItem.title ?: ""
        val description = cpdItem.excerpt ?: ""
        val author = cpdItem.authorName ?: ""
        val imgUrl = cpdItem.displayPhoto?.url ?: ""
        // Each bind creates a new points adapter for the nested rvMain list, so no points data
        // carries over from a recycled row.
        val cpdPointsAdapter = CpdPointsAdapter(context)

        Glide.with(context).load(imgUrl).centerCrop().into(cpdHolder.itemView.findViewById<ImageView>(R.id.ivHeader))
        // Empty text hides its view. For example, a null excerpt becomes "" and tvDescription is
        // set to GONE.
        cpdHolder.itemView.findViewById<TextView>(R.id.tvTitle).visibility = if (title.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        cpdHolder.itemView.findViewById<TextView>(R.id.tvDescription).visibility = if (description.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        cpdHolder.itemView.findViewById<TextView>(R.id.tvAuthor).visibility = if (author.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        cpdHolder.itemView.findViewById<TextView>(R.id.tvTitle).text = title
        cpdHolder.itemView.findViewById<TextView>(R.id.tvDescription).text = description
        cpdHolder.itemView.findViewById<TextView>(R.id.tvAuthor).text = author
        cpdHolder.itemView.findViewById<RecyclerView>(R.id.rvMain).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        cpdHolder.itemView.findViewById<RecyclerView>(R.id.rvMain).adapter = cpdPointsAdapter

        // Points data
        for (points in cpdItem.points ?: listOf()) {
            // If any entry earned more than 0 (null counts as 0), rvMain becomes visible and gets
            // the whole points list, not only that entry. For example, earned values 0.0 and 2.5
            // show both rows.
            if ((points.items?.pointsEarned ?: 0.0) > 0.0) {
                cpdHolder.itemView.findViewById<RecyclerView>(R.id.rvMain).visibility = View.VISIBLE
                cpdPointsAdapter.replaceItems(ArrayList(cpdItem.points ?: listOf()))
            }
        }

        // The listener receives imgUrl after the fallback, so a missing photo passes "".
        cpdHolder.itemView.findViewById<Button>(R.id.btnOpen).setOnClickListener(
            CpdItemClickListener(cpdItem, this, imgUrl)
        )

        bindDownloadedState(cpdHolder, cpdItem)
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself.
     */
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return CpdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cpd, parent, false))
    }

    /**
     * A module counts as downloaded when a lookup by its single id returns any stored post. Only
     * then is btnOptions shown and given a listener.
     */
    fun bindDownloadedState(holder: CpdViewHolder, data: CpdModuleResponse.CpdModuleData) {
        if (persistence.repository.loadPostsByIds(intArrayOf(data.id)).isNotEmpty()) {
            holder.itemView.findViewById<ImageView>(R.id.ivDownloaded).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageButton>(R.id.btnOptions).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageButton>(R.id.btnOptions).setOnClickListener(CpdOptionsClickListener(data, holder, this))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivDownloaded).visibility = View.GONE
            holder.itemView.findViewById<ImageButton>(R.id.btnOptions).visibility = View.GONE
        }
    }

    class CpdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
