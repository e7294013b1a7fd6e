/*
 * Shows a horizontal nested list of suggested groups inside one row of an outer list, loads more
 * as the user scrolls right, and also relays touches and join updates. onResult fills the nested
 * adapter: OnLoadInitial replaces its rows and OnLoadMore appends, and both re-arm pendingLoad.
 * The scroll listener from bindViewHolder clears that flag and asks GroupsYouMightLikeListener for
 * the next page. Touch events reaching the nested list's item touch listener go to onTouch without
 * being taken over, and a GroupItemType2.GroupJoined payload is forwarded to the nested adapter
 * without changing its rows.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.normezo.R
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Group
import app.databinding.RecyclerBindingBase
import app.education.EducationPresenter
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class GroupsYouMightLikeSectionItem(

        private var listener: GroupsYouMightLikeListener? = null,
        private var itemListener: GroupItemType2.GroupItemType2Listener? = null

) : SimpleAdapterItem() {

    override fun getType() = 50

    /**
     * True only between applying a result and the next onLoadMore request; it starts false, so
     * nothing is requested before the first onResult.
     */
    var pendingLoad = false

    /**
     * Kept across rebinds of the outer holder, so earlier pages stay loaded.
     */
    private val groupsAdapter = EducationPresenter()

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {

            val binding: RecyclerBindingBase = DataBindingUtil.inflate(inflater, R.layout.item_groups_you_might_like_section, group, false)

            return GroupsYouMightLikeViewHolder(binding)

        }

    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder !is GroupsYouMightLikeViewHolder) return

        val binding = holder.binding

        val context = binding.root.context
        // Horizontal and not reversed, so positions run from left to right and
        // findFirstVisibleItemPosition counts from the left edge.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = groupsAdapter
        binding.recyclerView.addOnScrollListener(

                object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                        // Only rightward scrolls (positive dx) can trigger paging, which fits the
                        // horizontal layout; vertical deltas are not checked.
                        if (dx > 0) {

                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount
                            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                            // Ask for the next page once the end of the list is reached
                            if (pendingLoad && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {

                                // Cleared before the call so further scroll events don't request
                                // again until onResult sets it back; for example, 3 visible items
                                // starting at position 7 of 10 gives 10 >= 10 and fires once.
                                pendingLoad = false

                                listener?.onLoadMore()

                            }

                        }

                    }

                }

        )

        binding.recyclerView.addOnItemTouchListener(

                object : RecyclerView.OnItemTouchListener {

                    // Each event offered to this item touch listener is handed to onTouch before
                    // the list handles it.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                        listener?.onTouch(e)

                        // Returning false never claims the gesture, so the list scrolls and its
                        // children get clicks as usual, and onTouchEvent below is not sent events.
                        return false

                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                    }

                }

        )

    }

    /**
     * Dispatches on the payload's runtime type, and other payload types are ignored; a GroupJoined
     * payload neither changes the rows nor touches pendingLoad.
     */
    override fun onResult(payload: Any) {

        if (payload is OnLoadInitial) {

            groupsAdapter.clear()
            // Each Group becomes a GroupItemType2 that shares itemListener, and these replace any
            // earlier rows.
            groupsAdapter.addAll(*payload.groups.map { GroupItemType2(it, itemListener) }.toTypedArray())

            notifySelfChanged()

            pendingLoad = true

        } else if (payload is OnLoadMore) {

            // Appended after the existing rows, so earlier pages are kept.
            groupsAdapter.addAll(*payload.groups.map { GroupItemType2(it, itemListener) }.toTypedArray())

            notifySelfChanged()

            pendingLoad = true

        }  else if (payload is GroupItemType2.GroupJoined) {

            // Pass the update on to the item at position 0
            groupsAdapter.notifyPayload(0, payload)

        }

    }

    interface GroupsYouMightLikeListener {

        fun onLoadMore()

        /**
         * Receives the raw MotionEvents seen by the nested list's item touch listener, including
         * down, move and up, while the list still handles them.
         */
        fun onTouch(motionEvent: MotionEvent)

    }

    data class OnLoadInitial(val groups: List<Group>)

    data class OnLoadMore(val groups: List<Group>)

    class GroupsYouMightLikeViewHolder(binding: RecyclerBindingBase) : BindingViewHolder<RecyclerBindingBase>(binding)

}
