/*
 * Shared helpers for reaching screens from the signed-in main activity. A link is sent through the
 * activity component's EventSender with the main nav controller. openFromMain builds the activity
 * that this started, while jobsShown waits for the jobs fragment inside the primary navigation
 * host.
 */
package learning

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.jobs.JobsFragment
import di.DaggerActivityComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.SignedInApp

/**
 * The signed-in main screen follows [link] as its deep-link navigator (the activity component's
 * EventSender) does for a notification or banner; the screen it starts is created and returned.
 */
fun openFromMain(link: String): Activity {
    val main = SignedInApp.start()
    (main.activityComponent() as DaggerActivityComponent).eventSender().send(link, main.navController, Bundle())
    // If the link started nothing, next is null and the component lookup throws.
    val next = shadowOf(main).nextStartedActivity
    // The class is loaded from the intent's component name and built with that same intent, so the
    // new screen receives the link's extras.
    return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
}

/** The jobs list: the Philippine tabs have no Jobs tab, it opens from its link (a banner's or notification's). */
fun jobsList(main: MainActivityV2): JobsFragment {
    (main.activityComponent() as DaggerActivityComponent).eventSender().send("swrx://swiperxapp.com/jobs", main.navController, Bundle())
    return jobsShown(main)
}

/** The jobs list [main] shows. */
fun jobsShown(main: MainActivityV2): JobsFragment {
    // The jobs fragment is added to the host's children only after navigation runs, so it is
    // polled for.
    val host = main.supportFragmentManager.primaryNavigationFragment!!
    waitFor { host.childFragmentManager.fragments.any { it is JobsFragment } }
    return host.childFragmentManager.fragments.first { it is JobsFragment } as JobsFragment
}

/** The texts the user sees on [activity] (visible text views). */
fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

/** The texts the user sees in [root] (visible text views). */
fun texts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        // A hidden view ends the walk for its whole subtree, so text inside a hidden parent is
        // never collected.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}
