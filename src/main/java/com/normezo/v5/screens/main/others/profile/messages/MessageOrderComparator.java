/*
 * Orders conversations by the number in MessageUser.getDate(), largest first. One shared stateless
 * instance serves all sorts, and the private constructor keeps it the only one.
 */
package com.normezo.v5.screens.main.others.profile.messages;

import com.peldalix.normezo.entity.http.response.profile.message.MessageUser;

import java.util.Comparator;

/**
 * The order of the messages screen's conversations: the one with the latest message first
 * (MessageUser.date holds the time stamp of the last message, in milliseconds).
 */
public final class MessageOrderComparator implements Comparator<MessageUser> {

    public static final MessageOrderComparator INSTANCE = new MessageOrderComparator();

    private MessageOrderComparator() {
    }

    @Override
    public int compare(MessageUser first, MessageUser second) {
        // Passing second before first reverses the ascending order; for example, dates 200 and 100
        // put 200 first.
        return Long.compare(time(second), time(first));
    }

    /**
     * A null or non-numeric date throws NumberFormatException in parseLong and is read as 0, so
     * such conversations sort after every positive date.
     */
    private static long time(MessageUser messageUser) {
        try {
            return Long.parseLong(messageUser.getDate());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
