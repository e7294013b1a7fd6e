package connections.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.connections.ItemSelectionListener
import app.logging.AppUtils
import app.misc.ImageLoader
import app.recycler.BaseListAdapter
import app.repository.AppCache
import com.peldalix.normezo.entity.http.response.social.connections.get.User as ConnectionUser
import com.normezo.R.id as ViewIds
import com.normezo.R
import kotlin.jvm.internal.Ref

class FollowersAdapter(appCache: AppCache) :

BaseListAdapter<ConnectionUser>() {

    /**
     * Loaded once at construction; throws if no cached user exists.
     */
    private val currentUser = appCache.getUser(true)!!
    var followListener: ItemSelectionListener? = null

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder, position: Int,
        element: ConnectionUser?
    ) {
        // Safe null handling with defaults
        val id = element?.id ?: 0
        // Missing names render as the literal text "null".
        val fullName = "${element?.firstName} ${element?.lastName}"
        val photoUrl = element?.displayPhoto?.url ?: ""
        val role = element?.role ?: ""
        val isFollowed = element?.isFollowed ?: false

        // Boxed so the click listener can update the follow state it shares with this binding.
        val followHolder = Ref.BooleanRef().apply { this.element = isFollowed }

        try {
            val holder = viewHolder as FollowViewHolder

            // Set name
            holder.findView<TextView>(ViewIds.tvName).text = fullName

            // Load profile image
            ImageLoader.loadPhotoDefault(
                viewHolder.itemView.context,
                photoUrl,
                holder.findView<ImageView>(ViewIds.ivPhoto)
            )

            // Set Follow button state
            val followButton = holder.findView<ToggleButton>(ViewIds.tbFollow)
            followButton.isChecked = followHolder.element
            // Hides the follow button on the signed-in user's own row.
            followButton.visibility = if (id == currentUser.id) View.GONE else View.VISIBLE

            // Click listeners are replaced on each bind, so a recycled view never keeps a previous
            // user's id.
            // A tap flips the follow state: the listener hears onItemClick(id) for an unfollow and
            // onItemLongClick(id) for a follow.
            followButton.setOnClickListener {
                followHolder.element = !followHolder.element
                element?.isFollowed = followHolder.element
                if (followHolder.element) followListener?.onItemLongClick(id) else followListener?.onItemClick(id)
            }

            // Item click listener: the user's profile, with the role the row shows
            holder.itemView.setOnClickListener { followListener?.onItemAction(id, role) }

        } catch (e: Exception) {
            // Binding errors are logged rather than thrown, leaving the row partly bound.
            AppUtils.logException(e)
        }
    }


    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_follow, parent, false)
        return FollowViewHolder(view)
    }

    class FollowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCache = mutableMapOf<Int, View>()

        fun <T : View?> findView(id: Int): T {
            return viewCache.getOrPut(id) {
                itemView.findViewById<View>(id)!!
            } as T
        }
    }

    /** A page of users (PostLikesActivity): the first page replaces the list, later pages add to it. */
    fun addItems(items: MutableList<ConnectionUser>, firstPage: Boolean) {
        if (firstPage) replaceItems(ArrayList(items)) else addItems(ArrayList(items))
    }
}
