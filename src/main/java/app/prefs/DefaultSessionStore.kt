/*
 * Declares a LocalStore implementation that adds no members of its own.
 */
package app.prefs

class DefaultSessionStore : LocalStore
