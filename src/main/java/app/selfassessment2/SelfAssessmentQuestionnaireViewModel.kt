package app.selfassessment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.SelfAssessment
import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.CpdModuleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel to fetch questionnaires from the repository and provide subscription
 * to the list of available questionnaires
 */
class SelfAssessmentQuestionnaireViewModel(private val appCache: AppCache,
                              internal val cpdModuleRepository: CpdModuleRepository) : ViewModel() {

    /**
     * Builds only SelfAssessmentQuestionnaireViewModel; any other requested class throws
     * IllegalArgumentException.
     */
    class ViewModelFactory(
        private val appCache: AppCache,
        private val repository: CpdModuleRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(SelfAssessmentQuestionnaireViewModel::class.java)) {
                SelfAssessmentQuestionnaireViewModel(appCache, repository) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Offset of the next page to request; grows by each successful page's size, so an empty page
     * leaves it unchanged, and a successful refresh starts it again from its first page.
     */
    private var loadedCount = 0
    internal val uiCoroutineContext: CoroutineContext = Dispatchers.Main
    internal val ioCoroutineContext: CoroutineContext = Dispatchers.IO
    internal val scope = viewModelScope

    private val mutableQuestionnaires = MutableLiveData<List<SelfAssessment>>()
    val questionnaires: LiveData<List<SelfAssessment>> = mutableQuestionnaires

    internal val mutableQuestionnaireDetail = MutableLiveData<SelfAssessment>()
    val questionnaireDetail: LiveData<SelfAssessment> = mutableQuestionnaireDetail

    /** The same LiveData as questionnaireDetail, under the name the Java click router reads as a field. */
    @JvmField
    val selfAssessment: LiveData<SelfAssessment> = mutableQuestionnaireDetail

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    internal val mutableError = MutableLiveData<SingleUseValue<AppError>>()
    val error: LiveData<SingleUseValue<AppError>> = mutableError

    fun loadQuestionnaires(refresh: Boolean) {
        if (refresh) {
            // Only a refresh shows the loading flag; paging loads never set or clear it.
            mutableLoading.value = true
        }
        // The token is read once on the calling thread, before the IO work starts.
        val sessionToken = appCache.getSessionToken()
        // Runs on Main so the LiveData value assignments below happen on the main thread, as
        // setValue requires.
        scope.launch(uiCoroutineContext) {

            // pages of 30 questionnaires; a refresh starts again from the first one
            val orLoader = withContext(ioCoroutineContext) {
                val               orPayload = if (refresh) {
                    cpdModuleRepository.getSelfAssessmentQuestionnaires(0, 30, sessionToken)
                } else {
                    cpdModuleRepository.getSelfAssessmentQuestionnaires(loadedCount, 30, sessionToken)
                }
                orPayload
            }

            // UI update
            orLoader.successPayload?.let { list ->
                if (refresh) {
                    mutableLoading.value = false
                    // A refresh loaded from the first questionnaire, so the offset starts again.
                    loadedCount = 0
                }
                // A refresh replaces the published list; a further page is added after it.
                mutableQuestionnaires.value = if (refresh) list else mutableQuestionnaires.value.orEmpty() + list
                // After a first page of 30 the offset becomes 30, so the next non-refresh call
                // asks for items from 30 on.
                loadedCount += list.size
            }
            orLoader.error?.let {
                if (refresh) {
                    mutableLoading.value = false
                }
                // Every failure publishes a new wrapper, even when the error repeats.
                mutableError.value = SingleUseValue(it)
            }

        }
    }
}
