/*
 * Receives the quiz, with its picks, when the user submits it.
 */
package quizui

import quizmodel.Quiz

/** What QuizView's owner does when the user submits the picked options. */
interface QuizListener {
    fun onQuizSubmit(quiz: Quiz?)
}
