/*
 * Runs one critical-section step: it casts target to a ContextRescheduler, asks its store for the
 * contexts active now and hands each one to its scheduler, then yields null.
 */
package app.arch

// SDK internals that the shrinker merged into ScreenCallback: Google datatransport's WorkInitializer critical section (SynchronizationGuard.CriticalSection: reschedules every active transport context), whose store/scheduler fields are the library's own. No app code builds ScreenCallback for this role; moved here verbatim out of ScreenCallback so that it can compile; left out of the build.

import guard.SyncGuard

    /**
     * A target of another type fails the cast with ClassCastException before anything is
     * scheduled.
     */
    override fun execute(): Any? {

        // execute ignores kind and requires target to be a ContextRescheduler.
        val rescheduler = target as ContextRescheduler

        for (context in rescheduler.store.activeContexts()) {
            // Every context that is active at this moment is rescheduled with the same argument,
            // 1. If there are no active contexts, nothing is scheduled.
            rescheduler.scheduler.schedule(context, 1)
        }
        return null
    }

