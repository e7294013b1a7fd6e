package app.connections2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.component.ActivityComponentImpl
import app.connections.ConnectionsTabViewModel
import app.inject.ComponentHolder
import com.normezo.v5.screens.home.MainActivityV2
import connections.ui.BaseConnectionsFragment

/** Connections tab backed by [DiscoverViewModel]. */
class ConnectionsFragment : BaseConnectionsFragment() {

    lateinit var connectionsTabViewModel: ConnectionsTabViewModel

    override fun getViewModel(): ConnectionsTabViewModel = connectionsTabViewModel

    override fun onAttach(context: Context) {
        // The components come from the host activity and must be resolved before super.onAttach.
        val activityComponent = MainActivityV2.hostPage(this).AppComponent()
        val appComponent = (activityComponent as ActivityComponentImpl).selfRef
        adapter = ComponentHolder.lazy(appComponent.uiModule)
        // The ViewModel is scoped to the activity from activityProvider, so every fragment using
        // this provider shares one DiscoverViewModel.
        connectionsTabViewModel = ViewModelProvider(
            appComponent.activityProvider.get(),
            DiscoverViewModel.Factory(
                appComponent.cacheModule.appCacheRepository(),
                appComponent.socialNetworkRepository(),
            )
        ).get(DiscoverViewModel::class.java)
        // super.onAttach runs last so the base class finds adapter and connectionsTabViewModel
        // already set.
        super.onAttach(context)
    }

    companion object
}
