package app.screens.callbacks

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

import app.analytics.Analytics as AnalyticsTracker

import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.MainActivity
import com.normezo.v5.screens.main.group.GroupChooserItem
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileAboutSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileGeneralSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.search.SearchResultsActivity

import common.Holder

import connections.NetworkFragment

import app.countries.GettingStartedViewModel

import download.FileDownloadTask

import app.newsfeed.NewsFeedFragment

import app.content.Group as Group2

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

import navigation.GroupNavigator

import network.NetworkType

import org.json.JSONObject

import app.feed.postmenu.GroupChooserDialog
import app.feed.postmenu.GroupRecentPostsFragment

import app.data.Profile

import app.reaction.ReactionFragment

import util.CharUtils

/**
 * Each instance serves one role, chosen by kind, and payload is cast to the owner type that role
 * expects; a mismatched kind and payload fails with a ClassCastException.
 */
class MultiCallback(
    val kind: Int,
    val payload: Any
) :
    FileDownloadTask.Callback,
    AnalyticsEventLogger,
    Observer<Any?>,
    io.reactivex.functions.Consumer<Any?>,
    ActivityResultCallback<Any?> {

    override fun onFile(f: File) {
        val slaves = payload as List<ActionFragment.Item>
        // Layout: 4-byte little-endian length of the JSON metadata, then float32 data per key
        val map: HashMap<String, Tensor>? = run {
            try {
                val fis = FileInputStream(f)
                // available() is taken as the whole file size, so the buffer holds only what the
                // stream reports at open time.
                val byteCount = fis.available()
                val stream = DataInputStream(fis)
                val buffer = ByteArray(byteCount)
                stream.readFully(buffer)
                stream.close()
                var pos = 0
                var m: HashMap<String, Tensor>? = null
                if (byteCount >= pos + 4) {
                    val bufferWrapper = ByteBuffer.wrap(buffer, pos, 4)
                    bufferWrapper.order(ByteOrder.LITTLE_ENDIAN)
                    val length = bufferWrapper.int
                    pos += 4
                    // A length running past the end of the buffer leaves m null rather than
                    // reading a partial header.
                    if (byteCount >= pos + length) {
                        val metaData = String(buffer, pos, length, bq.a_2.b)
                        val meta = JSONObject(metaData)

                        // Sort keys
                        val metaKeys = meta.names()
                        val count = metaKeys.length()
                        val keys = arrayOfNulls<String>(count)
                        for (i in 0 until count) {
                            keys[i] = metaKeys.getString(i)
                        }
                        // Arrays are stored in sorted key order, so keys must be sorted before
                        // data offsets are walked; with keys "b" then "a" in the JSON, "a"'s
                        // floats come first in the file.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }

                        // Read in each array
                        var failed = false
                        val args = HashMap<String, Tensor>()
                        for (i in 0 until count) {
                            val k = keys[i] ?: continue
                            val dims = meta.getJSONArray(k)
                            val rank = dims.length()
                            val dimArr = IntArray(rank)
                            // The element count is the product of the dims; a rank-0 entry gives 1
                            // element, and dims [2, 3] give 6 elements, or 24 bytes.
                            var numElems = 1
                            for (j in 0 until rank) {
                                dimArr[j] = dims.getInt(j)
                                numElems *= dimArr[j]
                            }
                            // Each element is a 4-byte float32.
                            val dataLen = 4 * numElems
                            if (byteCount >= pos + dataLen) {
                                val data = ByteBuffer.wrap(buffer, pos, dataLen)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val array = Tensor(dimArr)
                                // The float view starts at the wrapped offset pos, so it reads
                                // this key's slice only.
                                data.asFloatBuffer().get(array.data, 0, numElems)
                                args[k] = array
                                pos += dataLen
                            } else {
                                // One short array discards every array, so a truncated file never
                                // yields a partial map.
                                failed = true
                                break
                            }
                        }
                        if (!failed) {
                            m = args
                        }
                    }
                }
                m
            } catch (e: Exception) {
                null
            }
        }

        val args: HashMap<String, Tensor>? = if (map != null) {
            val c = HashMap<String, Tensor>()
            // Keys found in keyReplacements are renamed; a key mapped to null aborts the whole
            // map.
            val keyReplacements = DismissListener.keyReplacements
            var fail = false
            for ((key, value) in map.entries) {
                var k = key
                if (keyReplacements.containsKey(key)) {
                    val replacement = keyReplacements[key]
                    if (replacement == null) {
                        fail = true
                        break
                    }
                    k = replacement
                }
                c[k] = value
            }
            if (!fail) {
                c
            } else {
                null
            }
        } else {
            null
        }

        val m: DismissListener? = if (args != null) {
            try {
                // A DismissListener that cannot be built from these arrays is treated the same as
                // a missing file.
                DismissListener(args)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (m != null) {
            for (slave in slaves) {
                // The saved name combines use case and version, so a new versionId triggers a
                // fresh download.
                val saveName = "${slave.useCase}_${slave.versionId}_rule"
                val urlStr = slave.ruleUri
                val callback = BoundCallback(slave, m)
                val loadFile = File(CharUtils.getRuleDir(), saveName)
                // An existing local file is reused without downloading; with no URL the callback
                // still runs, even if the file does not exist.
                if (urlStr != null && !loadFile.exists()) {
                    FileDownloadTask(urlStr, loadFile, callback).execute()
                } else {
                    callback.onFile(loadFile)
                }
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            6 -> {
                val owner = payload as NewDiscussionPostActivity
                val text = t as String
                // The question label shows only while the text is non-empty.
                owner.findCachedViewById(R.id.tv_label_question).visibility = if (text.length > 0) View.VISIBLE else View.GONE
            }
            else -> {
                val owner = payload as GettingStartedViewModel
                // The modulo keeps the position in range as the item list changes; with 3 items
                // and counter 7 the position is 1. The counter still advances when the list is
                // empty.
                val size = owner.items.d()?.size ?: 0
                if (size > 0) {
                    owner.currentPosition.k(owner.counter % size)
                }
                owner.counter++
            }
        }
    }

    override fun onActivityResult(t: Any?) {
        val owner = payload as ReactionFragment
        val result = t as ActivityResult
        // Only result code 3 is handled, and the pending position is cleared after it whatever the
        // extras hold.
        if (result.resultCode == 3) {
            val isFollowed = result.data?.getBooleanExtra("ExtrasIsFollowed", false)
            val pendingScrollPosition = owner.pendingScrollPosition
            // The follow state is applied only when the extra was present and a row is pending.
            if (isFollowed != null && pendingScrollPosition != null) {
                owner.reactionAdapter.setFollowed(pendingScrollPosition, isFollowed)
            }
            owner.pendingScrollPosition = null
        }
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            2 -> {
                val owner = payload as MainActivity
                // A null tab, or any other tab, leaves networkType unchanged.
                when (t as NetworkFragment.NetworkTab?) {
                    NetworkFragment.NetworkTab.EXPLORE -> owner.networkType = NetworkType.DISCOVER
                    NetworkFragment.NetworkTab.FOLLOWERS -> owner.networkType = NetworkType.FOLLOWERS
                    NetworkFragment.NetworkTab.FOLLOWING -> owner.networkType = NetworkType.FOLLOWING
                    else -> {
                    }
                }
            }
            3 -> {
                val owner = payload as GroupChooserDialog
                val items = (t as List<Group2>).map { GroupChooserItem(it, owner.groupListener) }.toMutableList<SimpleAdapterItem>()
                // The list is cleared first so repeated emissions replace the groups instead of
                // appending.
                owner.adapter.clear()
                owner.adapter.addItems(*items.toTypedArray())
                owner.groupsLoaded = true
            }
            4 -> {
                val owner = payload as GroupRecentPostsFragment
                owner.refresh()
            }
            5 -> {
                val owner = payload as NewsFeedFragment
                owner.listAdapter?.setLoading(t as Boolean)
            }
            8 -> {
                val owner = payload as EditProfileActivity
                val result = t as Profile
                // Clearing before adding keeps the three sections from being duplicated on
                // refresh; they are added header, about, then general.
                owner.adapter.clear()

                owner.adapter.addItems(
                    EditProfileHeaderSectionItem(
                        result,
                        owner.userManager.getCurrentUser(true)?.id ?: 0,
                        owner.coinsContext,
                        false
                    )
                )

                owner.adapter.addItems(
                    EditProfileAboutSectionItem(
                        result.user.description ?: "",
                        owner.coinsContext,
                        false
                    )
                )

                owner.adapter.addItems(
                    EditProfileGeneralSectionItem(
                        result.user,
                        owner.coinsContext,
                        false
                    )
                )

                // The loaded profile is saved as the current user before the refresh indicator is
                // stopped.
                owner.userManager.saveUser(result.user)

                owner.binding.swipeRefreshLayout.isRefreshing = false
            }
            9 -> {
                val owner = payload as ViewProfileActivity
                val result = t as Holder<GroupResponse>

                // A holder with no group opens nothing and logs no event.
                result.get()?.apply {
                    val userId = owner.userManager.getCurrentUser(true)?.id ?: 0

                    GroupNavigator.openGroup(
                        owner,
                        id,
                        name ?: "",
                        description ?: "",
                        image ?: "",
                        joined,
                        className ?: "",
                        type ?: "",
                        createDate ?: "",
                        userAccess?.role ?: "",
                        privacy ?: "",
                        ownerId ?: ""
                    )

                    // The event is logged after navigation, with both ids sent as strings.
                    AnalyticsTracker.instance.logEvent(
                        "view_group",
                        mapOf(
                            "user_id" to userId.toString(),
                            "group_id" to id.toString()
                        )
                    )
                }
            }
            else -> {
                val owner = payload as SearchResultsActivity
                // The progress indicator is dismissed before the throw so it does not stay on
                // screen.
                owner.dismissProgress()
                // No news feed item is available for this result, so this path always fails
                throw NullPointerException("newsFeedItem")
            }
        }
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        // Events are forwarded to the proxy held in payload.
        AnalyticsDeferredProxy.b(payload as AnalyticsDeferredProxy, name, bundle)
    }
}
