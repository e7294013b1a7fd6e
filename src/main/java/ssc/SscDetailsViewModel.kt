/*
 * Loads one SSC entry through SscRepository, keeps it in entry, and sends the caller's heart on
 * it, reporting through three LiveData streams. Both calls run in viewModelScope, so they stop
 * when the model is cleared. A successful load or send replaces entry, which the getters read. A
 * failure leaves entry as it was and posts an error entity built from it. A successful send posts
 * the new heart count to changeReaction before CHANGE_HEART goes to requestCallback.
 */
package ssc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.repository.SscRepository
import com.normezo.v5.screens.main.reaction.ReactionBundle
import com.normezo.v5.screens.main.ssc.CHANGE_HEART
import com.normezo.v5.screens.main.ssc.Event
import com.normezo.v5.screens.main.ssc.HeartResponseEntity
import kotlinx.coroutines.launch
import model.ReactionType

/**
 * One SSC entry (SscDetailsActivity) and the caller's heart on it. A failed call is answered with
 * an entity carrying the error and the entry's last activity, so the screen can offer the heart
 * again.
 */
class SscDetailsViewModel(private val repository: SscRepository) : ViewModel() {

    class Factory(private val repository: SscRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class other than SscDetailsViewModel or a supertype of it ends in
            // IllegalArgumentException, which keeps the unchecked cast below correct.
            return if (modelClass.isAssignableFrom(SscDetailsViewModel::class.java)) {
                SscDetailsViewModel(repository) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val mutableChangeReaction = MutableLiveData<ReactionBundle>()
    /** The entry's new heart count after the caller's heart changed. */
    val changeReaction: LiveData<ReactionBundle> = mutableChangeReaction

    /**
     * Both loaded entries and error entities arrive here. An error entity carries errorResponse
     * and only the id and activity of the last good entry.
     */
    private val mutableResponse = MutableLiveData<HeartResponseEntity>()
    val requestResponse: LiveData<HeartResponseEntity> = mutableResponse

    private val mutableCallback = MutableLiveData<Event<String>>()
    /** CHANGE_HEART once a heart went through. */
    val requestCallback: LiveData<Event<String>> = mutableCallback

    /**
     * Null until a load or send succeeds; until then the getters below give 0 or false.
     */
    private var entry: HeartResponseEntity? = null

    /** The SSC request of the entry shown. */
    val ssi: Int get() = entry?.requestId ?: 0

    /** The entry shown. */
    val sse: Int get() = entry?.entryId ?: 0

    /** Whether the sender shows their name. */
    val visibility: Boolean get() = entry?.visibility ?: false

    val sender: String? get() = entry?.sender

    /** Whether the entry is the most-hearted of its request. */
    fun getStarStatus(): Boolean = entry?.star ?: false

    /** Loads the one entry of the secret santa. */
    fun partialLoad(secretsantaid: Int) {
        viewModelScope.launch {
            val result = repository.getHeart(secretsantaid)
            result.successPayload?.let { entry = it }
            mutableResponse.value = result.successPayload ?: failed(result.error)
        }
    }

    /** Gives the heart to the entry, or takes it back with [ReactionType.None]. */
    fun sendReaction(secretSantaRequestId: Int, secretsantaEntryId: Int, heartReaction: ReactionType) {
        viewModelScope.launch {
            // Read before the repository call, so the comparison below uses the count held when
            // the heart was sent. A count going from 3 to 4 gives true and 4 to 3 gives false;
            // with no entry loaded the baseline is 0.
            val before = entry
            val result = repository.sendHeart(secretSantaRequestId, secretsantaEntryId, heartReaction)
            val after = result.successPayload
            // A failed send leaves entry, changeReaction and requestCallback untouched.
            if (after == null) {
                mutableResponse.value = failed(result.error)
                return@launch
            }
            entry = after
            // the app's heart reaction stands for the SSC heart on the reaction bar
            val performed = if (after.heart == ReactionType.Heart.value) app.model.enums.ReactionType.LOVE else null
            mutableChangeReaction.value = ReactionBundle(after.hearts, after.hearts > (before?.hearts ?: 0), performed, null, null)
            mutableCallback.value = Event(CHANGE_HEART)
        }
    }

    private fun failed(error: app.model.AppError?) =
        HeartResponseEntity(id = entry?.id ?: 0, activity = entry?.activity, errorResponse = error)
}
