/*
 * Wraps a single read-only string in an object.
 */
package app.data.model

class StringHolder(val value: String)
