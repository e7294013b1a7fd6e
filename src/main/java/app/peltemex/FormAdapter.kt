/*
 * Shows each drug form as a row. The first line of the package form becomes the name, and a second
 * line comes from quantityText or from the package form's second line. A see-more icon and a photo
 * click listener appear only when the packaging has a display photo URL. Rows whose item or
 * packaging is null are not filled at all.
 */
package app.peltemex

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.R

class FormAdapter(activity: FragmentActivity)
    : BaseListAdapter<DrugByIdResponse.Form?>() {

    val activity: Activity = activity

    override fun createViewHolder(viewType: Int, parent: RecyclerView)
        = FormViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_drug_form, parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int, item: DrugByIdResponse.Form?) {
        val viewHolder = holder as FormViewHolder
        val packaging = item?.packaging
        if (packaging != null) {
            val packageForm = packaging.packageForm
            // This splits on CRLF, CR or LF into at most two parts, and tries CRLF first so it
            // counts as one break. For example, "Tablet" followed by CRLF and "10 x 20 mg" gives
            // the parts "Tablet" and "10 x 20 mg", and any further breaks stay in the second part.
            // A null packageForm throws NullPointerException.
            val pf = packageForm!!.split("\r\n|\r|\n".toRegex(), limit = 2).toTypedArray()
            viewHolder.nameText.text = pf[0]

            // Quantity text, else the second line of the package form
            viewHolder.formText.visibility = View.VISIBLE
            val quantityText = item?.quantityText
            // formText was made visible just above, so a recycled row that was hidden earlier
            // shows again. It is hidden only when both sources are empty, such as a one-line form
            // with no quantity.
            if (quantityText != null && quantityText.isNotEmpty()) {
                viewHolder.formText.text = item?.quantityText
            } else if (pf.size > 1 && pf[1].length > 0) {
                viewHolder.formText.text = pf[1]
            } else {
                viewHolder.formText.visibility = View.GONE
            }

            // Photo
            if (packaging.displayPhoto?.url != null) {
                viewHolder.seeMoreIcon.visibility = View.VISIBLE
                // A listener is set only when a photo exists. The else branch clears it, so a
                // recycled row does not keep an older click action.
                viewHolder.itemView.setOnClickListener(
                    PackagingPhotoOrEndDateClickListener(
                        0,
                        this,
                        packaging
                    )
                )
            } else {
                viewHolder.seeMoreIcon.visibility = View.GONE
                viewHolder.itemView.setOnClickListener(null)
            }
        }
    }

    class FormViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tvName)
        val formText: TextView = itemView.findViewById(R.id.tvForm)
        val seeMoreIcon: ImageView = itemView.findViewById(R.id.ivSeeMore)
    }
}
