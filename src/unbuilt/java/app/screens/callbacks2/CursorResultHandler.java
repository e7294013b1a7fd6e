package app.screens.callbacks2;

import app.database.CursorCallback;

/**
 * Has no members of its own; only its CursorCallback type matters to callers here.
 */
public final class CursorResultHandler implements CursorCallback {
}
