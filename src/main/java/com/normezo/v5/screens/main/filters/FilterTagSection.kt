/*
 * Shows a titled section holding a nested vertical list of topic check rows, one FilterTopicItem
 * per topic, each checked when its id is in checkedTopics. The rows are rebuilt on every bind and
 * handed to a presenter that this item owns and reuses as the inner list's adapter. A header
 * button flips its tag between 0 and 1, switches its icon and sends true or false with -1 to the
 * presenter, and onResult sends false with -1 when given Unit. The locale given at construction
 * names every row.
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
import app.ui.binding.BindingViewHolder

class FilterTagSection(
        var sectionLabel: String,
        var checkedTopics: List<Int>,
        var topics: List<Topic>,
        private val locale: String,
        private val listener: TopicEventListener
) : SimpleAdapterItem() {
    /*=============================================
    =            fields                           =
    =============================================*/
    private val adapter5 = EducationPresenter()

    /*=============================================
    =            viewholder                       =
    =============================================*/
    class FilterTagSectionViewHolder(binding: BaseButtonListBinding) : BindingViewHolder<BaseButtonListBinding>(binding)

    /*=====  End of viewholder                    ======*/

    /*=============================================
    =            list methods                     =
    =============================================*/
    override fun getType(): Int = 36 //TODO: replace with constants
    override fun getViewHolderFactory() = FilterTagSectionItemFactory()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is FilterTagSectionViewHolder) return //cast to view holder

        val binder = holder.binding
        binder.headerView.text = sectionLabel
        binder.itemList.apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false); adapter = adapter5 }
        binder.actionButton.setOnClickListener { view ->
            if (view.tag == 0) {
                view.tag = 1
                adapter5.dispatchPayload(true, -1)
                binder.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_show, 0, 0, 0)
            }
            else {
                view.tag = 0
                adapter5.dispatchPayload(false, -1)
                binder.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_hide, 0, 0, 0)
            }
        }
        // Rows are rebuilt from topics on each bind; for example, topics with ids 3 and 7 and
        // checkedTopics [7] give two rows, with only the second checked.
        val items = topics.map { topic -> FilterTopicItem(topic.id, topic.localize(locale),listener).apply { isChecked = topic.id in checkedTopics } }
        adapter5.setItems(items.toMutableList())
    }
    override fun onResult(payload: Any) {
        when (payload) {
            // boolean payloads need no work here
            is Boolean -> Unit
            is Unit -> adapter5.dispatchPayload(false,-1)
        }
    }
    /*=====  End of list methods      ======*/
}
