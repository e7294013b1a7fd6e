/*
 * Fragment for a connections tab that, on attach, builds a child dependency graph from the host
 * activity's component and takes its list adapter and tab view model from that graph.
 */
package app.connections2

import android.content.Context
import app.connections.ConnectionsTabViewModel
import com.normezo.v5.screens.home.MainActivityV2
import connections.ui.BaseConnectionsFragment
import di.ConnectionsFragmentModule
import di.plus

/** Connections tab backed by [DiscoverViewModel]. */
class ConnectionsFragment : BaseConnectionsFragment() {

    /**
     * Assigned only in onAttach, so calling getViewModel before attach throws because the lateinit
     * is still uninitialized.
     */
    lateinit var connectionsTabViewModel: ConnectionsTabViewModel

    override fun getViewModel(): ConnectionsTabViewModel = connectionsTabViewModel

    /**
     * Both fields are set before super.onAttach, so base-class code reached from that call already
     * sees them.
     */
    override fun onAttach(context: Context) {
        val module = MainActivityV2.hostPage(this).activityComponent().plus(ConnectionsFragmentModule(this))
        adapter = module.connectionsAdapter()
        connectionsTabViewModel = module.connectionsTabViewModel()
        super.onAttach(context)
    }

    companion object {
        fun create() = ConnectionsFragment()
    }
}
