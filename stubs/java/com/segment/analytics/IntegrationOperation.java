/*
 * Stand-in for com.segment.analytics.IntegrationOperation of Segment's analytics-android SDK (4.x):
 * an operation that the client runs on each device-mode integration.
 */
package com.segment.analytics;

public enum IntegrationOperation {
    /**
     * Only RESET; the SDK also has FLUSH and operations for each kind of event.
     */
    RESET
}
