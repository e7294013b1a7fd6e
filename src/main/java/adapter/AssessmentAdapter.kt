/*
 * Shows a list of heart entries, plus one progress row at the end while a page loads. Callers
 * replace the entries with submitHearts and switch the progress row with setLoading. Both calls
 * redraw the whole list. The view type comes from the position: indexes below the entry count are
 * entry rows, and the one after them is the progress row. Tapping an entry row starts the details
 * screen with that entry's id.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.v5.screens.main.ssc.HeartResponseEntity
import com.normezo.v5.screens.main.ssc.SscDetailsActivity

/**
 * The rows of the SSC list (SscListActivity): each entry with its hearts, and a loading row at the
 * end while a page loads. A row opens the entry's details (ExtrasID: the secret santa's id).
 */
class AssessmentAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitHearts replaces this list, and always as a whole; the adapter never edits it in
     * place.
     */
    private var hearts: List<HeartResponseEntity> = emptyList()
    private var loading = false

    class HeartHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_ssc_title)
        val hearts: TextView = view.findViewById(R.id.tv_ssc_hearts)
    }

    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setLoading(loading: Boolean) {
        /**
         * An unchanged flag returns early, so repeated calls do not redraw the list.
         */
        if (this.loading == loading) return
        this.loading = loading
        notifyDataSetChanged()
    }

    fun submitHearts(hearts: List<HeartResponseEntity>) {
        this.hearts = hearts
        notifyDataSetChanged()
    }

    /**
     * With 3 entries and loading on, the count is 4, and position 3 is the progress row.
     */
    override fun getItemCount(): Int = hearts.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < hearts.size) ROW else LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ROW) HeartHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ssc_heart, parent, false))
        else LoadingHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row has nothing to bind, so only entry rows go on.
        if (holder !is HeartHolder) return
        val heart = hearts[position]
        holder.title.text = heart.title
        holder.hearts.text = activity.getString(R.string.ssc_hearts, heart.hearts)
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(activity, SscDetailsActivity::class.java).putExtra("ExtrasID", heart.id))
        }
    }

    companion object {
        private const val ROW = 0
        private const val LOADING = 1
    }
}
