/*
 * One listener object whose success behaviour depends on the kind number given at construction,
 * with payload and result cast to the type each branch needs. Kind 2 hands the token of the
 * payload's session to a Receiver, and kind 3 writes a request's key and flag through a Writer.
 * Network failures reschedule a token refresh with a growing delay.
 */
package app.tasks2

import ab.Callable2
import ads.CompletionListener
import ads.Defaults
import ads.Event
import ads.FailureListener
import ads.Receiver
import ads.Request
import ads.RemoteCallback
import ads.ResultListener
import ads.SessionHolder
import ads.TokenHolder
import ads.Writer
import android.os.Bundle
import android.os.RemoteException
import com.google.firebase.FirebaseNetworkException
import e.Messages
import sc.TokenRefresher

class MultiCallback(expected: Int, payload: Any?): ResultListener, FailureListener, CompletionListener, Callable2  {
    val kind = expected
    var payload = payload
    override fun onSuccess(result: Any?) {
        // A payload or result of another type than the branch expects throws ClassCastException.
        when(kind) {
            2 -> {
                (result as Receiver).accept((payload as SessionHolder).session.token)
            }
            3 -> {
                val request = payload as Request
                val writer = result as Writer
                Defaults.FLAGS
                writer.write(request.key, request.flag)
            }
            else -> {
                result as Event
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Other exception types are ignored.
        if(exception is FirebaseNetworkException) {
            TokenRefresher.LOG.debug("Failure to refresh token; scheduling" + " refresh after failure")
            val refresher = (payload as TokenHolder).value as TokenRefresher
            val sec = refresher.backoffSeconds.toInt()
            // doubles the delay up to 960 seconds, otherwise starts again at 30
            when(sec) {
                30, 60, 120, 240, 480 -> refresher.backoffSeconds *= 2
                960 -> refresher.backoffSeconds = 960L
                else -> refresher.backoffSeconds = 30L
            }
            val now = System.currentTimeMillis()
            // For example, a backoff of 240 becomes 480, so the refresh is due 480000 ms from now
            // and is posted with that same delay.
            refresher.expirationTime = now + refresher.backoffSeconds * 1000
            TokenRefresher.LOG.debug(Messages.format(
                    "Scheduling refresh for ", refresher.expirationTime))
            refresher.handler.postDelayed(refresher.refreshTask,
                    refresher.backoffSeconds * 1000)
        }
    }

    @Throws(RemoteException::class)
    override fun onRemoteResult(callback: RemoteCallback) {
        // The payload must be a Bundle or null here.
        callback.deliverResult(payload as Bundle?)
    }

    protected fun finalize() {
        when(kind) { 0 -> if((payload as Task<*>?) != null) {
            Task.BACKGROUND_EXECUTOR
        } else {
            return
        }
        }
    }

}
