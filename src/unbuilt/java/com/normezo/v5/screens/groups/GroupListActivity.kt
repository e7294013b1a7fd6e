package com.normezo.v5.screens.groups

import android.os.Bundle
import com.normezo.view.activity.BaseActivity
import com.normezo.R

class GroupListActivity : BaseActivity() {
    /* Lifecycle */

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view
        setContentView(R.layout.activity_group_list)
    }
}
