/*
 * Holds one MentionClickCallback in a final field set at construction.
 */
package app.dispatch;

import services.MentionClickCallback;

public final class ServiceHolder {
    public final MentionClickCallback service;

    public ServiceHolder(MentionClickCallback service) {
        this.service = service;
    }
}
