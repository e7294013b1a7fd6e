/*
 * Binds possibly null jobs to list rows, turning each into display text: employer, title, a
 * location without brackets, a readable list of suitable user types and a relative publish time.
 * Rows come from createViewHolder, which inflates the item layout into a JobViewHolder that
 * bindItem casts back. Clicks go to the optional listener, read at click time, so it can be set
 * after rows are bound.
 */
package app.editjob

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.content.Job
import app.recycler.BaseListAdapter
import com.normezo.R
import com.github.curioustechizen.ago.RelativeTimeTextView

class JobsAdapter : BaseListAdapter<Job?>() {
    @JvmField var listener: JobClickListener? = null

    override fun bindItem(holder:ViewHolder, position:Int, item:Job?) {
        // Fails with a ClassCastException if given a holder not made by createViewHolder.
        holder as JobViewHolder
        val view: View = holder.itemView
        val job: Job? = item
        val companyId = if (job != null) job.organizationId else 0
        val companyName = job?.employer ?: ""
        val title = job?.title ?: ""
        val emp = job?.employer ?: ""
        val location = job?.location ?: ""
        // Each known label maps to its localized string and any other label to an empty string;
        // for example the labels pharmacist and pharmacy_owner give the two localized names joined
        // with a comma and a space.
        val suitableFor =
            if (job != null && job.userTypes != null) {
                job.userTypes.map { ut ->
                    when (ut.label) {
                        "pharmacist" -> view.context.getString(R.string.usertype_pharmacist)

                        "pharmacy_assistant" -> view.context.getString(R.string.usertype_pharmacyassistant)

                        "pharmacy_manager" -> view.context.getString(R.string.usertype_pharmacymanager)

                        "pharmacy_student" -> view.context.getString(R.string.usertype_pharmacystudent)

                        "pharmacy_owner" -> view.context.getString(R.string.usertype_pharmacyowner)

                        else -> ""
                    }
                }.joinToString(", ")
            } else ""

        view.findViewById<TextView>(R.id.tvCompanyName).text = emp
        view.findViewById<TextView>(R.id.tvTitle).text = title
        // Square brackets are removed anywhere in the text, so [Berlin] becomes Berlin.
        view.findViewById<TextView>(R.id.tvLocation).text =
            location.replace("[", "").replace("]", "")
        view.findViewById<TextView>(R.id.tvSuitableFor).text = suitableFor
        // The heading and the list hide together when the joined text is blank, which covers a
        // null job and a job without user types.
        view.findViewById<TextView>(R.id.tvSuitableForTitle).visibility =
            if (suitableFor.isBlank()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tvSuitableFor).visibility =
            if (suitableFor.isBlank()) View.GONE else View.VISIBLE
        val rttvDate = view.findViewById<RelativeTimeTextView>(R.id.rttvDate)
        // A missing publish time falls back to 0 milliseconds, the epoch.
        rttvDate.setReferenceTime(job?.publishedAt?.millis ?: 0L)
        view.findViewById<TextView>(R.id.tvTitle).setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onCompanyClick(companyName, job)
            }

        }
        view.setOnClickListener { v: View? ->
            if (listener != null) {
                // The position is the one captured at this bind, not looked up again when the
                // click happens.
                listener!!.onJobClick(job, position)
            }

        }
    }

    override fun createViewHolder(viewType:Int, parent:RecyclerView):ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_jobs, parent, false)
        return JobViewHolder(v)
    }

    class JobViewHolder(view: View?) : ViewHolder(view!!)
    interface JobClickListener {
        fun onJobClick(job: Job?, position: Int)

        fun onCompanyClick(companyName: String?, job: Job?)
    }
}
