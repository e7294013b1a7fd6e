/*
 * Dispatches a view click by action code. Code 0 shows a packaging photo full screen in
 * ViewPhotoActivity. Any other value opens EditWorkOrganizationItem's date picker on the clicked
 * field. In that second case the clicked view is cast too, so it must be a TextInputEditText.
 */
package app.peltemex

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem

/**
 * One click listener for two cases chosen by action. out and in are cast to the types each case
 * expects, so a wrong pairing throws ClassCastException on click.
 */
class PackagingPhotoOrEndDateClickListener(private val action: Int,
                           private val out: Any, private val `in`: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 opens the packaging photo full screen; out must be a FormAdapter and in
                // a Packaging.
                val adapter = out as FormAdapter
                val p = `in` as DrugByIdResponse.Form.Packaging
                // The intent is built from the FormAdapter's activity, which also starts it.
                val intent = Intent(adapter.activity, ViewPhotoActivity::class.java)
                // A packaging with no display photo sends a null "photo" extra, and the activity
                // still starts.
                intent.putExtra("photo", p.displayPhoto?.url)
                adapter.activity.startActivity(intent)
            }

            else -> (out as EditWorkOrganizationItem).showDatePicker(`in` as AppCompatActivity, v as TextInputEditText)
        }
    }
}
