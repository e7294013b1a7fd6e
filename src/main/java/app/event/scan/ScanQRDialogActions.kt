/*
 * Handles the three buttons of the scan-success dialog for one scan response, and each handler
 * ends by dismissing the dialog. Posting opens the new-post screen prefilled with the scanned
 * event and the cached group, then finishes the scanning activity. Closing finishes the activity.
 * Returning to the event opens the club deep link through the router and leaves the activity
 * running.
 */
package app.event.scan

import android.content.Intent
import android.net.Uri
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.v5.screens.events.ScanEventQRActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.view.activity.RouterActivity

class ScanQRDialogActions(private val activity: ScanEventQRActivity, private val response: PostScannedQRDataResponse) :
    ScanQRSuccessDialog.ScanQRSuccessListener {
    override fun onPost(dialog: ScanQRSuccessDialog) {
        val intent = Intent(activity, NewPostActivity::class.java)
        intent.putExtra("ExtrasID", response.event.id)
        intent.putExtra("ExtrasEventName", response.event.title)
        val group: GroupResponse? = activity.appCache.getGroup()
        // With no cached group, -1 is sent as the group id.
        intent.putExtra("ExtrasGroupId", group?.id ?: -1)
        activity.startActivity(intent)
        activity.finish()
        dialog.dismiss()
    }

    override fun onClose(dialog: ScanQRSuccessDialog) {
        activity.finish()
        dialog.dismiss()
    }

    override fun onReturnToEvent(dialog: ScanQRSuccessDialog) {
        val actionView = Intent(activity, RouterActivity::class.java)
        actionView.data = Uri.parse("app://deeplink.example/club")
        activity.startActivity(actionView)
        dialog.dismiss()
    }
}
