package quizmodel

/** How an answer option of a quiz is shown (com.normezo.newsfeed.quiz.view.QuizView sets it per option). */
enum class OptionResult {
    /** The quiz opens later: options are shown but cannot be picked. */
    SCHEDULED_MODE,
    /** Not answered yet: the option can be picked. */
    SELECT_MODE,
    /** Picked and wrong. */
    FALSE_RESULT,
    /** Correct (picked, or the answer of a single-answer quiz). */
    CORRECT_RESULT,
    /** Correct but not picked. */
    HALF_CORRECT_RESULT,
    /** Neither picked nor correct. */
    NONE_RESULT
}
