/*
 * Keeps an ordered list of self-describing rows and maps RecyclerView's callbacks onto it. Each
 * row reports its view type, the first row of a type supplies that type's holder factory, and each
 * row binds its own holder. Every change method edits items and then sends the matching notify
 * call, so the list and the adapter positions agree. Payloads go to rows' onResult instead of a
 * full bind, and a lifecycle owner, once set, lets rows stop their work on destroy.
 */
package app.education

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseViewHolder
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

/**
 * The list adapter of the app's screens: shows a list of [SimpleAdapterItem]s, each of which makes
 * and binds its own rows. A payload sent to a row (updateItem, dispatchPayload) reaches the item's
 * onResult instead of rebinding it.
 */
open class EducationPresenter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = ArrayList<SimpleAdapterItem>()

    /** The holder factory of each view type seen so far. */
    @JvmField
    val factories = HashMap<Int, BaseViewHolder.ViewHolderFactory>()

    /**
     * Kept only so that setLifecycleOwner can take the observer off the previous owner before
     * adding it to the new one.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /** The lists showing this adapter: a row that asks to be redrawn while one lays out waits for it (SimpleAdapterItem.notifySelfChanged). */
    @JvmField
    val lists = ArrayList<RecyclerView>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        lists.add(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        lists.remove(recyclerView)
    }

    /**
     * Only ON_DESTROY is acted on. Iterating a copy lets items remove themselves or change the
     * list in onOwnerStateChanged without disturbing the loop.
     */
    private val ownerObserver = LifecycleEventObserver { owner, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            items.toList().forEach { it.onOwnerStateChanged(owner) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getType()

    /**
     * A factory exists only for types of rows that went through register. A row placed in items
     * any other way ends here with the exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = factories[viewType]
            ?: throw IllegalStateException("No item of view type $viewType in this list")
        return factory.create(LayoutInflater.from(parent.context), parent as RecyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder, position)
    }

    /**
     * RecyclerView passes an empty payload list when a full bind is needed, for example for a row
     * that was not bound yet. Example: updateItem(2, "liked") leads here with ["liked"], and
     * items[2].onResult("liked") runs without rebinding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { items[position].onResult(it) }
        }
    }

    /**
     * The first row of a type fixes the factory for that type. Factories are never removed, not
     * even by clearItems.
     */
    private fun register(item: SimpleAdapterItem) {
        if (!factories.containsKey(item.getType())) {
            factories[item.getType()] = item.getViewHolderFactory()
        }
        item.attach(this)
    }

    /** Replaces the whole list. */
    fun setItems(items: List<SimpleAdapterItem>) {
        this.items.clear()
        // Registration happens before the rows join the list, so every type has a factory by the
        // time the full refresh asks for holders.
        items.forEach { register(it) }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setItems(vararg items: SimpleAdapterItem) = setItems(items.asList())

    /** Adds rows at the end of the list. */
    fun addItems(items: List<SimpleAdapterItem>) {
        // An empty list returns here, so no zero-length insert is announced.
        if (items.isEmpty()) return
        // Example: with 3 rows and 2 added, start is 3, and the insert is announced as positions 3
        // and 4.
        val start = this.items.size
        items.forEach { register(it) }
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun addItems(vararg items: SimpleAdapterItem) = addItems(items.asList())

    /** Inserts one row at [index], or at the end when the index is past it. */
    fun addItems(index: Int, item: SimpleAdapterItem) {
        register(item)
        // Example: with 4 rows, index 9 becomes 4 and index -1 becomes 0, so a negative index
        // inserts at the front.
        val at = index.coerceIn(0, items.size)
        items.add(at, item)
        notifyItemInserted(at)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeItem(item: SimpleAdapterItem?) {
        // indexOf compares with equals, so the first equal row is removed, not necessarily this
        // exact instance.
        val position = getPosition(item)
        if (position >= 0) removeItem(position)
    }

    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Sends [payload] to the row at [position]; the item gets it in onResult. */
    fun updateItem(position: Int, payload: Any?) {
        if (position !in items.indices) return
        notifyItemChanged(position, payload)
    }

    /**
     * Sends [payload] to the row at [position], or, when the position is -1, to every item of the list in
     * onResult at once, also those whose rows are not bound (RecyclerView hands payloads to bound rows only).
     */
    @JvmOverloads
    fun dispatchPayload(payload: Any, position: Int = -1) {
        // Only -1 means all rows. Any other position, negative ones included, goes to updateItem,
        // which drops it when it is out of range.
        if (position == -1) {
            items.toList().forEach { it.onResult(payload) }
        } else {
            updateItem(position, payload)
        }
    }

    /** Position of [item] in the list, -1 when it is not in it. */
    fun getPosition(item: SimpleAdapterItem?): Int = if (item == null) -1 else items.indexOf(item)

    /**
     * True when the item is in the list, whether or not a holder is currently bound to it.
     */
    fun isItemBound(item: SimpleAdapterItem?): Boolean = getPosition(item) >= 0

    /**
     * The cast is unchecked, so a wrong type fails with a ClassCastException where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : SimpleAdapterItem> getItemAs(position: Int): T = items[position] as T

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Ties the rows to [owner]: when it is destroyed each item gets onOwnerStateChanged, so that the
     * work it started stops.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        // An adapter follows one owner at a time, so setting a new owner stops events from the old
        // one.
        lifecycleOwner?.lifecycle?.removeObserver(ownerObserver)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(ownerObserver)
    }

    // The callers name several of the calls above in other ways.

    fun submitItems(items: List<SimpleAdapterItem>) = setItems(items)

    fun submitItems(vararg items: SimpleAdapterItem) = setItems(items.asList())

    fun submitList(items: List<SimpleAdapterItem>) = setItems(items)

    fun update(items: List<SimpleAdapterItem>) = setItems(items)

    fun addAll(vararg items: SimpleAdapterItem) = addItems(items.asList())

    fun add(item: SimpleAdapterItem) = addItems(listOf(item))

    fun addItem(item: SimpleAdapterItem) = addItems(listOf(item))

    fun clear() = clearItems()

    fun removeAllItems() = clearItems()

    fun reset() = clearItems()

    fun notifyItemPayload(position: Int, payload: Any) = updateItem(position, payload)

    fun notifyPayload(position: Int, payload: Any) = updateItem(position, payload)

    fun attach(owner: LifecycleOwner) = setLifecycleOwner(owner)

    fun attachHost(owner: LifecycleOwner) = setLifecycleOwner(owner)

    fun attachLifecycle(owner: LifecycleOwner) = setLifecycleOwner(owner)

    fun attachLifecycleOwner(owner: LifecycleOwner) = setLifecycleOwner(owner)

    val count: Int
        get() = items.size

    fun getItemsCount(): Int = items.size

    /** The rows that show data (all rows of this adapter). */
    fun dataItemCount(): Int = items.size

    /** The rows the adapter holds (the profile's header rows before its posts are added). */
    fun feedItemCount(): Int = items.size

    /** Appends a list of rows (the Java callers' form of addAll). */
    fun addAll(items: List<SimpleAdapterItem>) = addItems(items)
}
