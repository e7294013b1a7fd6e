/*
 * Builds and binds the member rows. Each row inflates the shared follow layout, fills it from one
 * GetGroupMembersResponse.User and passes the tap to the callback it was given, such as
 * MemberClickHandlerFactory. The adapter calls onCreateViewHolder once for each recycled view and
 * onBindViewHolder on every rebind.
 */
package groupmember

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.misc.ImageLoader
import com.normezo.R
import com.peldalix.normezo.entity.http.response.groups.GetGroupMembersResponse
import adapter.ItemsAdapter

/**
 * The rows of GroupMemberActivity's list: a member's photo and name in the members tab's row
 * (item_follow); a click on a row hands the member to [onMemberClick]. This screen has no follow
 * action, so the row's follow toggle stays hidden.
 */
class MemberDelegate(private val onMemberClick: (GetGroupMembersResponse.User) -> Unit) : ItemsAdapter.Delegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_follow, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The adapter sends this delegate only member items. Any other item type makes this cast
        // throw.
        val member = item as GetGroupMembersResponse.User
        val view = holder.itemView
        // Null name parts are skipped. For example, first name "Ana" with no last name gives
        // "Ana", and with both missing the label is empty.
        view.findViewById<TextView>(R.id.tvName).text = listOfNotNull(member.firstName, member.lastName).joinToString(" ")
        ImageLoader.loadPhotoDefault(view.context, member.displayPhoto?.url ?: "", view.findViewById<ImageView>(R.id.ivPhoto))
        // The toggle is hidden again on every bind, so a recycled row never shows it.
        view.findViewById<View>(R.id.tbFollow).visibility = View.GONE
        // The listener is set again on each bind, so a recycled row reports the member it shows
        // now.
        view.setOnClickListener { onMemberClick(member) }
    }
}
