/*
 * Rebuilds a registration's callback: it resets the registration in host, creates a fresh callback
 * from its source and adds it to the subscriptions. It then signals success when the callback has
 * a next item, and failure otherwise.
 */
package app.screens.callbacks2;

// SDK internals (a subscription-source reset/create role: RegistrationMethod/CursorCallback, classes written nowhere) that the shrinker merged into ScreenCallbackHandler, under shrunk names. No app code calls them; moved here out of ScreenCallbackHandler so that it can compile; left out of the build.

import app.database.CursorCallback;

    /**
     * Ignores taskType and always treats host as a RegistrationMethod; the argument is cast but
     * not otherwise used.
     */
    @Override
    public final Object apply(Object cursorCallback) {
        RegistrationMethod registration = (RegistrationMethod) this.host;
        // A non-null argument of another type still fails this cast with ClassCastException, even
        // though the value goes unused.
        CursorCallback cursor = (CursorCallback) cursorCallback;

        // Reset runs before create, so the new callback is the only one added after the reset.
        registration.reset();
        CursorCallback created = registration.source.create();
        // The created callback joins subscriptions before it is signalled, so it is tracked even
        // if onSuccess or onFailure throws.
        registration.subscriptions.add(created);
        // hasNext is asked once, right after creation, so the signal reflects the callback's state
        // at that moment.
        if (created.hasNext()) {
            created.onSuccess();
        } else {
            created.onFailure();
        }

        // Always returns null, whichever outcome was signalled.
        return null;
    }

