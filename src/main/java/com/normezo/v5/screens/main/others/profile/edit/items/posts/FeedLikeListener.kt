/*
 * Relays like-button changes for one feed item into toggleLike, which is launched on the main
 * dispatcher within the item's own coroutine scope.
 */
package com.normezo.v5.screens.main.others.profile.edit.items.posts

import android.view.View

import com.normezo.view.widget.LikeButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedLikeListener(
    private val position: Int,
    private val view: View,
    private val item: TextItem,
) : LikeButton.OnLikeChangeListener {

    override fun onLikeChanged(like: Boolean, id: Long) {
        item.coroutineScope.launch(Dispatchers.Main) {
            toggleLike(item, like, view)
        }
    }
}
