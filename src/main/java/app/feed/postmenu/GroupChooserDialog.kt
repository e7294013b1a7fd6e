/*
 * A dialog fragment listing joinable groups from GroupsViewModel, each row with a join button.
 * Dependencies are injected in onAttach, so they are ready before onViewCreated uses them.
 * onViewCreated observes loading, the group list and join results, then asks for the groups.
 * Tapping a non-private group calls the view model's join directly. Tapping a private group first
 * shows a confirm dialog, then starts the access-code screen. The row and group id are kept in
 * fields that the activity-result callback reads when that screen returns OK.
 */
package app.feed.postmenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.content.Group as Group2
import app.databinding.BaseActionBinding
import di.DaggerActivityComponent
import modules.ActivityModule
import app.education.EducationPresenter
import app.repository.AppCache
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.report.GroupExclusiveDialogFragment
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupChooserItem
import com.scottyab.rootbeer.RootBeer
import javax.inject.Inject

/**
 * The "join a group" popup of the feed: groups the user may join, each with a join button; a
 * joined row shows it is joined, and skipping remembers when the popup was last skipped. Shown
 * from the groups tab and the group posts (tag "GroupChooser.Dialog").
 */
class GroupChooserDialog : DialogFragment() {

    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var groupsViewModel: GroupsViewModel

    @Inject
    lateinit var rootBeer: RootBeer

    lateinit var binding: BaseActionBinding

    /**
     * The adapter holds one GroupChooserItem per group and is refilled in full on each emission of
     * the groups list.
     */
    val adapter = EducationPresenter()
    var groupsLoaded = false

    /** A join tapped on a row joins that group; an exclusive one with its access code, as its page does. */
    val groupListener = GroupChooserItem.Listener { group: Group2, position: Int ->
        Analytics.Events.trackEventWithParams("group_join_popup", mapOf("group_id" to group.id))
        // Only groups whose privacy equals PRIVATE_GROUP go through the code path. return@Listener
        // stops that path from also calling join.
        if (group.privacy == GroupActivityV2.PRIVATE_GROUP) {
            GroupExclusiveDialogFragment().apply {
                callback = GroupExclusiveDialogFragment.OnConfirmListener {
                    // These fields are written just before launch because the result callback
                    // receives neither the row nor the group id.
                    codePosition = position
                    codeGroupId = group.id
                    accessCodeLauncher.launch(Intent(requireContext(), GroupJoinExclusiveActivity::class.java))
                }
            }.show(childFragmentManager, "GroupChooser.Exclusive")
            return@Listener
        }
        groupsViewModel.join(group.id, position)
    }

    /** The row (and its group) whose group is joined on the access-code screen. */
    private var codePosition = 0
    private var codeGroupId = 0

    /** A join with the code marks the row joined, reloads the user's groups and tells the main screen, as a join here does. */
    private val accessCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The callback acts only on RESULT_OK. Then the row at codePosition gets the joined
            // payload instead of a full reload, the user's groups reload with true, and the main
            // view model, if injected, receives the join result.
            adapter.updateItem(codePosition, GroupChooserItem.GroupJoinedPayload())
            groupsViewModel.loadMyGroups(true)
            mainActivityViewModel?.mutableCountryTab?.value = GroupsViewModel.JoinGroupResult(codeGroupId, codePosition)
        }
    }
    val selectionListener get() = groupListener

    /**
     * Injection happens here, before onCreateView, because the later lifecycle methods use the
     * injected members. The cast throws unless the host activity is an AppCompatActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(requireActivity() as androidx.appcompat.app.AppCompatActivity))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_chooser, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        adapter.setLifecycleOwner(viewLifecycleOwner)
        // Skipping remembers when the popup was last put away.
        binding.buttonText.setOnClickListener {
            Analytics.Events.trackEvent("skip_join_popup")
            appCacheRepository.setLanguageCode(org.joda.time.DateTime().toString())
            dismiss()
        }
        binding.iconButton.setOnClickListener { dismiss() }
        // The spinner shows only for true; null and false both hide it.
        groupsViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        groupsViewModel.groups.observe(viewLifecycleOwner) { groups ->
            val items = groups.orEmpty().map { GroupChooserItem(it, groupListener) }.toMutableList<SimpleAdapterItem>()
            // Clearing before adding replaces the whole list on every emission; a null list leaves
            // it empty.
            adapter.clear()
            adapter.addItems(*items.toTypedArray())
            groupsLoaded = true
        }
        // Join outcomes are handled by ScreenEventHandler with kind 3 and this dialog as its
        // target.
        groupsViewModel.joinResult.observe(viewLifecycleOwner, app.callbacks.ScreenEventHandler(3, this))
        // The groups are requested last, after every observer is attached. The true argument is
        // the firstLoad flag that loadSuggestedGroups also passes on.
        groupsViewModel.loadGroups(true)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmField
        val defaultOffset = 0
    }

    /** The main screen's view model, told of a join (app.callbacks.ScreenEventHandler kind 3): Recent posts reload. */
    @Inject @JvmField var mainActivityViewModel: app.main.MainViewModel? = null
}
