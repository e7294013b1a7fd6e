/*
 * Fetches the next page of 30 modules for the fragment's cached group from its moduleOffset,
 * appends them to the adapter and clears isLoading whatever the result.
 */
package app.cpd

import android.view.View
import android.widget.LinearLayout
import com.normezo.R

suspend fun getMoreCoroutine(fragment: CpdModuleListFragment) {
    val offset = fragment.moduleOffset
    val groupId = fragment.appCacheRepository.getGroup()?.id ?: 0
    
    // Fetch more modules using offset
    val modulesResult = fragment.cpdModuleRepository.getCpdModules(offset, 30, groupId, "")
    
    if (modulesResult.error == null) {
        fragment.isLoading = false
        val response = modulesResult.successPayload
        if (response != null) {
            // For example, an offset of 30 plus 12 returned items gives 42.
            fragment.moduleOffset += response.data.size
            fragment.mAdapter.addItems(ArrayList(response.data))
        }
        val llEmpty = fragment.view!!.findViewById<LinearLayout>(R.id.llEmpty)
        llEmpty.visibility = if (fragment.mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    } else {
        fragment.isLoading = false
    }
}
