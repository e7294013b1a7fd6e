/*
 * Stand-in for com.leanplum.actions.MessageDisplayController of the Leanplum SDK: decides whether
 * an in-app message shows now.
 */
package com.leanplum.actions;

/**
 * This stub declares no method, unlike the SDK's interface, whose methods decide whether and when
 * a message shows.
 */
public interface MessageDisplayController {
}
