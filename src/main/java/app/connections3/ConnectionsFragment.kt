/*
 * Supplies BaseConnectionsFragment with an injected ConnectionsTabViewModel, and wires itself into
 * the host activity's component on attach.
 */
package app.connections3

import android.content.Context
import android.view.View
import app.connections.ConnectionsTabViewModel
import di.ConnectionsFragmentModule
import di.plus
import com.normezo.v5.screens.home.MainActivityV2
import connections.ui.BaseConnectionsFragment
import javax.inject.Inject

class ConnectionsFragment : BaseConnectionsFragment() {

    @Inject
    lateinit var connectionsTabViewModel: ConnectionsTabViewModel

    /**
     * Returns the lateinit field, so calling this before onAttach has injected it throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewModel(): ConnectionsTabViewModel = connectionsTabViewModel

    companion object {
        private const val INITIAL_VALUE = 0

        fun create() = ConnectionsFragment()
    }

    override fun onAttach(context: Context) {
        // Injects the view model and the base fragment's dependencies through the host activity's component.
        MainActivityV2.HostActivityResolver
            .resolve(this)
            .activityComponent
            .plus(ConnectionsFragmentModule(this))
            .inject(this)
        // Injection comes first, so the field is already set when the base class's attach code
        // runs.
        super.onAttach(context)
    }

    private val cachedViews = mutableMapOf<Int, View?>()
    private fun clearCache() = cachedViews.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view map once the view is destroyed.
        clearCache()
    }
}
