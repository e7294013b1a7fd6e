package quizui

/** Whether one option (SINGLE, "single_answer" quizzes) or several (MULTIPLE) can be picked. */
enum class OptionMode { SINGLE, MULTIPLE }
