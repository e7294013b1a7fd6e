/*
 * The concrete connections fragment. It gets its adapter and ConnectionsTabViewModel injected
 * through a subcomponent of the host MainActivityV2's component, then hands the view model to the
 * base class.
 */
package connections.ui

import android.content.Context
import app.connections.ConnectionsTabViewModel
import di.ConnectionsFragmentModule
import di.plus
import com.normezo.v5.screens.home.MainActivityV2
import javax.inject.Inject

class ConnectionsFragment : BaseConnectionsFragment() {

    @Inject
    lateinit var connectionsTabViewModel: ConnectionsTabViewModel
    override fun getViewModel(): ConnectionsTabViewModel = connectionsTabViewModel

    override fun onAttach(context: Context) {
        // Injects the list adapter and the followers view model
        MainActivityV2.from(this).activityComponent()
            .plus(ConnectionsFragmentModule(this))
            .inject(this)

        // Injection runs before super.onAttach, so the adapter and view model are set before any
        // later lifecycle step uses them.
        super.onAttach(context)
    }

    companion object {
        fun create() = ConnectionsFragment()
    }
}
