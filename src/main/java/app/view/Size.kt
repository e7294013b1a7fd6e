/*
 * An immutable pair of integer width and height; as a plain class, two instances with the same
 * values are not equal.
 */
package app.view

class Size(val width: Int, val height: Int)
