/*
 * Ends the app's task. launch starts this activity in a fresh, cleared task that is left out of
 * Recents. onCreate then finishes at once and removes that task, with no animation.
 */
package com.normezo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

public class ExitActivity() : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		finishAndRemoveTask()
	}

	public companion object {
		public fun launch(context: Context) {
			Intent(context, ExitActivity::class.java).apply {
				// NEW_TASK lets a non-activity context start this screen. CLEAR_TASK removes every
				// activity already in the task before this one starts.
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
			}.also(context::startActivity)
		}

		/** [launch], as the older initial screen names it. */
		public fun exitApplication(context: Context) = launch(context)
	}
}
