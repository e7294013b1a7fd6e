/*
 * Shows a vertical nested list of joined groups inside one row of an outer list, and loads more
 * groups as the user scrolls down. Results arrive through onResult: an OnLoadInitial payload
 * replaces the nested adapter's rows and an OnLoadMore payload appends to them, and both set
 * pendingLoad. The scroll listener installed in bindViewHolder uses up that flag when it asks
 * GroupsYouHaveJoinedListener for the next page. So this listener sends no second request until
 * another result has been applied.
 */
package com.normezo.v5.screens.main.group

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.normezo.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Group
import app.databinding.RecyclerBinding
import app.education.EducationPresenter
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class GroupsYouHaveJoinedSectionItem(

        private var listener: GroupsYouHaveJoinedListener? = null,
        private var itemListener: GroupItemType1.GroupItemType1ClickListener? = null

) : SimpleAdapterItem() {

    override fun getType() = 49

    /**
     * True only between applying a result and the next onLoadMore request; it starts false, so no
     * page is requested until onResult has run at least once.
     */
    var pendingLoad = false

    /**
     * Held for the life of this item, so rows from earlier pages survive rebinding of the outer
     * holder.
     */
    private val groupsAdapter = EducationPresenter()

    override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {

        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {

            val binding: RecyclerBinding = DataBindingUtil.inflate(inflater, R.layout.item_groups_you_have_joined, group, false)

            return GroupsYouHaveJoinedViewHolder(binding)

        }

    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders of other types are ignored; the factory above creates only
        // GroupsYouHaveJoinedViewHolder for this item.
        if (holder !is GroupsYouHaveJoinedViewHolder) return

        val binding = holder.binding

        val context = binding.root.context
        // A new layout manager is made on each bind, and the scroll listener below captures this
        // instance to read its counts.
        val layoutManager = LinearLayoutManager(context)

        binding.recyclerView.setLayoutManager(layoutManager)

        binding.recyclerView.setAdapter(groupsAdapter)
        binding.recyclerView.addOnScrollListener(

                object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                        // Only downward scrolls (positive dy) can trigger paging; upward scrolls
                        // and zero-delta callbacks do nothing.
                        if (dy > 0) {

                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount
                            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                            // Ask for the next page once the end of the list is reached
                            if (pendingLoad && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {

                                // Cleared before the call so later scroll events can't repeat the
                                // request; for example, 5 visible rows starting at position 15 of
                                // 20 gives 20 >= 20 and fires once.
                                pendingLoad = false

                                listener?.onLoadMore()

                            }

                        }

                    }

                }

        )

    }

    override fun onResult(payload: Any) {

        if (payload is OnLoadInitial) {

            groupsAdapter.clear()
            // Each Group is wrapped in a GroupItemType1 that shares the one itemListener, and the
            // spread turns the mapped list into varargs.
            groupsAdapter.addAll(*payload.groups.map { GroupItemType1(it, itemListener) }.toTypedArray())

            notifySelfChanged()

            // Set only after the rows are in place, so paging resumes against the new data; an
            // empty result still re-arms it.
            pendingLoad = true

        } else if (payload is OnLoadMore) {

            // Unlike the initial case, existing rows are kept and the new page is added after
            // them.
            groupsAdapter.addAll(*payload.groups.map { GroupItemType1(it, itemListener) }.toTypedArray())

            notifySelfChanged()

            pendingLoad = true

        }

    }

    interface GroupsYouHaveJoinedListener {

        fun onLoadMore()

    }

    data class OnLoadInitial(val groups: List<Group>)

    data class OnLoadMore(val groups: List<Group>)

    class GroupsYouHaveJoinedViewHolder(binding: RecyclerBinding) : BindingViewHolder<RecyclerBinding>(binding)

}
