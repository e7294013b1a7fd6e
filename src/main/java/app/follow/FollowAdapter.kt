/*
 * Binds connection users into follow list rows. For each item it fills the name and photo of the
 * item_follow layout, sets a follow toggle from the item's followed flag, and hides that toggle on
 * the row whose id matches the adapter's user. Toggle clicks go to FollowClickListener together
 * with a shared mutable followed flag, and row clicks go to RoleClickListener. FollowViewHolder
 * caches child lookups, so rebinding a recycled row skips repeated findViewById calls.
 */
package app.follow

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
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import kotlin.jvm.internal.Ref
import com.peldalix.normezo.entity.http.response.social.connections.get.User as ConnectionUser

class FollowAdapter(val user: User?) : BaseListAdapter<ConnectionUser?>() {
    
    @JvmField
    var callbacks: ItemSelectionListener? = null

    /** The list shown (ConnectionFilter's description: followers or following), set by FollowActivity. */
    var followType = ""
    
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: ConnectionUser?) {
        try {
            val vh = (holder as FollowViewHolder)
            // A null item yields id 0 and an empty role. The name concatenation below renders null
            // parts as text, so firstName "Ana" with a null lastName gives "Ana null".
            val id = item?.id ?: 0
            val name = item?.firstName + " " + item?.lastName
            val role = item?.role ?: ""
            val imageUrl = if (item?.displayPhoto?.url ?: "" != null) item?.displayPhoto?.url ?: "" else ""
            // This is a mutable holder rather than a plain Boolean, so FollowClickListener gets a
            // reference whose element it can read or replace after binding.
            val following = Ref.BooleanRef()
            following.element = item?.isFollowed ?: false
            
            (vh.findCachedView(R.id.tvName) as TextView).setText(name)
            ImageLoader.loadPhotoDefault(holder.itemView.context, imageUrl, vh.findCachedView(R.id.ivPhoto) as ImageView)
            
            (vh.findCachedView(R.id.tbFollow) as ToggleButton).setChecked(following.element)
            (vh.findCachedView(R.id.tbFollow) as ToggleButton).setVisibility(
                if (user != null && id == user.id) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
            (vh.findCachedView(R.id.tbFollow) as ToggleButton).setOnClickListener(
                FollowClickListener(following, item, this, id)
            )
            
            holder.itemView.setOnClickListener(RoleClickListener(this, id, role))
        } catch (e: Exception) {
            // Any exception while binding is only logged, which leaves that row partly filled.
            AppUtils.logException(e)
        }
    }
    
    override fun createViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return FollowViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_follow, parent, false)
        )
    }
    
    class FollowViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        
        private val viewCache = mutableMapOf<Int, View?>()

        /**
         * Looks up a child view by id, caching the views that were found.
         */
        fun findCachedView(id: Int): View? {
            // Only found views are cached; an id with no view is looked up again on every call.
            var view: View? = viewCache[id]
            if (view == null) {
                view = rootView.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
            
            return view
        }
        
    }
    
}
