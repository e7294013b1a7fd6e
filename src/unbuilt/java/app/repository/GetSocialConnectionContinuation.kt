/*
 * Holds the state of a suspended getSocialConnection call on owner so that the call can go on
 * later. Its fields keep the call's locals, a label and the last result. On resumption,
 * invokeSuspend stores the incoming result and sets the sign bit of label. It then calls
 * getSocialConnection again with zeros, null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import http.result.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the locals of getSocialConnection between its suspension points.
class GetSocialConnectionContinuation(
    val `owner`: SocialNetworkRepository,
    `$completion`: Continuation<Any?>?,
) : ContinuationImpl(`$completion`) {
  public var repository: SocialNetworkRepository? = null

  public var text: String? = null

  public var apiResult: ApiResult<*>? = null

  public var connectionResponse: GetConnectionResponse? = null

  public var label: Int = 0

  public var firstNumber: Int = 0

  public var secondNumber: Int = 0

  public var result: Any? = null

  public final override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`
    this.label = label or Int.MIN_VALUE
    return owner.getSocialConnection(0, 0, 0, null, this)
  }
}
