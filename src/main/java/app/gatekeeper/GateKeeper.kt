/*
 * Immutable pairing of a name with a single boolean value.
 */
package app.gatekeeper

data class GateKeeper(val name:String,val value: Boolean)
