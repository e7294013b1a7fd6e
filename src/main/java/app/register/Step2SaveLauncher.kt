/*
 * Gives Java callers a static launch that runs saveStep2 in the view model's scope on the main
 * dispatcher and returns the Job, so the caller can cancel or join it.
 */
package app.register

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Step 2's save for the Java click dispatcher (app.inapp.DispatchingClickListener kind 8): runs
 * [saveStep2] in the view model's scope on the main dispatcher, as RegisterStep2Activity's continue
 * button does.
 */
object Step2SaveContinuation {
    @JvmStatic
    fun launch(viewModel: RegisterStep2ViewModel) = viewModel.scope.launch(Dispatchers.Main) { viewModel.saveStep2() }
}
