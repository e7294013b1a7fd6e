/*
 * Binds one carousel entry as a wide image with an optional footer label. The image is requested
 * from Glide at the item's width and height scaled by screen density. The last item in the adapter
 * has its margins cleared. Taps on the image go to the listener. Each bind of an entry with
 * impression tracking enabled reports it through onItemSelected.
 */
package com.normezo.v5.screens.home

import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.content.Block
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import com.bumptech.glide.Glide
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import androidx.databinding.DataBindingUtil
import app.databinding.IconTextBinding as ItemWideImageBinding

class WideImageItem(
    val item: Block.Carousel.Item,
    val listener: CarouselSectionItem.Listener?
) : SimpleAdapterItem() {

    private val viewType = 71

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory = WideImageViewHolderFactory()

    override fun getType() = viewType

    override fun bindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        if (vh !is WideImageViewHolder) return
        // The last item
        if (pos + 1 == vh.bindingAdapter?.itemCount) {
            // The existing params are copied as ConstraintLayout params so only the margins
            // change.
            val layoutParams = ConstraintLayout.LayoutParams(vh.binding.layout.layoutParams)
            layoutParams.setMargins(0, 0, 0, 0)
            vh.binding.layout.layoutParams = layoutParams
        }
        with(vh.binding.icon.context) {
            val photoUrl = item.photoUrl
            val density = resources.displayMetrics.density
            // Sizes are in dp and converted to pixels, e.g. width 160 at density 2.0 gives 320 px.
            val width = (item.width * density).toInt()
            val height = (item.height * density).toInt()
            // The URL is the cache signature; disk caching keeps the decoded resource, and the
            // request is cleared when the view detaches.
            Glide.with(this)
                .load(photoUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .signature(ObjectKey(photoUrl))
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(vh.binding.icon)
                .clearOnDetach()
        }
        vh.binding.setText(item.footer)
        // A blank footer, such as "  ", hides the label.
        vh.binding.label.visibility = if (item.footer.isBlank()) View.GONE else View.VISIBLE
        // A null listener ignores taps; the impression check that follows fires on every bind, so
        // rebinding the same entry reports it again.
        vh.binding.icon.setOnClickListener { listener?.onItemClick(item) }
        // track
        if (item.tracking.trackImpression) listener?.onItemSelected(item)
    }

    class WideImageViewHolder(binding: ItemWideImageBinding) : BindingViewHolder<ItemWideImageBinding>(binding)

    class WideImageViewHolderFactory : BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder {
            val binding: ItemWideImageBinding = DataBindingUtil.inflate(inflater, R.layout.item_wide_image, parent, false)
            return WideImageViewHolder(binding)
        }
    }
}
