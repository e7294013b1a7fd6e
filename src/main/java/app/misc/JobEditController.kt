/*
 * Keeps whichever adapter its constructor gets, a news feed adapter or a jobs adapter, plus
 * receivers built with this controller; JobEditReceiver reads adapter from it.
 */
package app.misc

import app.editjob.JobsAdapter
import app.newsfeed4.NewsFeedAdapter
import app.post.ui.DownloadActivityBase
import app.post.ui.ToolbarActivity

class JobEditController {

    private val callbackReceiver = CallbackReceiver(this)
    val emptyReceiver = EmptyReceiver()
    val editReceiver = JobEditReceiver(this)

    var adapter: JobsAdapter? = null
    var service: NewsFeedAdapter? = null

    constructor(activity: ToolbarActivity, service: NewsFeedAdapter) {
        this.service = service
    }

    constructor(activity: DownloadActivityBase, adapter: JobsAdapter) {
        this.adapter = adapter
    }
}
