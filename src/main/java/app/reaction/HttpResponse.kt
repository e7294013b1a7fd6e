package app.reaction

import app.model.AppResult

/** The repositories' result under the name the follow/unfollow coroutines give it. */
typealias HttpResponse = AppResult<*>
