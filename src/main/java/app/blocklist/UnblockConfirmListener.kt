/*
 * Forwards an unlabeled selection from the unblock confirmation dialog to the adapter's listener
 * as onUnblockRequested, and ignores labeled selections.
 */
package app.blocklist

import app.report.DialogHelper

class UnblockConfirmListener(
        private val adapter: UnblockListAdapter
) : DialogHelper.ItemSelectListener {

    override fun select(position: Int) {
        adapter.listener?.onUnblockRequested(position)
    }

    override fun selectLabeled(position: Int, name: String) {

    }

}
