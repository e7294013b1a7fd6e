/*
 * Stand-in for com.leanplum.callbacks.VariablesChangedCallback of the Leanplum SDK: told when the
 * Leanplum variables change.
 */
package com.leanplum.callbacks;

public abstract class VariablesChangedCallback {

    public abstract void variablesChanged();
}
