/*
 * Single-method callback that takes one untyped result, which implementers must cast themselves.
 */
package app.adapter

interface ResultCallback {

    fun onResult(result: Any)
}
