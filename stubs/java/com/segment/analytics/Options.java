/*
 * Stand-in for com.segment.analytics.Options of Segment's analytics-android SDK (4.x): per-call
 * options (which destinations get the call). The app passes default options only.
 */
package com.segment.analytics;

/**
 * Empty, where the SDK's Options can switch destinations on or off for each call.
 */
public class Options {
}
