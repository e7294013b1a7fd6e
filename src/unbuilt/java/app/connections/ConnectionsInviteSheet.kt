package app.connections

import android.os.Bundle
import android.support.v4.media.c_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R
import com.normezo.databinding.FragmentConnectionsInviteV2Binding

class ConnectionsInviteSheet : BottomSheetDialogFragment() {

    var listener: InviteActions? = null

    // View cache, cleared together with the view
    private val cache = LinkedHashMap<Any, Any>()

    private lateinit var binding: FragmentConnectionsInviteV2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectionsInviteV2Binding.inflate(inflater, container, false)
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
        c_2.f(Analytics.context, "screen_invite", null, "Analytics\n Tracked screen: screen_invite")

        binding.apply {
            // Clicks are forwarded only while a listener is set; with none, taps do nothing,
            // including the dismiss button.
            firstButton.setOnClickListener { listener?.onCopyLinkClick() }
            secondButton.setOnClickListener { listener?.onShareLinkClick() }
            thirdButton.setOnClickListener { listener?.onInviteContactsClick() }
            fourthButton.setOnClickListener { listener?.onInviteFacebookClick() }
            fifthButton.setOnClickListener { listener?.onInviteEmailClick() }
            sixthButton.setOnClickListener { listener?.onDismissClick() }
        }
    }

    override fun getTheme(): Int = R.style.V6_BottomSheetDialog

    interface InviteActions {
        fun onCopyLinkClick()
        fun onShareLinkClick()
        fun onInviteContactsClick()
        fun onInviteFacebookClick()
        fun onInviteEmailClick()
        fun onDismissClick()
    }

    companion object
}
