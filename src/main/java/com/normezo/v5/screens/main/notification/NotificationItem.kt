/*
 * Binds one notification to a recycler row and tracks whether it has been read. The row shows the
 * HTML message, one or two profile photos, a relative time and a background for unread or read.
 * The read flag starts from the server data and turns true in two ways: when the row itself is
 * tapped, before the click is handed to NotificationClickListener, or when a MarkReadEvent payload
 * arrives, which also asks for a rebind through notifySelfChanged. A tap on the avatar passes this
 * item to the shared NotificationListener, which in the list screen opens the remove dialog.
 */
package com.normezo.v5.screens.main.notification

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.ProfileItemBinding
import app.notification.NotificationClickListener
import app.notification.NotificationListener
import org.joda.time.DateTime
import com.normezo.appui.custom.dualprofile.DualProfileView
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

open class NotificationItem(
    val data: NotificationResponseV2.Data,
    @JvmField val listener: NotificationListener
) : SimpleAdapterItem() {

    private val viewType: Int = 58
    /**
     * Nullable, copied from the data; only an explicit false gives the unread background below, so
     * null is drawn as read.
     */
    var read: Boolean? = data.isRead

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return NotificationItemFactory()
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A holder of another type is left untouched rather than failing the bind.
        val holder: NotificationViewHolder = viewHolder as? NotificationViewHolder ?: return
        val binding: ProfileItemBinding = holder.binding
        val context = binding.root.context

        // name and message
        binding.nameText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                data.message ?: "", Html.FROM_HTML_MODE_LEGACY
            ) else Html.fromHtml(data.message ?: "")
        // clear images left over from a recycled holder before loading new ones
        val view = binding.dualProfile
        // Both the bitmap and the drawable are cleared on every image view, so nothing from a
        // recycled row shows while the new photos load.
        view.binding.primaryImage.setImageBitmap(null)
        view.binding.primaryImage.setImageDrawable(null)
        view.binding.secondaryImage.setImageBitmap(null)
        view.binding.secondaryImage.setImageDrawable(null)
        view.binding.primarySmallImage.setImageBitmap(null)
        view.binding.primarySmallImage.setImageDrawable(null)
        view.binding.secondarySmallImage.setImageBitmap(null)
        view.binding.secondarySmallImage.setImageDrawable(null)
        view.setSmallProfile(true)

        // photos
        DualProfileView.loadPrimaryProfile(view, data.displayPhoto?.url ?: "")
        // The secondary photo is shown only when the data carries one and is hidden otherwise, so
        // a recycled row never keeps a second avatar from earlier data.
        if (data.secondaryDisplayPhoto != null) {
            view.setSecondaryProfileVisibility(true)
            DualProfileView.loadSecondaryProfile(view, data.secondaryDisplayPhoto?.url ?: "")
        } else {
            view.setSecondaryProfileVisibility(false)
        }
        // time
        binding.timeText.setReferenceTime(
            try {
                // A null createdAt becomes the empty string; if Joda cannot parse the value it
                // throws, and the catch below uses the current time instead.
                val created = data.createdAt ?: ""
                DateTime(created).millis
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        )

        binding.avatarImage.setOnClickListener {
            // The listener gets this item itself, so the screen can later remove exactly this row
            // from the adapter.
            listener.onItemUpdated(data.id ?: 0, this)
        }
        val root: View = binding.root
        // The background is picked from read on each bind, so a change to read shows only after
        // the row is bound again.
        root.background =
            if (read == false) ContextCompat.getDrawable(context,
                R.drawable.list_row_selector_unread) else
                    ContextCompat.getDrawable(context, R.drawable.list_row_selector)

        // The row is marked read and restyled locally, then (NotificationClickListener variant 0)
        // marked read on the server and its link opened.
        root.setOnClickListener {
            // The read flag is set before the click is handed on, so any rebind after this point
            // draws the row as read.
            read = true
            NotificationClickListener(root, context, this, 0).onClick(it)
        }
    }

    /**
     * Sent to rows for a "read all": setting read alone would not redraw the row, so
     * notifySelfChanged asks for it to be bound again.
     */
    override fun onResult(payload: Any) {
        if (payload is NotificationEvent.MarkReadEvent) {
            read = true
            notifySelfChanged()
        }
    }

    /** The row's listener, for the Java dispatcher (app.ui.callbacks3.NavigationClickListener case 5). */
    fun getListener(): NotificationListener = listener

    class NotificationItemFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val viewDataBinding: ProfileItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_notification, parent, false)
            return NotificationViewHolder(viewDataBinding)
        }
    }

    class NotificationViewHolder(binding: ProfileItemBinding) :
        BindingViewHolder<ProfileItemBinding>(binding)

    /**
     * Payload type for rows, with MarkReadEvent as its only subtype; other payload types fall
     * through onResult unchanged.
     */
    abstract class NotificationEvent {
        object MarkReadEvent : NotificationEvent()
    }
}
