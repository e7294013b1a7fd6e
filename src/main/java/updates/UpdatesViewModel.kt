/*
 * Runs the version check in viewModelScope and hands the resulting UpdateStatus to observers of
 * updateState. Each call to checkForUpdates or refresh starts its own coroutine. Overlapping
 * checks each post their result, and observers keep the one that finishes last.
 */
package updates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.update.CheckUpdates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Whether this app version must or may be updated, as CheckUpdates works it out from the server's
 * version record; the screens that ask show the update dialog from [updateState].
 */
class UpdatesViewModel(private val checkUpdates: CheckUpdates) : ViewModel() {

    private val mutableUpdateState = MutableLiveData<CheckUpdates.UpdateStatus>()
    /**
     * Empty until the first check finishes; no status is posted before then.
     */
    val updateState: LiveData<CheckUpdates.UpdateStatus> = mutableUpdateState

    fun checkForUpdates() {
        // Dispatchers.Main is used because setValue must run on the main thread. The check is
        // given APP_VERSION, the fixed version string below.
        viewModelScope.launch(Dispatchers.Main) {
            mutableUpdateState.value = checkUpdates.checkForUpdate(APP_VERSION)
        }
    }

    /**
     * Counts of the older main screen's tab badges, as (tab index, count); counts.TabCountObserver
     * shows them. Nothing in this revision posts counts, so the badges stay hidden.
     */
    val tabCounts = MutableLiveData<Pair<Int, Int>>()

    /** The older main screen's refresh on resume: checks the version again. */
    fun refresh() = checkForUpdates()

    class Factory(private val checkUpdates: CheckUpdates) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UpdatesViewModel(checkUpdates) as T
    }

    companion object {
        /** The version this build reports (the same as the installation record and the splash check). */
        const val APP_VERSION = "7.3.1"
    }
}
