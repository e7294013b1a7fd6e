/*
 * Fetches one questionnaire by ID on the IO context, then publishes its payload or error to the
 * view model's LiveData on the UI context.
 */
package app.selfassessment2

import app.di.SingleUseValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Load a single questionnaire
 * @param identifier the ID of the questionnaire
 */
fun SelfAssessmentQuestionnaireViewModel.loadQuestionnaireDetail(identifier: Int) {
    scope.launch(uiCoroutineContext) {
        val orQuestionnaire = withContext(ioCoroutineContext) {
            cpdModuleRepository.getSelfAssessmentQuestionnaire(identifier)
        }
        // UI update
        orQuestionnaire.successPayload?.let {
            mutableQuestionnaireDetail.value = it
        }
        orQuestionnaire.error?.let {
            mutableError.value = SingleUseValue(it)
        }
        // Loading is cleared after either outcome.
        mutableLoading.value = false
    }
}
