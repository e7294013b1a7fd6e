package Bb

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import O2.ItemsAdapter

/**
 * A screen's reaction to a new state of its view model, by [kind] (the shrinker merged these into
 * one class). Kind 11 (CtAppInboxActivity): lists the messages of the selected tab.
 */
class StateChangeHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            11 -> {
                val list = (target as Activity).findViewById<RecyclerView>(R.id.rv_inbox)
                @Suppress("UNCHECKED_CAST")
                (list.adapter as ItemsAdapter).submit(value as List<Any>)
            }
            else -> throw IllegalArgumentException("no state handler of kind $kind")
        }
    }
}
