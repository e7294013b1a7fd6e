package app.di3

import com.normezo.view.activity.BaseActivity

/**
 * Module of a screen's object graph: holds the screen that the graph's providers hand out.
 */
class ActivityHolder(@JvmField val activity: BaseActivity)
