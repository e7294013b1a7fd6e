/*
 * Binds downloaded CPD modules (CpdEntity) into item_cpd rows for a BaseListAdapter, through
 * createViewHolder and bindItem. Each bind fills the header image, the texts, a nested points list
 * and two buttons, and hides blank texts. The Open button gets an OpenCpdClickListener with a name
 * cut from the first package URL: the last path segment up to its first dot. So ".../mod.zip"
 * gives "mod", and a missing package gives an empty string. The options button's listener gets
 * this adapter and the holder, and the Java listeners read the context and listener fields.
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
import app.media.MediaFileCleaner
import app.recycler.BaseListAdapter
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse.CpdModuleData.Points
import com.normezo.R
import cpd.CpdEntity

class DownloadedCpdAdapter constructor(@JvmField val mContext: Context, @JvmField val mListener: CpdItemListener, @JvmField val handler: MediaFileCleaner) : BaseListAdapter<CpdEntity>() {

    /**
     * Callbacks to the host. Only onOptionsClick must be implemented, since onItemRemoved defaults
     * to it.
     */
    interface CpdItemListener {
        fun onOptionsClick()

        /** A row was removed (the Java menu listeners' name): the host re-checks for an empty list. */
        fun onItemRemoved() = onOptionsClick()
    }

    /**
     * Row holder that finds its views lazily through getView instead of holding one field per
     * view.
     */
    class CpdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val `_$_views` = LinkedHashMap<Int, View>()

        fun getView(id: Int): View? {
            // Caches each found view by id so later binds skip findViewById; ids not found are not
            // cached and are looked up again.
            return `_$_views`[id] ?: this.itemView.findViewById<View>(id)?.apply { `_$_views`[id] = this }
        }
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        // Inflates with mContext, not the parent's context. attachToRoot is false because
        // RecyclerView adds the row itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_cpd, parent, false)
        return CpdViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: CpdEntity?) {
        // A null item binds nothing, so a recycled row keeps its previous content and listeners.
        item?.run {
            // Each null field becomes an empty string, so the blank checks below can hide its
            // view.
            val headerImage = imageUrl.orEmpty()
            val title = title.orEmpty()
            val description = excerpt.orEmpty()
            val author = authorName.orEmpty()

            // A new points adapter is made on every bind, so a recycled row never keeps the
            // previous item's points.
            val adapter = CpdPointsAdapter(mContext)

            // Unchecked cast: createViewHolder only ever makes CpdViewHolder, so every holder here
            // is one.
            holder as CpdViewHolder
            // A null image URL becomes an empty string before loading.
            Glide.with(mContext).load(headerImage).centerCrop().into(holder.getView(R.id.ivHeader) as ImageView)
            (holder.getView(R.id.tvTitle) as TextView).text = title
            (holder.getView(R.id.tvDescription) as TextView).text = description
            (holder.getView(R.id.tvAuthor) as TextView).text = author
            (holder.getView(R.id.rvMain) as RecyclerView).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            (holder.getView(R.id.rvMain) as RecyclerView).adapter = adapter

            (holder.getView(R.id.ivDownloaded) as ImageView).visibility = View.VISIBLE
            (holder.getView(R.id.btnOptions) as ImageButton).visibility = View.VISIBLE

            (holder.getView(R.id.tvTitle) as TextView).visibility = if (title.isBlank()) View.GONE else View.VISIBLE
            (holder.getView(R.id.tvDescription) as TextView).visibility = if (description.isBlank()) View.GONE else View.VISIBLE
            (holder.getView(R.id.tvAuthor) as TextView).visibility = if (author.isBlank()) View.GONE else View.VISIBLE

            // Each entity point is rewrapped as a response Points so the points adapter can show
            // it; a null list gives none.
            val pointsList = ArrayList(points?.filterNotNull()?.map { Points(Points.Items(null, null, null, null, null, pointsEarned = it.pointsEarned, label = it.label, moduleEntry = null)) }.orEmpty())
            // With no points the list's visibility is not set here, so a recycled row keeps
            // whatever visibility the layout or a prior bind gave it.
            if (pointsList.isNotEmpty()) {
                (holder.getView(R.id.rvMain) as RecyclerView).visibility = View.VISIBLE
                // The points reach the fresh adapter only when there are some. An empty list
                // leaves it with no items.
                adapter.replaceItems(pointsList)
            }


            (holder.getView(R.id.btnOpen) as Button).setOnClickListener(OpenCpdClickListener(item, this@DownloadedCpdAdapter, packages?.getOrNull(0)?.url.orEmpty().substringAfterLast("/").split(".")[0]))
            (holder.getView(R.id.btnOptions) as ImageButton).setOnClickListener(OptionsActionClickListener(this@DownloadedCpdAdapter, holder, item))
        }
    }

    /** The host context, as the Java click listeners read it. */
    @JvmField
    val context: Context = mContext

    /** The host listener, as the Java menu listeners read it. */
    @JvmField
    val listener: CpdItemListener = mListener
}
