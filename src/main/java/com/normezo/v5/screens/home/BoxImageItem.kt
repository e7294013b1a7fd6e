/*
 * Shows one square picture, with an optional caption, inside a horizontal carousel row.
 * CarouselSectionItem picks this row when an item's width equals its height. The factory inflates
 * the layout into a ViewHolder. bindViewHolder then loads the image at a fixed pixel size, sets
 * the caption and the click, and reports an impression to the shared listener.
 */
package com.normezo.v5.screens.home

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Block
import app.databinding.BaseItemPictureBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class BoxImageItem(val item: Block.Carousel.Item,
                   @JvmField
                   val listener: CarouselSectionItem.Listener?
) : SimpleAdapterItem() {

    val viewType = 72

    override fun getType() = viewType
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = ViewHolderFactory()

    class ViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding = DataBindingUtil.inflate<BaseItemPictureBinding>(inflater, R.layout.item_box_image, parent, false)
            return ViewHolder(binding)
        }
    }

    class ViewHolder(binding: BaseItemPictureBinding) :
        BindingViewHolder<BaseItemPictureBinding>(binding)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        /**
         * bindingAdapter is null when the holder is not attached to an adapter, so the margin step
         * is skipped then. With 5 items, position 4 counts as last, and its margins are set to
         * zero.
         */
        val adapter = holder.bindingAdapter
        if (adapter != null && position + 1 == adapter.itemCount) {
            // last item
            val params = ConstraintLayout.LayoutParams(holder.binding.itemLayout.layoutParams)
            params.setMargins(0, 0, 0, 0)
            holder.binding.itemLayout.layoutParams = params
        }

        val context = holder.binding.pictureView.context
        val url = item.photoUrl
        /**
         * The item's sizes are in dp. At density 2.0, an item of 100 by 100 is loaded as a 200 by
         * 200 pixel image.
         */
        val scale = context.resources.displayMetrics.density + 0.0f
        val width = (item.width * scale).toInt()
        val height = (item.height * scale).toInt()
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .signature(ObjectKey(url))
            .override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(holder.binding.pictureView).clearOnDetach()

        holder.binding.setTitle(item.footer)
        holder.binding.titleView.isGone = item.footer.isBlank()

        holder.binding.pictureView.setOnClickListener { listener?.onItemClick(item) }

        /**
         * This runs on every bind, so a row that scrolls back into view reports its impression
         * again.
         */
        if (item.tracking.trackImpression) {
            listener?.onItemSelected(item)
        }
    }
}
