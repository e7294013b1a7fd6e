/*
 * Shows a titled section holding a nested vertical list of FilterTopicItem rows, one per topic,
 * each checked when its id is in checkedTopics. It matches FilterTagSection, except that row
 * labels are localized with appCache.getLocale() on each bind, so a locale change shows on the
 * next bind. The presenter it owns is reused as the inner adapter. The header button flips its tag
 * between 0 and 1, switches its icon and sends true or false with -1 to the presenter, and
 * onResult sends false with -1 on a Unit payload.
 */
package com.normezo.v5.screens.main.filters

import app.education.EducationPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Topic
import app.databinding.BaseButtonListBinding
import app.newsfeed3.TopicEventListener
import app.repository.AppCache
import app.ui.binding.BindingViewHolder

/**
 * The listener is exposed as a Java field and passed unchanged to every row this section builds.
 */
class FilterTopicSection(
        var sectionLabel: String,
        var checkedTopics: List<Int>,
        var topics: List<Topic>,
        val appCache: AppCache,
        @JvmField val listener: TopicEventListener
) : SimpleAdapterItem() {
    /*=============================================
    =            fields                           =
    =============================================*/
    private val adapter6 = EducationPresenter()
    /*=============================================
    =            viewholder                       =
    =============================================*/
    class FilterTopicSectionViewHolder(binding: BaseButtonListBinding) : BindingViewHolder<BaseButtonListBinding>(binding)

    /*=====  End of viewholder                    ======*/

        /*=============================================
        =            list methods                     =
        =============================================*/
        override fun getType(): Int = 36 //TODO: replace with constants
        override fun getViewHolderFactory() = FilterTopicSectionItemFactory()

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is FilterTopicSectionViewHolder) return //cast to view holder

            val binder = holder.binding
            binder.headerView.text = sectionLabel
            binder.itemList.apply { layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false); adapter = adapter6 }
            binder.actionButton.setOnClickListener { view ->
                if (view.tag == 0) {
                    view.tag = 1
                    adapter6.dispatchPayload(true, -1)
                    binder.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_show, 0, 0, 0)
                }
                else {
                    view.tag = 0
                    adapter6.dispatchPayload(false, -1)
                    binder.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_hide, 0, 0, 0)
                }
            }
            // The locale is read again on each bind, and each row's position is filled with the
            // topic id, which its listener reports back.
            val items = topics.map { topic -> FilterTopicItem(topic.id, topic.localize(appCache.getLocale()),listener).apply { isChecked = topic.id in checkedTopics } }
            adapter6.setItems(items.toMutableList())
        }
        override fun onResult(payload: Any) {
            when (payload) {
                // boolean payloads need no work here
                is Boolean -> Unit
                is Unit -> adapter6.dispatchPayload(false,-1)
            }
        }
        /*=====  End of list methods      ======*/

}
