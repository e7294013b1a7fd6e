package carouseladapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import callbacks.CallbackHolder

/** The images of an inbox carousel, one page each; a tap goes to [callbacks]' listener with its position. */
class ImageCarouselAdapter(var items: List<String>, private val callbacks: CallbackHolder) :
    RecyclerView.Adapter<ImageCarouselAdapter.ImageHolder>() {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        ImageLoader.loadImage(holder.image.context, items[position], holder.image)
        holder.image.setOnClickListener { callbacks.listener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
