/*
 * Responds to a tap on a brand's generics line. With exactly one generic it opens that generic's
 * detail fragment directly. Otherwise it builds a dialog whose RecyclerView lists
 * AppState.drugList, with the dialog handed to the row adapter.
 */
package app.peltemex

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppState
import app.misc.CoroutineLauncher
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.normezo.v5.screens.peltemex.DrugInformationGenericFragment

/**
 * The generics line of a brand screen (GetBrandCoroutine, GetBrandContinuation): [generics] are
 * the brand's generics, one per id, in the order of [names]. One generic opens its screen; more
 * are offered in a dialog (GenericDialogAdapter over AppState.drugList, which the loaders fill in
 * the same order), whose row opens the chosen one.
 */
class GenericsClickListener(
    val names: List<String>,
    val generics: List<DrugByIdResponse.Form.Generic?>,
    val fragment: Fragment,
    val kind: Int = 0
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (generics.size == 1) {
            val generic = DrugInformationGenericFragment()
            // A null generic or a missing id is passed as id 0.
            generic.arguments = Bundle().apply { putInt("id", generics[0]?.id ?: 0) }
            CoroutineLauncher.showFragment(fragment.requireActivity(), generic)
            return
        }
        // Zero generics also takes this branch, so the dialog then shows whatever
        // AppState.drugList holds.
        val dialog = Dialog(fragment.requireActivity())
        val adapter = GenericDialogAdapter(fragment.requireActivity(), dialog)
        // The list is copied into a new ArrayList, so the adapter receives a snapshot of
        // AppState.drugList as it is at the time of the click.
        adapter.addItems(ArrayList<DrugByIdResponse.Generic?>(AppState.drugList))
        dialog.setContentView(RecyclerView(fragment.requireActivity()).apply {
            // LinearLayoutManager(context) lays the rows out vertically.
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
        dialog.show()
    }
}
