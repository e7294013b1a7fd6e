/*
 * Fetches notifications from UserRepository on the IO dispatcher in pages of 30 and publishes them
 * through LiveData on the main thread. A first-page load clears the cursor, raises loading and
 * fills notifications; a follow-up load continues from the saved cursor and fills
 * moreNotifications. On success both also set the unread and total counts. Deleting, marking all
 * read and updating one notification report only failures, through error.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.AppError
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.request.notification.PutReadAllNotificationBody
import com.peldalix.normezo.entity.http.request.notification.UpdateReadOpenedBody
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class NotificationViewModel(val userRepository: UserRepository) : ViewModel() {

  /**
   * Returns a NotificationViewModel for any modelClass, so the unchecked cast holds only when that
   * class is asked for.
   */
  class Factory(private val repository: UserRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return NotificationViewModel(repository) as T
    }
  }

  private val uiContext: CoroutineContext = Dispatchers.Main
  private val ioContext: CoroutineContext = Dispatchers.IO

  /**
   * Next-page cursor from the last successful response; null before the first load or once a
   * response has none, which stops follow-up loads.
   */
  private var cursor: String? = null

  private val mutableNotifications = MutableLiveData<List<NotificationResponseV2.Data>>()
  val notifications = mutableNotifications

  private val mutableMoreNotifications = MutableLiveData<List<NotificationResponseV2.Data>>()
  val moreNotifications = mutableMoreNotifications

  private val mutableUnreadCount = MutableLiveData<Int>()
  val unreadCount = mutableUnreadCount

  private val mutableTotalCount = MutableLiveData<Int>()
  val totalCount = mutableTotalCount

  private val mutableLoading = MutableLiveData<Boolean>()
  val loading = mutableLoading

  private val mutableError = MutableLiveData<AppError>()
  val error = mutableError

  private val scope = viewModelScope

  /**
   * First-page load still running, cancelled when a newer one starts.
   */
  private var firstPageLoad: Job? = null

  fun loadNotification(resetPaging: Boolean) {
    val load = scope.launch(uiContext) {
      // A follow-up load with no cursor has no page left, so it ends before any request and leaves
      // loading untouched.
      if (!resetPaging && cursor == null) return@launch
      if (resetPaging) {
        mutableLoading.value = true
        cursor = null
      }

      val response = withContext(ioContext) {
        userRepository.getNotifications(30, cursor)
      }

      val successData: NotificationResponseV2? = response.successPayload
      val responseError = response.error

      if (responseError == null) {
        // Counts fall back to 0 when the response has no meta.
        mutableUnreadCount.value = successData?.meta?.unreadCount ?: 0
        mutableTotalCount.value = successData?.meta?.count ?: 0

        // Either branch replaces the cursor with the response's, so a page without one ends
        // paging.
        if (resetPaging) {
          mutableNotifications.value = successData?.data ?: emptyList()
          cursor = successData?.meta?.page?.cursor
        } else {
          mutableMoreNotifications.value = successData?.data ?: emptyList()
          cursor = successData?.meta?.page?.cursor
        }
      } else {
        // On failure the cursor is kept, so the next follow-up load asks for the same page again.
        mutableError.value = responseError
      }

      if (resetPaging) {
        mutableLoading.value = false
      }
    }
    // A newer first-page load replaces one still under way, so an older answer never lands last.
    if (resetPaging) {
      firstPageLoad?.cancel()
      firstPageLoad = load
    }
  }

  /**
   * Only a failure is reported, through error; the lists aren't changed here.
   */
  fun deleteNotification(notificationId: Int) = scope.launch(uiContext) {

    val response = withContext(ioContext) {
      userRepository.deleteNotificationById(notificationId)
    }

    val responseError = response.error

    if (responseError != null) {
      mutableError.value = responseError
    }

  }

  fun readAllNotification(lastId: String) = scope.launch(uiContext) {

    val response = withContext(ioContext) {
      // lastId goes into the body after a true flag; as with delete, only failures are published.
      val body = PutReadAllNotificationBody(true, lastId)
      userRepository.readAllNotification(body)
    }

    val responseError = response.error

    if (responseError != null) {
      mutableError.value = responseError
    }

  }

  fun updateNotification(notificationId: Int) = scope.launch(uiContext) {

    val response = withContext(ioContext) {
      val body = UpdateReadOpenedBody(true, true)
      userRepository.updateNotification(notificationId, body)
    }

    val responseError = response.error

    if (responseError != null) {
      mutableError.value = responseError
    }

  }

  /** Reloads the list (the home screen's name for [loadNotification]; it refreshes on every resume). */
  fun refreshNotifications(resetPaging: Boolean) = loadNotification(resetPaging)

  /** true when the notification list is to be opened; the home screen then navigates to it. */
  val openNotifications = MutableLiveData<Boolean>()
}
