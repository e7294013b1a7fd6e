/*
 * Shows the picture of a carousel that has only one item, with an optional caption, at the view's
 * size rather than at the item's stated dimensions. Binding loads the image, sets the caption and
 * its visibility, and forwards clicks and impressions to the carousel listener.
 */
package com.normezo.v5.screens.home

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.content.Block
import app.databinding.CarouselPictureBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class ExpandedImageItem(val item: Block.Carousel.Item,
                        val listener: CarouselSectionItem.Listener?
) : SimpleAdapterItem() {

    val viewType = 73

    override fun getType() = viewType
    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = ViewHolderFactory()

    class ViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding = DataBindingUtil.inflate<CarouselPictureBinding>(inflater, R.layout.item_expanded_image, parent, false)
            return ViewHolder(binding)
        }
    }

    class ViewHolder(binding: CarouselPictureBinding) :
        BindingViewHolder<CarouselPictureBinding>(binding)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        val context = holder.binding.carouselPictureView.context
        val url = item.photoUrl
        /**
         * With no override size, Glide sizes the image from the view's measured bounds. The URL
         * signature adds the URL to the cache key, and clearOnDetach clears the load when the view
         * leaves the window.
         */
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .signature(ObjectKey(url))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(holder.binding.carouselPictureView).clearOnDetach()

        holder.binding.setCaption(item.footer)
        holder.binding.textCaption.isGone = item.footer.isBlank()
        holder.binding.carouselPictureView.setOnClickListener { listener?.onItemClick(item) }

        /**
         * This runs on each bind, so rebinding the row repeats the impression.
         */
        if (item.tracking.trackImpression) {
            listener?.onItemSelected(item)
        }
    }
}
