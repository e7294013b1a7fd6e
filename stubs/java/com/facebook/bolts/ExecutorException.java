/*
 * Stand-in for com.facebook.bolts.ExecutorException of the Facebook SDK's Bolts tasks: the executor
 * of a continuation refused or failed it.
 */
package com.facebook.bolts;

public class ExecutorException extends RuntimeException {

    public ExecutorException(Exception e) {
        super("An exception was thrown by an Executor", e);
    }
}
