/*
 * Launches the caller's intent unchanged and wraps whatever result code and data come back in an
 * ActivityResult.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the given intent for a result (kind 7: a screen opened from a search result), and hands
 * back its result code and data.
 */
class ResultContract(private val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The input is returned as is, so the caller must already have set the target and the extras.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * intent is null when the started screen set no data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
