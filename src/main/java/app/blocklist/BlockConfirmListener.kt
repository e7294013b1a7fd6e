/*
 * Routes a labeled selection from the block confirmation dialog to the adapter's listener as a
 * block request, and ignores unlabeled selections.
 */
package app.blocklist

import app.report.DialogHelper

class BlockConfirmListener(
        private val adapter: BlockListAdapter
) : DialogHelper.ItemSelectListener {

    override fun select(position: Int) {}

    override fun selectLabeled(position: Int, name: String) {
        adapter.listener?.onBlockRequested(position, name)
    }

}
