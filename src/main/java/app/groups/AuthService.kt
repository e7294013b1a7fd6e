/*
 * An in-memory session holder whose only operation, clearSession, has an empty body.
 */
package app.groups

/**
 * The in-memory part of the session, that the AppCache (PreferencesSessionStore) clears together
 * with the stored session on sign-out. Nothing in the app keeps a value in it, so clearing it has
 * nothing to drop.
 */
class AuthService {
    fun clearSession() {}
}
