/*
 * Shows a module's bookmarked pages as a swipe-to-refresh list topped by a header row with a title
 * and an image, driven by an injected view model whose LiveData supply the rows, the refresh
 * spinner and navigation. onResume asks the view model to load with true, and scrolling near the
 * bottom asks with false. Each emitted bookmark list replaces the rows and decides whether another
 * scroll load may fire. Row taps send analytics and pass the url and page to the view model, whose
 * message LiveData opens the web view; remove taps open a confirmation dialog that deletes by id.
 * Back navigation finishes, setting result 4 when the list is empty or unset.
 */
package com.normezo.v5.screens.main.cpd

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.education.EducationPresenter
import app.analytics.Analytics
import com.normezo.view.activity.BaseActivity
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.ImageLabelBinding as ItemCpdBookmarkedPagesHeaderBinding
import app.databinding.SwipeListBindingBase
import app.ui.DecisionDialog
import di.DaggerActivityComponent
import cpd.model.CpdItem.CpdBookmark
import modules.ActivityModule
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import javax.inject.Inject

internal class CpdBookmarkedPagesActivity : BaseActivity() {

    companion object {
        const val NO_RESULT_CODE = 0
    }

    @Inject
    lateinit var bookmarkedPagesAdapter: EducationPresenter

    @Inject
    lateinit var cpdBookmarkedPagesViewModel: CpdBookmarkedPagesViewModel

    lateinit var binding: SwipeListBindingBase
    /**
     * Holds the delete confirmation that is showing, so onStop can dismiss it; null when no dialog
     * is open.
     */
    private var deleteDialog: DecisionDialog? = null

    /**
     * Gate for scroll paging: a non-empty bookmark list sets it true, and it goes false as soon as
     * one load is requested, so a fast scroll asks for at most one page per emitted list.
     */
    private var canLoadMore: Boolean = false

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it sets the same result as the
        // back key.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // value is null before the first emission, and isNullOrEmpty treats that the same as an
        // empty list.
        val list = cpdBookmarkedPagesViewModel.bookmarkList.value
        // No bookmarks left
        if (list.isNullOrEmpty()) {
            setResult(4)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activityComponent = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.from(this).component)
            .build()
        // Injection runs before super.onCreate, so the lateinit fields are set before anything
        // below reads them.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        Analytics.trackScreen("screen_cpd_bookmark_details")
        binding = SwipeListBindingBase.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val layoutManager = LinearLayoutManager(this)
        val title = intent.getStringExtra("ExtrasCpdTitle") ?: ""
        val url = intent.getStringExtra("ExtrasCpdUrl") ?: ""
        // Missing extras fall back to an empty title and url and to id 0; onResume reads the same
        // id again.
        val id = intent.getIntExtra("ExtrasID", 0)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = bookmarkedPagesAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward and purely sideways scrolls never trigger paging.
                if (dy <= 0) return
                val visible = layoutManager.childCount
                val total = layoutManager.itemCount
                val pastVisible = layoutManager.findFirstVisibleItemPosition()
                // Example: 5 children visible, first visible at position 15 and 20 items in total
                // gives 5 + 15 >= 20, so one load(id, false) is requested.
                if (canLoadMore && visible + pastVisible >= total) {
                    canLoadMore = false
                    cpdBookmarkedPagesViewModel.load(id, false)
                }
            }
        })

        // Pull-to-refresh is handled by a separate listener that is given this activity and the
        // module id.
        binding.refreshLayout.setOnRefreshListener(BookmarkedPagesRefreshListener(this, id))

        val section = BookmarkedPagesHeader(id, title, url)
        // The header is added once here, before the adapter is attached and before any bookmark
        // list arrives.
        bookmarkedPagesAdapter.add(section)

        bookmarkedPagesAdapter.attach(this)
        cpdBookmarkedPagesViewModel.bookmarkList.observe(this,
            Observer<List<CpdBookmark>> { cpdBookmarks ->
                val items = cpdBookmarks?.map { cpdBookmark ->
                    CpdBookMarkedPageItem(cpdBookmark, itemListener)
                } ?: emptyList()
                bookmarkedPagesAdapter.setItems(items)
                // Loading more is re-enabled only when the new list is non-empty; an empty result
                // leaves the scroll listener idle.
                canLoadMore = items.isNotEmpty()
            })
        // The spinner follows the view model's loading flag.
        cpdBookmarkedPagesViewModel.loading.observe(this, loadingObserver)
        // A bookmarked page's url (trackBookmark) opens that page of the module.
        cpdBookmarkedPagesViewModel.message.observe(this) { url ->
            startActivity(Intent(this, CpdWebViewActivity::class.java).putExtra("ExtrasCpdUrl", url))
        }
        // Any detail emission only stops the refresh spinner; its value is ignored.
        cpdBookmarkedPagesViewModel.detail.observe(this, detailObserver)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        val id = intent.getIntExtra("ExtrasID", 0)
        // Runs on every resume, including the first one after onCreate, so coming back from the
        // web view reloads the list with true.
        cpdBookmarkedPagesViewModel.load(id, true)
    }

    override fun onStop() {
        super.onStop()
        // Dismissed on stop so the dialog doesn't outlive the visible screen; the next remove tap
        // builds a new one.
        deleteDialog?.dismiss()
        deleteDialog = null
    }

    private val detailObserver = Observer<Any?> {
        binding.refreshLayout.isRefreshing = false
    }

    private val loadingObserver = Observer<Boolean> {
        binding.refreshLayout.isRefreshing = it
    }

    private val errorObserver = Observer<String> { message ->
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private val itemListener = object : CpdBookMarkedPageItem.Listener {

        override fun onItemClick(item: CpdBookmark) {
            Analytics.trackEvent("cpd_bookmark_start", mapOf(
                Pair("url", item.url)
            ))
            // No navigation happens here; the web view opens only when the view model emits on
            // message.
            cpdBookmarkedPagesViewModel.trackBookmark(item.url, item.page)
        }

        override fun onRemoveClick(item: CpdBookmark) {
            deleteDialog = null
            val decisionDialog = DecisionDialog(this@CpdBookmarkedPagesActivity,
                getString(R.string.cpd_saved_bookmark_title_delete),
                getString(R.string.cpd_saved_bookmark_message_delete),
                getString(R.string.cpd_saved_bookmark_affirmative_delete),
                getString(R.string.cpd_saved_bookmark_negative_delete))
            decisionDialog.listener = object: DecisionDialog.Listener {
                override fun onConfirm() { }
                override fun onOption(dialog: DecisionDialog) { }
                override fun onDismiss() { }
                override fun onCancel(dialog: DecisionDialog) {
                    Analytics.trackEvent("cpd_bookmark_delete", mapOf(
                        Pair("id", item.id)
                    ))
                    cpdBookmarkedPagesViewModel.deleteBookmark(item.id)
                    dialog.dismiss()
                }
            }
            deleteDialog = decisionDialog
            deleteDialog?.show()
        }
    }

    inner class BookmarkedPagesHeader(val id: Int,
                                      private val title: String,
                                      private val url: String) : SimpleAdapterItem() {

        /**
         * getType returns this fixed value for every header instance.
         */
        private val viewType = 44

        override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
                val binding = ItemCpdBookmarkedPagesHeaderBinding.inflate(inflater, parent, false)
                return BookmarkedPagesViewHolder(binding)
            }
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders built by another item's factory are left untouched.
            if (holder !is BookmarkedPagesViewHolder) return
            holder.binding.setLabelValue(title)
            Glide.with(holder.binding.root.context)
                .load(url)
                .into(holder.binding.iconImage)
            // Each bind sets a new click listener, which replaces any listener left on a recycled
            // holder.
            holder.binding.labelText.setOnClickListener(
                BookmarkedHeaderClickListener(this@CpdBookmarkedPagesActivity, holder, this))
        }

        override fun getType(): Int {
            return viewType
        }

        inner class BookmarkedPagesViewHolder(binding: ItemCpdBookmarkedPagesHeaderBinding) : BindingViewHolder<ItemCpdBookmarkedPagesHeaderBinding>(binding)
    }

    // What the bookmarks callback (app.newsfeed.actions.DispatchingCallback kind 2) reads and sets:
    // the rows' listener, and whether the bookmarks have loaded.
    @JvmField
    val bookmarkListener: CpdBookMarkedPageItem.Listener = itemListener

    /**
     * Starts false, and nothing in this class changes it.
     */
    @JvmField
    var loaded = false
}
