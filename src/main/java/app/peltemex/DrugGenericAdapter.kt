/*
 * List adapter that shows each drug's brand name in a single-text row and opens a brand detail
 * screen on tap. createViewHolder inflates the row into a DrugViewHolder, and bindItem fills it
 * and sets the tap handler. The handler logs an analytics event with the cached user's id and the
 * drug's id before opening the screen.
 */
package app.peltemex

import android.os.Bundle
import app.analytics.Analytics
import app.misc.CoroutineLauncher
import com.normezo.v5.screens.peltemex.DrugInformationBrandFragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import app.repository.AppCache
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse.Drug
import com.normezo.R

class DrugGenericAdapter(
    private val context: FragmentActivity,
    private val appCacheRepository: AppCache
) : BaseListAdapter<Drug>() {

    class DrugViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.tvText)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Drug?) {
        // The cast holds only because createViewHolder returns a DrugViewHolder for every view
        // type.
        val viewHolder = holder as DrugViewHolder
        // Read once per bind and captured by the tap handler, so the event carries the user cached
        // at bind time.
        val auth = appCacheRepository.getUser(true)
        viewHolder.textView.text = item?.brandName
        // A tap opens the brand's page in the drug tool and counts the view, as the drug list does.
        holder.itemView.setOnClickListener {
            Analytics.Events.trackEventWithParams("peltemex_view_drug", mapOf("user_id" to auth?.id, "drug_id" to item?.id))
            val brandFragment = DrugInformationBrandFragment()
            // A null item or id is passed as 0.
            brandFragment.arguments = Bundle().apply { putInt("id", item?.id ?: 0) }
            CoroutineLauncher.openFragment(context, brandFragment)
        }
    }

    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return DrugViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_drug_tool_single_text,
                parent,
                false
            )
        )
    }
}
