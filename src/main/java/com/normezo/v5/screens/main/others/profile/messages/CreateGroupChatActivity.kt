/*
 * Shows the users the signed-in user follows and lets them pick some to start a chat with. The
 * list loads in pages through an endless scroll listener, and typing three or more characters
 * replaces it with search results. `skip`, `isRunning` and `searchKey` are shared by the loading
 * and search methods to track the offset, block overlapping page loads and stop paging during a
 * search. Picking one user opens or creates a solo conversation. Picking several asks for a title,
 * creates a group conversation, writes a first message to the Firebase `message` node and then
 * opens `ChatActivity`.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.NetworkUtils as LoadingDialog
import app.logging.AppUtils as CrashLogger
import app.ui.util.EndlessScrollListener
import app.ui.util.ToastUtils as SnackbarUtil
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ServerValue
import app.model.enums.ConnectionFilter
import com.peldalix.normezo.common.enums.ConversationType
import app.validation.errors.ErrorCode as ErrorType
import app.repository.AppCache as AppCacheRepository
import app.repository.getUser
import app.repository.ChatRepository
import app.repository.SocialNetworkRepository
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.request.chat.ChatBody
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.util.FirebaseUtil as FirebaseProvider
import app.analytics.Analytics as AnalyticsTracker
import app.utils.ErrorMessenger as ErrorHandler
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.di.component.RepositoryComponent
import modules.ActivityModule
import app.post.ui.ToolbarActivity as BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_create_group_chat.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * Repositories are null until `onCreate` runs `initComponent().inject(this)`, so no loading method
 * may run before that call.
 */
class CreateGroupChatActivity : BaseToolbarActivity() {

    @Inject
    lateinit var appCacheRepository: AppCacheRepository

    @Inject
    lateinit var socialNetworkRepository: SocialNetworkRepository

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var userRepository: UserRepository

    private lateinit var adapter: CreateChatAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Offset for the next `getConnections` call, equal to the number of followed users loaded so
     * far. If the first page returns 20 items, `skip` becomes 20 and the next `getMore` asks from
     * 20.
     */
    private var skip: Int = 0
    /**
     * True while a `getMore` request is in flight. The scroll listener checks it so that only one
     * page load runs at a time.
     */
    private var isRunning: Boolean = false
    /**
     * Non-empty only while search results are shown. Set in `onQueryTextChange` and reset by
     * `getInitial`.
     */
    private var searchKey = ""

    private val adapterListener: CreateChatAdapter.Listener = object : CreateChatAdapter.Listener {

    }

    /**
     * METHOD
     */
    private fun getInitial() {
        // Resets to the first page: clears the list, offset and search state, then fetches from
        // offset 0 with the shimmer placeholder showing until the response arrives.
        rvUsers.showShimmerAdapter()
        skip = 0
        searchKey = ""
        adapter.clear()

        lifecycleScope.launch(Dispatchers.Main) {
            // Falls back to id 0 when no user is cached.
            val getUserId = appCacheRepository.getUser()?.id ?: 0

            val response = socialNetworkRepository.getConnections(getUserId, ConnectionFilter.FOLLOWING.value, skip)

            when (response.error == null) {
                true -> {
                    rvUsers.hideShimmerAdapter()
                    // A successful response with null data leaves the list empty and the
                    // empty-state text hidden.
                    if (response.data != null) {
                        val response = response.data as GetConnectionResponse

                        when (response.items.isNotEmpty()) {
                            true -> {
                                adapter.addItems(ArrayList(response.items))
                                skip = skip + response.items.size
                            }
                            else -> {
                                tvEmpty.text = getString(R.string.emptystate_following_following)
                                tvEmpty.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                else -> {
                    rvUsers.hideShimmerAdapter()
                    // This error type is only sent to the crash log with no message to the user.
                    // Every other error goes to `ErrorHandler`.
                    when (response.error?.type) {
                        ErrorType.GetSocialNetworkSuggestionError -> {
                            CrashLogger.log(applicationContext, javaClass, Throwable(response.error?.message))
                        }
                        else -> {
                            ErrorHandler.handle(this@CreateGroupChatActivity, response.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the next page at offset `skip` and appends it. Called only from the scroll listener
     * after it sets `isRunning`, so every exit path must clear `isRunning` again.
     */
    private fun getMore() {
        // Search results are not paged, so scrolling during a search does nothing apart from
        // releasing the guard.
        if (searchKey.isNotEmpty()) {
            isRunning = false
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val getUserId = appCacheRepository.getUser()?.id ?: 0

            val response = socialNetworkRepository.getConnections(getUserId, ConnectionFilter.FOLLOWING.value, skip)

            if (response.error == null) {
                val data = response.data
                // An empty page adds nothing and leaves `skip` unchanged, so a later scroll asks
                // for the same offset again.
                if (data != null && data.items.isNotEmpty()) {
                    adapter.addItems(ArrayList(data.items))
                    skip = skip + data.items.size
                }
            } else {
                ErrorHandler.handle(this@CreateGroupChatActivity, response.error)
            }

            // Cleared after both success and error, so a failed page can be retried by scrolling.
            isRunning = false
        }
    }

    /**
     * The search results replace the list. skip is set to the result count, and getMore does not
     * page while a search is shown.
     */
    private fun searchUser(searchKey: String) {
        // The shimmer was shown by `onQueryTextChange` before this call. On error it is hidden and
        // the previous list stays as it was.
        lifecycleScope.launch(Dispatchers.Main) {
            val getUserId = appCacheRepository.getUser()?.id ?: 0

            val response = socialNetworkRepository.searchConnections(getUserId, ConnectionFilter.FOLLOWING.value, searchKey)

            rvUsers.hideShimmerAdapter()
            if (response.error == null) {
                val data = response.data
                adapter.clear()
                skip = 0
                if (data != null) {
                    adapter.addItems(ArrayList(data.items))
                    skip = data.items.size
                }
            } else {
                ErrorHandler.handle(this@CreateGroupChatActivity, response.error)
            }
        }
    }

    /**
     * Opens the one-to-one chat with `receiverId`, first creating it when the server reports none
     * exists. Either response feeds the same success or error handling below.
     */
    private fun getConversations(receiverId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            var response = chatRepository.getConversations(receiverId)
            // No conversation with the user yet: it is created, as ChatActivity creates one on a first send.
            if (response.error?.type == ErrorType.GetChatConversationNotFound) {
                response = chatRepository.createChat(ChatBody(type = ConversationType.SOLO.value, title = "", receiverIds = listOf(receiverId)))
            }

            // Closes the loading dialog shown by the confirm button before this call, whether the
            // request succeeded or not.
            LoadingDialog.dismiss()

            if (response.error == null) {
                val data = response.data

                val intent = Intent(this@CreateGroupChatActivity, ChatActivity::class.java)
                // A null `data` still opens `ChatActivity`, with an empty conversation id.
                intent.putExtra("conversation_id", data?.conversationKey ?: "")
                intent.putExtra("conversation_type", "solo")

                // Finishing first removes this screen from the back stack, so leaving the chat
                // does not return to the user picker.
                finish()
                startActivity(intent)
            } else {
                ErrorHandler.handle(this@CreateGroupChatActivity, response.error)
            }
        }
    }

    private fun initComponent(): RepositoryComponent {
        return DaggerRepositoryComponent.builder()
                .activityModule(ActivityModule(this))
                .appComponent(NormeZo.get(this).appComponent)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initLayout(R.layout.activity_create_group_chat, getString(R.string.message_createchatgroup_text_title))

        initComponent().inject(this)

        this.isRunning = false

        this.tvEmpty.visibility = View.GONE
        this.adapter = CreateChatAdapter(context = this)
        this.adapter.listener = this.adapterListener

        this.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        this.rvUsers.setLayoutManager(this.layoutManager)
        this.rvUsers.addItemDecoration(DividerItemDecoration(this.rvUsers.context, this.layoutManager.orientation))
        this.rvUsers.setAdapter(this.adapter)

        // `EndlessScrollListener` calls `onLoadMore` as the list nears its end. The `isRunning`
        // check drops calls that arrive while a page is still loading.
        this.rvUsers.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                if (!isRunning) {
                    isRunning = true

                    getMore()

                    System.gc()
                }
            }
        })

        fabConfirm.setOnClickListener {
            val selectedUserIds = adapter.selectedUserIds
            if (selectedUserIds.size > 0 && selectedUserIds.isNotEmpty()) {
                // Exactly one selected id goes to the solo chat path. Two or more open the title
                // dialog for a group chat.
                if (selectedUserIds.size == 1) {
                    LoadingDialog.show(getActivityContext(), R.string.load_loading, true, false)

                    val id = selectedUserIds.first()

                    getConversations(id)
                } else {
                    val builder = AlertDialog.Builder(getActivityContext(), R.style.OldAlertDialogStyle)
                    val inflateView: View = this@CreateGroupChatActivity.layoutInflater.inflate(R.layout.dialog_group_chat, null)
                    builder
                            .setView(inflateView)

                    // The title field is handed to the listener, which reads its text only when OK
                    // is pressed.
                    val etTitle = inflateView.findViewById<EditText>(R.id.etTitle)
                    builder.setPositiveButton(getString(R.string.all_ok).toUpperCase(Locale.getDefault()),
                            ConfirmDialogListener(this@CreateGroupChatActivity, selectedUserIds, etTitle)
                    )
                    builder.setNegativeButton(getString(R.string.all_cancel).toUpperCase(Locale.getDefault())) { dialog, _ ->
                        dialog.dismiss()
                    }
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            } else {
                // Shown when no user is selected.
                SnackbarUtil.showSnackbar(getActivityContext(), R.string.error_noselectedusers, 0, R.id.rlMain)
            }
        }

        this.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Clearing the query restores the unfiltered first page. Queries of one or two
                // characters change nothing, and `"abc"` is the shortest that searches.
                if (query != null && query.isEmpty()) getInitial()

                if (query != null && query.length > 2) {
                    searchKey = query
                    rvUsers.showShimmerAdapter()

                    AnalyticsTracker.logSearch("user", query)

                    searchUser(query)
                }

                return false
            }
        })

        // The first page is loaded only after injection and the list setup above.
        getInitial()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates a group conversation on the server with the chosen ids and title, with a null title
     * sent as `""`. Only on success does it go on to `createMessage` with the new conversation
     * key.
     */
    private fun createNewConvo(userIds: List<Int>, title: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = chatRepository.createChat(ChatBody(
                    type = ConversationType.GROUP.value,
                    title = title ?: "",
                    receiverIds = userIds))

            if (response.error == null) {
                val data = response.data
                createMessage(title = title, conversationId = data?.conversationKey ?: "")
            }
        }
     }

    /**
     * Writes the group's first message, whose content is the title, then opens the conversation.
     * Each field reads the cached user again, with `0` or `""` when none is cached.
     */
    private fun createMessage(title: String?, conversationId: String) {
        val list = ArrayList<Int>()
        // The sender is listed as having read the message.
        list.add(appCacheRepository.getUser()?.id ?: 0)

        val msgMap = HashMap<String, Any?>()
        msgMap["name"] = appCacheRepository.getUser()?.fullName ?: ""
        msgMap["content"] = title ?: ""
        msgMap["user_id"] = appCacheRepository.getUser()?.id ?: 0
        msgMap["type"] = ConversationType.NORMAL.value
        msgMap["photo_url"] = appCacheRepository.getUser()?.displayPhoto?.url ?: ""
        // A placeholder that the Firebase server replaces with its own write time.
        msgMap["time_stamp"] = ServerValue.TIMESTAMP
        msgMap["conversation_key"] = conversationId
        msgMap["read_by"] = list
        msgMap["origin"] = "android"

        FirebaseProvider.database.reference
                .child("message")
                .push()
                .setValue(msgMap, object : DatabaseReference.CompletionListener {
                    // Runs once the write finishes. It records the send event, then replaces this
                    // screen with the chat, passing the title as the display name.
                    override fun onComplete(error: DatabaseError?, databaseReference: DatabaseReference) {
                        val map: HashMap<String, Any> = HashMap()
                        map["user_id"] = appCacheRepository.getUser()?.id ?: 0
                        // This path always creates a GROUP conversation, whatever the title.
                        map["type"] = ConversationType.GROUP.value
                        AnalyticsTracker.logEvent("send_message", map)

                        val intent = Intent(this@CreateGroupChatActivity, ChatActivity::class.java)
                        intent.putExtra("conversation_id", conversationId)
                        intent.putExtra("other_name", title)
                        intent.putExtra("conversation_type", ConversationType.GROUP.value)

                        LoadingDialog.dismiss()

                        finish()
                        startActivity(intent)
                    }
                })
    }

    /**
     * PRIVATE CLASS
     */
    private inner class ConfirmDialogListener(private val context: Context, private val list: List<Int>, private val text: EditText) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            createNewConvo(list, text.text.toString())

            dialog?.dismiss()
        }
    }
}
