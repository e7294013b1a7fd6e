/*
 * A process-wide singleton with a list of keyed string-map payloads, a set of listeners of any
 * type, and an on/off flag, all reached directly through its fields.
 */
package app.state

import java.util.concurrent.CopyOnWriteArraySet

object SharedState {
  @JvmField
  val TAG = SharedState::class.java.canonicalName
  @JvmField
  val payloads: ArrayList<Payload> = ArrayList()
  @JvmField
  val listeners: CopyOnWriteArraySet<Any> = CopyOnWriteArraySet()
  @JvmField
  var enabled: Boolean = false

  class Payload(key: String, values: HashMap<String, String>) {
    @JvmField
    var key: String = key
    @JvmField
    var values: Map<String, String> = values
  }
}
