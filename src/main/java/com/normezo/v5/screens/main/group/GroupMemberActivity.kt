/*
 * Shows the members of one group. onCreate looks up each required view in turn and throws for the
 * first one that is absent; otherwise it sets up the toolbar, the member list and the add button.
 * The group id from the launching intent becomes the view model's arguments. The first onCreate
 * for a given view model launches loadMembers in that view model's scope, and uiState is observed
 * for the rest of the activity's life. The view model is built by a factory that combines the
 * activity module with the application's component, so getDefaultViewModelProviderFactory is
 * called when viewModel is first read.
 */
package com.normezo.v5.screens.main.group

import groupmember.MemberDelegate
import callbacks.ViewClickListener
import observers.FunctionObserver
import scroll.ListScrollListener
import observers.StateChangeHandler
import adapter.ItemsAdapter
import groupmember.MemberClickHandlerFactory
import viewbindings.GroupMemberBinding
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import groupmember.GroupMemberArgs
import groupmember.GroupMemberViewModel
import di.DaggerActivityComponent
import databinding.GroupMemberLayoutBinding
import androidx.viewbinding.ViewBindings
import com.normezo.NormeZo
import com.normezo.R
import modules.ActivityModule

@AndroidEntryPoint
class GroupMemberActivity : AppCompatActivity() {

    companion object {
        /**
         * Fallback when the intent has no "group_id" extra, so a missing extra yields
         * GroupMemberArgs(0) rather than an error.
         */
        private const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Created lazily on first read through the factory below, and kept across configuration
     * changes, which is why membersRequested still holds after a rotation.
     */
    private val viewModel by viewModels<GroupMemberViewModel>()

    /**
     * Assigned only after every required view is found in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: GroupMemberBinding

    /**
     * Built in onCreate with an empty list; nothing in this class gives it rows afterwards.
     */
    private lateinit var adapter: ItemsAdapter

    /**
     * Built when the activity is constructed, before onCreate, and passed to MemberDelegate so the
     * row delegate reports member clicks to it.
     */
    private val memberClickListener = MemberClickHandlerFactory(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_group_member, null, false)
        // missingId is updated before each lookup, so when a lookup returns null, the throw after
        // the nested checks names exactly that view.
        var missingId = R.id.button_add_member
        val addButton: Button? = ViewBindings.findChildViewById(view, R.id.button_add_member)
        if (addButton != null) {
            missingId = R.id.image_empty
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_empty) != null) {
                missingId = R.id.layout_content
                val contentLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layout_content)
                if (contentLayout != null) {
                    missingId = R.id.layout_toolbar
                    val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.layout_toolbar)
                    if (toolbarView != null) {
                        // The toolbar is an included layout, so it gets a nested binding of its
                        // own rather than being kept as a plain view.
                        val toolbarBinding = GroupMemberLayoutBinding.bind(toolbarView)
                        missingId = R.id.progress_bar
                        val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progress_bar)
                        if (progressBar != null) {
                            missingId = R.id.rv_group_members
                            val list: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_group_members)
                            if (list != null) {
                                missingId = R.id.tv_empty
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty) != null) {
                                    // The root is cast, not looked up, so a layout whose root is
                                    // not a ConstraintLayout fails here with ClassCastException
                                    // instead of the missing-view error.
                                    val root = view as ConstraintLayout
                                    binding = GroupMemberBinding(root, addButton, contentLayout, toolbarBinding, progressBar, list, 10)
                                    setContentView(root)

                                    (binding.toolbar as GroupMemberLayoutBinding).setTitle(getString(R.string.title_group_members))
                                    setSupportActionBar((binding.toolbar as GroupMemberLayoutBinding).toolbar)
                                    // The action bar's own title is hidden because the title is
                                    // set on the toolbar binding. The home button is enabled so
                                    // that onOptionsItemSelected receives android.R.id.home.
                                    supportActionBar?.apply {
                                        setDisplayHomeAsUpEnabled(true)
                                        setHomeButtonEnabled(true)
                                        setDisplayShowTitleEnabled(false)
                                    }

                                    adapter = ItemsAdapter(emptyList(), MemberDelegate(memberClickListener))

                                    // One layout manager instance is shared by the RecyclerView
                                    // and ListScrollListener.
                                    val layoutManager = LinearLayoutManager(this)
                                    (binding.list as RecyclerView).apply {
                                        setLayoutManager(layoutManager)
                                        setAdapter(this@GroupMemberActivity.adapter)
                                        addOnScrollListener(ListScrollListener(this@GroupMemberActivity, layoutManager, 2))
                                    }

                                    (binding.addGroupMember as Button).setOnClickListener(ViewClickListener(this, 7))

                                    val groupId = intent.getIntExtra("group_id", DEFAULT_VALUE)
                                    // Arguments are set on every onCreate, including after a
                                    // rotation, and always before the load check below.
                                    viewModel.args = GroupMemberArgs(groupId)
                                    viewModel.analytics.tracker.logScreen("screen_group_members")
                                    // Start loading the members only once per view model
                                    if (!viewModel.membersRequested) {
                                        viewModel.membersRequested = true
                                        viewModel.viewModelScope.launch { viewModel.loadMembers() }
                                    }
                                    // This activity is the lifecycle owner, so updates stop when
                                    // it is destroyed and a recreated activity receives the
                                    // current state again.
                                    viewModel.uiState.observe(this, FunctionObserver(1, StateChangeHandler(this, 1)))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the success path returns from inside the
        // nested checks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Hilt's view-model factory: this screen's view model gets its repository from the activity component. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = DaggerActivityComponent.builder()
        .activityModule(ActivityModule(this)).appComponent(NormeZo.get(this).appComponent).build().groupMemberViewModelFactory()

    /**
     * Up in the toolbar closes the screen; the item is still passed to the superclass, and its
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
