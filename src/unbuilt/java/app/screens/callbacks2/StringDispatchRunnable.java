/*
 * When run with any taskType other than 0, hands the stored message to the owner, cast to a
 * MessageBroker listener, on the thread that runs it. The owner is cast only inside run, so a
 * wrong type fails there.
 */
package app.screens.callbacks2;

import java.util.ArrayList;

import app.messaging.MessageBroker;

public final class StringDispatchRunnable implements Runnable {
    public final int taskType;
    public final Object owner;
    public final String message;

    public StringDispatchRunnable(int taskType, Object owner, String message) {
        this.taskType = taskType;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((CursorResultHandler) owner).getClass();

                new ArrayList<>(0);

                throw null;

            default:
                MessageBroker.MessageListener listener = (MessageBroker.MessageListener) owner;
                listener.onMessage(message);
                break;
        }
    }
}
