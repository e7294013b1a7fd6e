package quizmodel

/**
 * A quiz in a post as QuizView shows it: the question ([title]), an optional video and photos, the
 * answer [options] of a "single_answer" or multiple-answer [type], the ids the user picked, the
 * explanation ([description]) and the summary ([count] questions, [durationText] to complete).
 */
data class Quiz(
    val title: String = "",
    val videoUrl: String? = null,
    val photoUrls: List<String>? = null,
    val options: List<Option> = emptyList(),
    val selectedOptionIds: List<Int> = emptyList(),
    val type: String = "single_answer",
    val isSelectMode: Boolean = true,
    val isScheduled: Boolean = false,
    val description: String? = null,
    val count: Int = 1,
    val durationText: String? = null
) {
    /** One answer option; [resultState] is how it is shown now. */
    data class Option(
        val id: Int,
        val text: String,
        val isCorrect: Boolean,
        var resultState: OptionResult = OptionResult.SELECT_MODE
    )
}
