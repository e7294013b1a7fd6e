/*
 * Tells the user their session has expired, using a dialog that only its OK button can close;
 * pressing OK finishes the activity. onCreate connects an activity component to the application's
 * component and takes the AppCache from it. onStart builds the dialog once and shows it again on
 * later starts if it is hidden. onDestroy dismisses the dialog and clears the field.
 */
package com.normezo.v5.screens.error

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.normezo.R
import com.normezo.NormeZo
import dagger.internal.Preconditions
import di.DaggerActivityComponent
import modules.ActivityModule
import app.repository.AppCache

class SessionExpiredActivity : AppCompatActivity() {

    lateinit var database: AppCache

    /**
     * Stays null until the first onStart, then is reused on each later start until onDestroy
     * resets it.
     */
    var dialog: AlertDialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Init Dagger
        val appComponentBuilder = DaggerActivityComponent.builder()
        appComponentBuilder.activityModule(ActivityModule(this@SessionExpiredActivity))
        appComponentBuilder.appComponent(NormeZo.fromActivity(this@SessionExpiredActivity).component)

        //Get injected objects
        database = Preconditions.checkNotNullFromComponent(appComponentBuilder.build().appCache())
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        dialog?.dismiss()
        dialog = null
    }


    public override fun onStart() {
        super.onStart()

        //Show alert to say session expired
        if (dialog == null) {
            val builder = AlertDialog.Builder(this)
            // Back presses and outside taps cannot close the dialog, so OK is the only way out.
            builder.setCancelable(false)
            builder.setTitle(getString(R.string.error_session_expired_title))
            builder.setMessage(getString(R.string.error_session_expired_message))
            builder.setPositiveButton(getString(R.string.all_ok)) { _, _ ->
                //Kill this activity
                finish()
            }

            dialog = builder.create()
            dialog!!.show()
        } else if (!dialog!!.isShowing) {
            dialog?.show()
        }
    }

}
