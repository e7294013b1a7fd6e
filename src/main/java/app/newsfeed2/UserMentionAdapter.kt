/*
 * Builds each row of the user mention dropdown from a data-bound item_mention_view, showing the
 * user's rounded profile picture and display name. Rows are reused through a view holder stored in
 * the view's tag, and getBinding reads that tag back for callers that only have the view.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.User
import app.databinding.ItemMentionViewBinding
import app.mention.BaseMentionAdapter
import app.misc.ImageLoader
import com.normezo.R

class UserMentionAdapter(
    context: Context,
) : BaseMentionAdapter<User>(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        // A new row is inflated and tagged with its holder only when no recycled view is given. A
        // recycled view already carries its holder in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_mention_view, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // If the position has no item, a recycled row keeps the previous user's picture and name.
        getItem(position)?.let { user ->
            holder.binding.profileImageView.apply {
                ImageLoader.loadRoundedImage(
                    context,
                    user.profilePic.url,
                    this
                )
            }
            holder.binding.displayNameView.text = user.displayName
            holder.binding.user = user
        }

        return view
    }

    class ViewHolder(view: View) {
        val binding: ItemMentionViewBinding = ItemMentionViewBinding.bind(view)
    }


    companion object {
        /**
         * Returns null instead of throwing when the view's tag is not a ViewHolder.
         */
        @JvmStatic
        fun getBinding(view: View) = (view.tag as? ViewHolder)?.binding
    }
}
