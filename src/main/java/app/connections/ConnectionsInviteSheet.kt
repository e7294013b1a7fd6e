package app.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R
import app.databinding.InviteShareBinding as FragmentConnectionsInviteV2Binding

class ConnectionsInviteSheet : BottomSheetDialogFragment() {

    @JvmField
    var listener: InviteActions? = null

    // View cache, cleared together with the view
    private val cache = LinkedHashMap<Any, Any>()

    private lateinit var binding: FragmentConnectionsInviteV2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connections_invite_v2, container, false)
        // Lets data-bound LiveData in the layout follow this sheet's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps cached entries from outliving the view they were taken from.
        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.Events.trackScreen("screen_invite")

        binding.apply {
            // Clicks are forwarded only while a listener is set; with none, taps do nothing.
            // The close button (first) closes the sheet; each other button is one channel: e-mail,
            // Facebook, other apps, Viber, WhatsApp (the binding's order), which the listener
            // names as the host maps them.
            firstButton.setOnClickListener { dismiss() }
            secondButton.setOnClickListener { listener?.onInviteContacts() }
            thirdButton.setOnClickListener { listener?.onInviteEmail() }
            fourthButton.setOnClickListener { listener?.onDismiss() }
            fifthButton.setOnClickListener { listener?.onInviteFacebook() }
            sixthButton.setOnClickListener { listener?.onShareLink() }
        }
    }

    override fun getTheme(): Int = R.style.V6_BottomSheetDialog

    interface InviteActions {
        fun onCopyLink()
        fun onShareLink()
        fun onInviteContacts()
        fun onInviteFacebook()
        fun onInviteEmail()
        fun onDismiss()
    }

    companion object {
        const val INITIAL_STYLE_CODE = 0

        /** The sheet with [listener] set: what ConnectionsFragmentV2 shows for an invite. */
        fun create(listener: InviteActions): ConnectionsInviteSheet =
            ConnectionsInviteSheet().also { it.listener = listener }
    }
}
