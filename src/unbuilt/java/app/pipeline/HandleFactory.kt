/*
 * Turns a handle request into a handle lookup result.
 */
package app.pipeline

import handle.HandleLookup
import request.HandleRequest

interface HandleFactory {
    fun createHandle(request: HandleRequest): HandleLookup.Result
}
