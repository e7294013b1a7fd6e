/*
 * Binds group member users into follow rows, each showing a name, a photo and a follow toggle, and
 * forwards row events to an optional FollowMemberListener. BaseListAdapter drives createViewHolder
 * and bindItem, and bindItem casts the holder back to FollowMemberViewHolder, so the two must stay
 * paired. A toggle click reports the row position first and then a "Followed" or "Unfollowed"
 * result, while a click on the card reports the user id.
 */
package app.members

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppUtils
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import com.peldalix.normezo.entity.http.response.groups.GetGroupMembersResponse.User
import com.normezo.R

class FollowMemberAdapter(activity: FragmentActivity) : BaseListAdapter<User>() {
    var listener: FollowMemberListener? = null
    /**
     * Kept so bindItem can load photos and log errors without reaching through a view.
     */
    private val context: Context = activity

    override fun createViewHolder(position: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_follow, parent, false)
        return FollowMemberViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: User?) {
        val viewHolder = holder as FollowMemberViewHolder
        try {
            viewHolder.nameView.text = "${item?.firstName} ${item?.lastName}"
            // A missing user or missing photo gives an empty URL, which is passed to the loader
            // unchanged.
            val photoUrl = item?.displayPhoto?.url ?: ""
            ImageLoader.loadPhotoDefault(context, photoUrl, viewHolder.photo)
        } catch (e: Exception) {
            AppUtils.logErrorFor(context, FollowMemberAdapter::class.java, e)
        }

        // Show the correct following/not following state.
        viewHolder.followToggle.isChecked = item != null && item.isFollowed
        viewHolder.followToggle.setOnClickListener { view ->
            listener?.onFollowClick(position)
            // ToggleButton flips its checked state before the click listener runs, so this is
            // already the new state: a button that becomes checked by this click yields
            // "Followed".
            val isChecked = (view as ToggleButton).isChecked
            val result: String
            result = if (isChecked) {
                "Followed"
            } else {
                "Unfollowed"
            }
            listener?.onFollowResult(position, result)
        }

        // A click on the user's card is passed on to the listener.
        viewHolder.itemView.setOnClickListener {
            // A null item sends user id 0.
            listener?.onMemberClick(item?.id ?: 0)
        }
    }

    interface FollowMemberListener {
        fun onFollowClick(pos: Int)
        fun onFollowResult(pos: Int, result: String)
        fun onMemberClick(userId: Int)
    }

    inner class FollowMemberViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        var photo: ImageView = itemView.findViewById(R.id.ivPhoto)!!
        var nameView: TextView = itemView.findViewById(R.id.tvName)!!
        var followToggle: ToggleButton = itemView.findViewById(R.id.tbFollow)!!

    }
}
