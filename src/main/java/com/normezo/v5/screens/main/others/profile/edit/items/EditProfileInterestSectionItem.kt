/*
 * Shows a profile edit section that lists the user's interests as localized text rows and has a
 * tappable root layout that reports a cancel to the listener. The nested adapter is filled once in
 * init and reattached on every bind. hideEdit decides whether the root layout shows, and onResult
 * can clear it.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.HideEditEvent
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.profile.edit.UserActionListener
import app.content.Topic
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.databinding.ItemEditInterestSectionBinding
import app.education.EducationPresenter

class EditProfileInterestSectionItem(
    val clickListener: UserActionListener?,
    var langCode: String,
    interests: List<Topic>,
    var hideEdit: Boolean,
) : SimpleAdapterItem() {

    val interests: List<Topic> = interests

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = InterestSectionFactory()

    override fun getType(): Int =
        28

    class ViewHolder(v: ItemEditInterestSectionBinding) : BindingViewHolder<ItemEditInterestSectionBinding>(v)

    val interestAdapter = EducationPresenter()

    /**
     * The rows are built only here, so they keep the langCode that was set at construction. A
     * topic whose localize call returns null gives no row, even when its locales hold the key.
     */
    init {
        // Only interests that have a translation for the current language are listed
        interestAdapter.setItems(interests.filter { interest ->
            interest.locales.containsKey(langCode)
        }.mapNotNull { interest ->
            interest.localize(langCode)
        }.mapTo(arrayListOf()) { text ->
            EditProfileInterestItem(text)
        })
    }

    override fun onResult(payload: Any) {
        if (payload is HideEditEvent) this.hideEdit = false
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return
        // emptyText is shown only when no interests at all were passed in.
        holder.binding.emptyText.visibility = when(interests.isEmpty()) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        holder.binding.rootLayout.visibility = when(hideEdit) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        holder.binding.recyclerView.apply {
            // Each bind makes a fresh LinearLayoutManager but reattaches the same interestAdapter
            // instance.
            layoutManager = LinearLayoutManager(holder.binding.root.context)
            adapter = interestAdapter
        }

        holder.binding.rootLayout.apply {
            setOnClickListener { clickListener?.onCancel() }
        }

        holder.binding.executePendingBindings()
    }

    /** [clickListener] under the name the Java click routers read. */
    @JvmField val owner: UserActionListener? = clickListener
}
