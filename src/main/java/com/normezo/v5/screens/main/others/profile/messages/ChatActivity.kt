/*
 * Shows a one-to-one or group chat kept in the Firebase Realtime Database, where
 * "conversation/<id>/messages" holds only message keys and each message body is read separately
 * from "message/<key>". On start the activity either takes the conversation id from the intent or
 * asks ChatRepository for one. A single-value read then attaches mChildListener to the newest 20
 * keys, and each delivered key triggers a body read that marks the message read and puts it at the
 * bottom of the reversed list. Scrolling up runs mPaginationListener over older keys ending at
 * mEndAtKey. Sending pushes a node under "message", creating a conversation first when none
 * exists. Job-post extras can add an automatic first message and a delayed auto-reply, and block
 * checks on resume can replace the input area with a notice.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.util.EndlessScrollListener
import app.logging.AppUtils as LogUtil
import app.ui.util.ToastUtils as MessageUtil
import app.ui.util.NetworkUtils as NetworkUtil
import app.model.enums.ConnectionFilter as BlockerType
import app.repository.AppCache as AppCacheRepository
import app.repository.getUser
import app.repository.ChatRepository
import app.repository.SocialNetworkRepository
import app.repository.UserRepository
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.peldalix.normezo.entity.http.response.profile.message.Chat
import com.peldalix.normezo.entity.http.response.social.connections.get.DisplayPhoto as GroupDisplayPhoto
import com.peldalix.normezo.entity.http.response.social.connections.get.User as GroupUser
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.util.FirebaseUtil
import app.analytics.Analytics as AnalyticsLogger
import app.misc.ImageLoader.loadImage
import app.misc.CoroutineLauncher.Companion.openUserProfile
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.di.component.RepositoryComponent
import modules.ActivityModule
import app.utils.ErrorMessenger as ApiErrorHandler
import app.post.ui.ToolbarActivity as BaseToolbarActivity

import kotlinx.android.synthetic.main.activity_chat.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class ChatActivity : BaseToolbarActivity() {
    @Inject
    lateinit var appCacheRepository: AppCacheRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var socialNetworkRepository: SocialNetworkRepository

    /**
     * Points at conversation/<id>/messages once an id is known and is reassigned on every requery;
     * onDestroy detaches mChildListener from whatever it last points at.
     */
    private var mMessageRef: DatabaseReference? = null

    private lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var mAdapter: ChatAdapter

    /**
     * True when a conversation is known to exist, so a send writes straight to the message node.
     * It becomes false only after checkIfMessagesExist finds no conversation, which routes the
     * next send through createNewConvo, and createNewConvo sets it back to true.
     */
    private var hasFirstSend: Boolean? = null

    /**
     * Stays 0 when the intent has no other_id extra.
     */
    private var mOtherUserId = 0
    /**
     * Set when a key arrives and cleared when its body read returns; onLoadMore will not start
     * another page while it is true.
     */
    private var mIsRunning = false
    /**
     * Makes sure only the first key a listener delivers after a reset is stored in mEndAtKey.
     * orderByKey delivers children in ascending order, so that key is the oldest in the window and
     * becomes the endAt bound for the next page.
     */
    private var mIsEndKey = false
    private var isNewPost = false
    /**
     * Cleared after the first completed send while mJobPost is set, so the recruiter auto-reply is
     * scheduled at most once per activity.
     */
    private var isNewJobPost = true
    private var mConversationId: String? = ""
    private var mConversationType: String? = ""
    private var mOtherName: String? = ""
    private var mOtherPhotoUrl: String? = ""
    private var mJobPost: String? = ""
    private var mEndAtKey: String? = ""
    /**
     * Member ids as strings, with the current user appended. Its size is compared with
     * mGroupMembers to tell whether every member profile has been loaded.
     */
    private var mGroupMemberIds = arrayListOf<String>()
    private var mGroupMembers = arrayListOf<GroupUser>()
    /**
     * Keeps every pagination query so onDestroy can detach mPaginationListener from each of them.
     */
    private val mPaginationQueries = arrayListOf<Query>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat)

        // Injection has to run before anything below reads the repositories; the adapter at the
        // adapter setup already needs appCacheRepository.
        initComponent().inject(this)

        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        mIsRunning = false
        mIsEndKey = false
        hasFirstSend = true
        // A missing extra leaves null here, which sends start-up down the checkIfMessagesExist
        // path further below.
        mConversationId = intent.getStringExtra("conversation_id")
        mConversationType = intent.getStringExtra("conversation_type")
        mOtherUserId = intent.getIntExtra("other_id", 0)
        mOtherName = intent.getStringExtra("other_name")
        mOtherPhotoUrl = intent.getStringExtra("other_photo")
        mJobPost = intent.getStringExtra("job_post")
        isNewPost = intent.getBooleanExtra("is_new_post", false)

        tvToolbarTitle.text = mOtherName
        // Profile navigation is offered only for one-to-one chats; a group has no single other
        // user.
        tvToolbarTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if ("group" != mConversationType) {
                    openUserProfile(this@ChatActivity, mOtherUserId, mOtherPhotoUrl, mOtherName)
                }
            }
        })

        ivOptions.visibility = View.GONE

        ivSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (NetworkUtil.isConnected(this@ChatActivity)) {
                    // Trimming removes every character up to and including a space, but it is used
                    // only for the emptiness test. The untrimmed text is what gets sent, so "  hi
                    // " is sent with its spaces and "   " is not sent at all.
                    val messageContent = etMessage.text.toString().trim { it <= ' ' }

                    if (messageContent != "") {
                        sendMessageToFirebase(
                            appCacheRepository.getUser()?.id ?: 0,
                            appCacheRepository.getUser()?.fullName ?: "",
                            appCacheRepository.getUser()?.displayPhoto?.url ?: "",
                            etMessage.text.toString()
                        )
                        // The field is cleared right away, before the write completes or a
                        // conversation is created.
                        etMessage.setText("")
                    }
                } else {
                    MessageUtil.showSnackbar(
                        this@ChatActivity, R.string.error_internetconnection, Toast.LENGTH_SHORT,
                        R.id.rlMain
                    )
                }
            }
        })

        ivPhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if ("group" != mConversationType) {
                    openUserProfile(this@ChatActivity, mOtherUserId, mOtherPhotoUrl, mOtherName)
                }
            }
        })

        // The adapter takes the cached user with !!, so a user must already be cached when the
        // chat opens.
        mAdapter = ChatAdapter(this, mConversationType, appCacheRepository.getUser()!!)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With reverseLayout, position 0 sits at the bottom. addBefore therefore shows the newest
        // message at the bottom, scrollToPosition(0) reveals it, and addAfter stacks older pages
        // above.
        mLayoutManager.reverseLayout = true
        rvChat.layoutManager = mLayoutManager
        rvChat.adapter = mAdapter

        loadImage(this, mOtherPhotoUrl ?: "", ivPhoto)

        if ("group" == mConversationType) {
            mGroupMembers = arrayListOf()
            // The current user is appended only when the extra gave at least one id. For example,
            // ["12","34"] becomes ["12","34","<own id>"], with size 3.
            mGroupMemberIds = intent.getStringArrayListExtra("other_users") ?: arrayListOf()
            if (mGroupMemberIds.isNotEmpty()) {
                mGroupMemberIds.add("${appCacheRepository.getUser()?.id}")
            }
            ivOptions.visibility = View.VISIBLE
            ivOptions.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Each completed member read adds exactly one GroupUser, so equal sizes mean
                    // the profiles are ready and the dialog can open without refetching.
                    if (mGroupMembers.size == mGroupMemberIds.size) {
                        GroupConvoDialog.newInstance(mGroupMembers)
                            .show(supportFragmentManager, "GroupConvoTag")
                    } else {
                        fetchGroupMembersInfo(true)
                    }
                }
            })

            // Prefetches member profiles without opening the dialog, so a later tap can show it at
            // once.
            fetchGroupMembersInfo(false)
        }

        // The spinner and the empty label both stay up until mValueListener or the first
        // onChildAdded changes them.
        pbLoadingCenter.visibility = View.VISIBLE
        tvEmpty.visibility = View.VISIBLE

        if (mConversationId == null) {
            checkIfMessagesExist()
        } else {
            mMessageRef = FirebaseUtil.getDatabaseReference().child("conversation").child(mConversationId ?: "")
                .child("messages")
            // The single-value read only acts as a gate. Its data is ignored, and mValueListener
            // attaches the live child listener once it returns. createMessageOnJobPost on the next
            // line does not wait for it.
            mMessageRef?.orderByKey()?.limitToLast(20)?.addListenerForSingleValueEvent(mValueListener)
            createMessageOnJobPost()
        }
    }

    /**
     * Handles both outcomes by hiding the centre spinner. On success it rebuilds the same messages
     * reference and attaches mChildListener to the last 20 keys, which delivers the existing keys
     * and then every key added later.
     */
    private val mValueListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            pbLoadingCenter.visibility = View.GONE
            // The empty label stays visible until onChildAdded hides it, so a conversation with no
            // messages keeps showing it.
            tvEmpty.visibility = View.VISIBLE

            mMessageRef = FirebaseUtil.getDatabaseReference().child("conversation").child(mConversationId ?: "")
                .child("messages")
            mMessageRef?.orderByKey()?.limitToLast(20)?.addChildEventListener(mChildListener)
        }

        override fun onCancelled(databaseError: DatabaseError) {
            pbLoadingCenter.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Each event carries only a key from the conversation node. The message body is fetched from
     * "message/<key>" with a one-off read before it reaches the adapter.
     */
    private val mChildListener: ChildEventListener = object : ChildEventListener {
        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildKey: String?) {
            tvEmpty.visibility = View.GONE

            mIsRunning = true
            if (!mIsEndKey) {
                mEndAtKey = dataSnapshot.key
                mIsEndKey = true
            }

            // Marking a message read writes to message/<key>/read_by, not to the conversation
            // node, so it never triggers this child listener again.
            FirebaseUtil.getDatabaseReference().child("message")
                .child(dataSnapshot.key ?: "").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        pbLoadingCenter.visibility = View.GONE

                        mIsRunning = false

                        val message = snapshot.getValue(Chat::class.java)

                        var isSeenByMe = false
                        val readBy = message?.read_by ?: arrayListOf()
                        readBy.forEach {
                            // Compares the list's Int values with the cached user's id; when no
                            // user is cached the id is null and no entry matches.
                            if (it.equals(appCacheRepository.getUser()?.id)) {
                                isSeenByMe = true
                            }
                        }

                        // When the current user is missing from read_by, the id (0 if no user is
                        // cached) is appended and the whole list is written back. For example,
                        // read_by [5] seen by user 9 becomes [5, 9].
                        if (!isSeenByMe) {
                            val seenList: ArrayList<Int> = if (message?.read_by != null) {
                                message.read_by ?: arrayListOf()
                            } else {
                                arrayListOf()
                            }
                            seenList.add(appCacheRepository.getUser()?.id ?: 0)
                            FirebaseUtil.getDatabaseReference().child("message")
                                .child(dataSnapshot.key ?: "").child("read_by").setValue(seenList)
                        }

                        ivSend.isEnabled = true
                        // A missing body makes the !! throw, and the catch below logs it, so that
                        // key adds no row.
                        mAdapter.addBefore(message!!)
                        rvChat.layoutManager?.scrollToPosition(0)
                    } catch (e: Exception) {
                        pbLoadingCenter.visibility = View.GONE
                        ivSend.isEnabled = true
                        LogUtil.logException(applicationContext, javaClass, e)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    pbLoadingCenter.visibility = View.GONE
                }
            })
        }

        override fun onChildChanged(
            snapshot: DataSnapshot,
            previousChildKey: String?
        ) {
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {}

        override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildKey: String?) {}

        // A cancelled live query shows the centre spinner again and logs the database error.
        override fun onCancelled(databaseError: DatabaseError) {
            pbLoadingCenter.visibility = View.VISIBLE
            LogUtil.logException(applicationContext, javaClass, databaseError.toException())
        }
    }

    /**
     * The same instance is attached to every page query, so lastTimeStamp is shared across all
     * pages and always holds the time stamp of the most recently appended older message.
     */
    private val mPaginationListener: ChildEventListener = object : ChildEventListener {
        var lastTimeStamp: Long = 0

        override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildKey: String?) {
            mIsRunning = true

            if (!mIsEndKey) {
                mEndAtKey = dataSnapshot.key
                mIsEndKey = true
            }

            // Each paged key is resolved to its body with a one-off read, the same way
            // mChildListener does it.
            FirebaseUtil.getDatabaseReference().child("message").child(dataSnapshot.key!!)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        mIsRunning = false

                        val message = snapshot.getValue(Chat::class.java)

                        var isSeenByMe = false
                        val readBy = message?.read_by ?: arrayListOf()
                        readBy.forEach {
                            if (it.equals(appCacheRepository.getUser()?.id)) {
                                isSeenByMe = true
                            }
                        }

                        if (!isSeenByMe) {
                            val seenList: ArrayList<Int> = if (message?.read_by != null) {
                                message.read_by ?: arrayListOf()
                            } else {
                                arrayListOf()
                            }
                            seenList.add(appCacheRepository.getUser()?.id ?: 0)
                            FirebaseUtil.getDatabaseReference().child("message")
                                .child(dataSnapshot.key!!).child("read_by").setValue(seenList)
                        }

                        ivSend.isEnabled = true

                        // Skip a message with the same time stamp as the last one added
                        if (message == null || (message.time_stamp != lastTimeStamp)) {
                            mAdapter.addAfter(message ?: Chat())
                            lastTimeStamp = message?.time_stamp ?: 0
                        }
                    } catch (e: Exception) {
                        ivSend.isEnabled = true
                        LogUtil.logException(applicationContext, javaClass, e)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            })
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildChanged(
            snapshot: DataSnapshot,
            previousChildKey: String?
        ) {
        }

        override fun onChildMoved(
            dataSnapshot: DataSnapshot,
            previousChildKey: String?
        ) {
        }

        override fun onCancelled(databaseError: DatabaseError) {
            LogUtil.logException(applicationContext, javaClass, databaseError.toException())
        }
    }

    /**
     * Builds the injection component from an activity module and the application-wide component.
     */
    private fun initComponent(): RepositoryComponent {
        return DaggerRepositoryComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
    }

    /**
     * Asks the repository for a conversation with mOtherUserId. On success it stores the id and
     * starts the same gated read as onCreate. Otherwise it clears hasFirstSend so the first send
     * creates the conversation. createMessageOnJobPost runs only after the response, so a job-post
     * message takes whichever send path now applies.
     */
    private fun checkIfMessagesExist() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = chatRepository.getConversationId(mOtherUserId)
            // The spinner is hidden whatever the response is, so an error leaves the chat empty
            // but usable.
            pbLoadingCenter.visibility = View.GONE
            val conversationId = response.data
            if (response.error == null && conversationId != null) {
                mConversationId = conversationId
                mMessageRef = FirebaseUtil.getDatabaseReference().child("conversation").child(conversationId)
                    .child("messages")
                mMessageRef?.orderByKey()?.limitToLast(20)?.addListenerForSingleValueEvent(mValueListener)
            } else {
                hasFirstSend = false
            }
            createMessageOnJobPost()
        }
    }

    /**
     * Has two paths. Without a conversation it hands everything to createNewConvo, which later
     * calls back here. With one, it pushes a new message node that carries conversation_key.
     */
    private fun sendMessageToFirebase(
        userId: Int,
        userName: String,
        photoUrl: String,
        content: String
    ) {
        if (!hasFirstSend!!) {
            // The send button is swapped for a progress bar until createNewConvo restores it.
            ivSend.visibility = View.GONE
            pbLoading!!.visibility = View.VISIBLE

            val readBy = arrayListOf<Int>()
            readBy.add(appCacheRepository.getUser()?.id ?: 0)
            readBy.add(mOtherUserId)

            // No conversation yet: create one before sending
            createNewConvo(mOtherUserId, userName, content, userId, photoUrl)
        } else {
            // read_by always starts with the cached current user's id, even when userId belongs to
            // someone else, as in auto-replies.
            val readBy: ArrayList<Int> = arrayListOf()
            readBy.add(appCacheRepository.getUser()?.id ?: 0)
            val sendMap: HashMap<String, Any?> = HashMap()
            sendMap["name"] = userName
            sendMap["content"] = content
            sendMap["user_id"] = userId
            sendMap["type"] = "normal"
            sendMap["photo_url"] = photoUrl
            // The server replaces this placeholder with its own time in milliseconds when it
            // applies the write, so time_stamp follows the server clock.
            sendMap["time_stamp"] = ServerValue.TIMESTAMP
            sendMap["conversation_key"] = mConversationId
            sendMap["read_by"] = readBy
            sendMap["origin"] = "android"

            // push() creates a unique key ordered by creation time, so ordering by key follows
            // sending order.
            val newMessage = FirebaseUtil.getDatabaseReference().child("message").push()
            // The completion runs whether or not databaseError is null, so the auto-reply check
            // and the analytics event fire even after a failed write.
            newMessage.setValue(sendMap, object : DatabaseReference.CompletionListener {
                override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
                    // The first completed send while a job post is pending schedules the recruiter
                    // auto-reply. Clearing mJobPost and isNewJobPost first stops the auto-reply's
                    // own completion, which passes through this same listener, from scheduling
                    // another.
                    if (mJobPost != null && isNewJobPost) {
                        val message =
                            getString(R.string.chat_autoreply_text_body)
                        autoReplyOnJobPost(message)
                        mJobPost = null
                        isNewJobPost = false
                    }
                    val log: HashMap<String, Any> = HashMap()
                    log["user_id"] = userId
                    log["type"] =
                        if ("group" != mConversationType) "solo" else "group"
                    AnalyticsLogger.logEvent("send_message", log)
                }
            })
        }
    }

    /**
     * Creates the conversation through the repository. On success it stores the id, marks the
     * conversation as existing and attaches mChildListener directly, skipping the mValueListener
     * gate. It then calls sendMessageToFirebase again, which now takes the direct-write path. On
     * failure the error is shown and the already-cleared text is not sent.
     */
    private fun createNewConvo(
        aUserid: Int,
        senderName: String,
        message: String,
        senderId: Int,
        senderPhoto: String
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = chatRepository.createConversation(aUserid)
            // The send button comes back whatever the outcome, which undoes the swap made before
            // this call.
            pbLoading.visibility = View.GONE
            ivSend.visibility = View.VISIBLE
            val conversationId = response.data
            if (response.error == null && conversationId != null) {
                mConversationId = conversationId
                hasFirstSend = true
                mMessageRef = FirebaseUtil.getDatabaseReference().child("conversation").child(conversationId)
                    .child("messages")
                mMessageRef?.orderByKey()?.limitToLast(20)?.addChildEventListener(mChildListener)
                sendMessageToFirebase(senderId, senderName, senderPhoto, message)
            } else {
                ApiErrorHandler.handle(this@ChatActivity, response.error)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs the block checks again and rebuilds the scroll listener every time the screen resumes.
     */
    override fun onResume() {
        super.onResume()

        getBlocked()

        try { // callback on bottom reached
            // Clearing first keeps one EndlessScrollListener attached, instead of one more per
            // resume.
            rvChat.clearOnScrollListeners()
            rvChat.addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
                override fun onLoadMore(page: Int) {
                    // Paging starts only when no body read is pending and at least 20 rows are
                    // loaded, that is, when the first window was full. With 7 messages there is no
                    // older page, and nothing is queried.
                    if (!mIsRunning) {
                        if (mAdapter.itemCount >= 20) {
                            // Resetting the flag lets the first key of this page become the next
                            // endAt bound.
                            mIsEndKey = false
                            mMessageRef = FirebaseUtil.getDatabaseReference().child("conversation")
                                .child(mConversationId ?: "").child("messages")
                            // This asks for the 20 keys up to and including mEndAtKey, so the
                            // boundary message comes back again.
                            val query = mMessageRef?.orderByKey()?.endAt(mEndAtKey)?.limitToLast(20)
                            query!!.addChildEventListener(mPaginationListener)
                            mPaginationQueries.add(query)
                            System.gc()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            LogUtil.logException(applicationContext, ChatActivity::class.java, e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Live listeners are detached here so no Firebase callback reaches the views after
        // destruction.
        mMessageRef?.removeEventListener(mChildListener)
        mPaginationQueries.forEach { it.removeEventListener(mPaginationListener) }
    }

    /**
     * First checks whether the current user has blocked the other user. Only if not does it go on
     * to check whether the current user has been blocked.
     */
    private fun getBlocked() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = socialNetworkRepository.getBlockedUsers()
            if (response.error == null) {
                // A null list makes the comparison false, so the check falls through to
                // getBlockers.
                if (response.data?.data?.any { it.id == mOtherUserId } == true) {
                    showBlockMessage(true)
                } else {
                    getBlockers()
                }
            } else {
                ApiErrorHandler.handle(this@ChatActivity, response.error)
            }
        }
    }

    private fun getBlockers() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = userRepository.getBlockerPopular(BlockerType.BLOCKER.value)
            if (response.error == null) {
                val blockerIds = arrayListOf<Int>()
                val blockers = response.data
                if (blockers != null) {
                    // Collects blocker ids, using 0 for a blocker without an id.
                    blockers.data.forEach { blocker ->
                        LogUtil.logDebug(this@ChatActivity, "Blocker: ${blocker.firstName} ${blocker.lastName}")
                        blockerIds.add(blocker.id ?: 0)
                    }

                    // In a group, one blocker among the member ids is enough to show the notice.
                    // The list also holds the current user's own id.
                    if ("group" == mConversationType) {
                        for (item in mGroupMemberIds) {
                            if (blockerIds.contains(item.toInt())) {
                                showBlockMessage(false)
                                break
                            }
                        }
                    } else {
                        if (blockerIds.contains(mOtherUserId)) {
                            showBlockMessage(false)
                        }
                    }
                }
            } else {
                LogUtil.logException(applicationContext, javaClass, Throwable(response.error?.message))
            }
        }
    }

    /**
     * Covers two job-post cases. A job_post extra on a chat that is not a new post is sent as the
     * current user's message, and that send's completion then triggers the recruiter auto-reply. A
     * new post instead schedules the job-request auto-reply once and clears isNewPost.
     */
    private fun createMessageOnJobPost() {
        if (mJobPost != null && !isNewPost) {
            sendMessageToFirebase(
                appCacheRepository.getUser()?.id ?: 0,
                appCacheRepository.getUser()?.fullName ?: "",
                appCacheRepository.getUser()?.displayPhoto?.url ?: "",
                mJobPost ?: ""
            )
        }
        if (isNewPost) {
            val message = getString(R.string.chat_jobrequestautoreply_text_body)
            autoReplyOnJobPost(message)
            isNewPost = false
        }
    }

    /**
     * Clears the member list and reads each member's user node once. Each listener keeps the
     * 1-based position its id had when the read was started.
     */
    private fun fetchGroupMembersInfo(willLaunch: Boolean) {
        mGroupMembers.clear()
        if (mGroupMemberIds.isNotEmpty()) {
            var count = 1
            mGroupMemberIds.forEach { userId ->
                // Position of this member, taken when its listener is added
                val position = count
                FirebaseUtil.getDatabaseReference().child("user").child(userId)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // Concatenating with "" turns a missing field into the text "null" instead
                        // of a null value.
                        val fn =
                            "" + dataSnapshot.child("first_name").value
                        val ln =
                            "" + dataSnapshot.child("last_name").value
                        val dp =
                            "" + dataSnapshot.child("display_photo").value
                        val groupUser =
                            GroupUser(
                                null,
                                GroupDisplayPhoto(dp),
                                fn, userId.toInt(),
                                ln, ""
                            )
                        mGroupMembers.add(groupUser)

                        // Display group convo details when all user details are fetched
                        if (position == mGroupMemberIds.size && willLaunch) {
                            try {
                                GroupConvoDialog.newInstance(
                                    mGroupMembers
                                )
                                    .show(supportFragmentManager, "GroupConvoTag")
                            } catch (e: Exception) {
                                LogUtil.logException(applicationContext, javaClass, e)
                            }
                            FirebaseUtil.getDatabaseReference().child("user")
                                .child(userId).removeEventListener(this)
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })
                count++
            }
        }
    }

    /**
     * Hides the input row, shows the block bar, and re-anchors the message list above the block
     * bar so old messages stay readable.
     */
    private fun showBlockMessage(isBlocked: Boolean) {
        rlChat.visibility = View.GONE
        rlBlock.visibility = View.VISIBLE

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ABOVE, R.id.rlBlock)
        rvChat.layoutParams = params

        // True means the current user blocked the other person, named in the text. False means the
        // current user was blocked, which gets a generic line.
        if (isBlocked) {
            tvBlockMessage.text =
                getString(R.string.profile_text_youhaveblocked, mOtherName)
        } else {
            tvBlockMessage.text =
                "You can no longer reply to this conversation"
        }
    }

    /**
     * After a 750 ms delay it fetches the other user's profile. Only when that user's role is
     * "recruiter" does it send the message under the recruiter's own id, name and photo, so the
     * reply appears to come from them.
     */
    private fun autoReplyOnJobPost(message: String) {
        // Handler() with no argument uses the current thread's looper, so the delayed block runs
        // on the main thread.
        val handler = Handler()
        handler.postDelayed({
            lifecycleScope.launch(Dispatchers.Main) {
                val response = userRepository.getUserProfile(mOtherUserId)
                if (response.error == null) {
                    val user = response.data
                    if (user != null && "recruiter" == user.role) {
                        sendMessageToFirebase(
                            user.id,
                            user.fullName,
                            user.displayPhoto?.url ?: "",
                            message
                        )
                    }
                } else {
                    ApiErrorHandler.handle(this@ChatActivity, response.error)
                }
            }
        }, 750L)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only this exact request and result code pair shows the confirmation, filled with the
        // name extra from the returned intent.
        if (requestCode == 434 && resultCode == 404) {
            val name =
                data?.getStringExtra("name")
            MessageUtil.showMessage(
                this,
                getString(R.string.success_blocked_user, name),
                1
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
