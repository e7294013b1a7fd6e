/*
 * Shows the groups fetched from the group repository in a vertical list and opens a group's page
 * when one is picked. The adapter is wired up before the load starts, so the coroutine that
 * fetches groups has a list to fill. Picks come back through onGroupSelected because the activity
 * is the adapter's listener.
 */
package com.normezo.v5.screens.groups

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.groups2.GroupListAdapter
import app.utils.ErrorMessenger
import com.google.android.material.button.MaterialButton
import com.normezo.NormeZo
import com.normezo.view.activity.BaseActivity
import com.normezo.R
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import kotlinx.coroutines.launch

class GroupListActivity : BaseActivity(), GroupListAdapter.OnGroupClickListener {
    /* Lifecycle */

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view
        setContentView(R.layout.activity_group_list)

        // The groups the user can join; a pick opens the group's page, where they join it.
        val adapter = GroupListAdapter()
        adapter.listener = this
        findViewById<RecyclerView>(R.id.rvGroups)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvGroups)!!.adapter = adapter
        // Skipping (offered after registration: "has_skip" 1) and closing both leave the list.
        findViewById<MaterialButton>(R.id.btnSkip)!!.visibility =
            if (intent.getIntExtra("has_skip", 0) == 1) View.VISIBLE else View.GONE
        findViewById<MaterialButton>(R.id.btnSkip)!!.setOnClickListener { finish() }
        findViewById<ImageButton>(R.id.imgBtnClose)!!.setOnClickListener { finish() }

        // The component joins this activity's holder with the app-wide component; only the
        // repository from provideOrderService is used here.
        val component = DaggerAppComponent.builder()
            .appModule(ActivityHolder(this))
            .componentModule(NormeZo.from(this).appComponent())
            .build()
        val groupRepository = component.provideOrderService()
        // Runs in the activity's lifecycle scope, so the load is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            val result = groupRepository.getGroups()
            result.error?.let { ErrorMessenger.showError(this@GroupListActivity, it) }
            // This runs even after an error, so the list is always replaced, and it ends up empty
            // when the payload is null.
            adapter.replaceItems(ArrayList(result.successPayload ?: emptyList()))
        }
    }

    override fun onGroupSelected(group: GroupResponse) {
        // The photo url passed on is null when the group has no display photo.
        startActivity(GroupActivityV2.createIntent(this, group.id, group.name, group.displayPhoto?.url))
    }
}
