/*
 * Forwards lifecycle events of a LifecycleOwner to the matching no-argument method of a
 * LifecycleHooks receiver. callMethods tests the event against six specific events in turn and
 * returns after the first match. When a MethodCallsLogger is supplied, a method runs only if
 * approveCall returns true for its name and call type 1.
 */
package com.normezo.common.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.ui2.LifecycleHooks;

public class LifecycleObservable_LifecycleAdapter implements GeneratedAdapter {
  
  public final LifecycleHooks mReceiver;
  
  public LifecycleObservable_LifecycleAdapter (LifecycleHooks receiver) {
    this.mReceiver = receiver;
  }
  
  @Override
  public void callMethods (LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
    boolean hasLogger = false;
    if(validator != null) {
      hasLogger = true;
    }
    // Nothing is invoked on the onAny pass; only the pass for the specific event reaches the
    // checks below.
    if(onAny) {
      return;
    }
    if(event == Lifecycle.Event.ON_CREATE) {
      if(hasLogger == false || validator.approveCall("onCreate", 1)) {
        this.mReceiver.onCreate();
      }
      return;
    }
    if(event == Lifecycle.Event.ON_START) {
      if(hasLogger == false || validator.approveCall("onStart", 1)) {
        this.mReceiver.onStart();
      }
      return;
    }
    if(event == Lifecycle.Event.ON_RESUME) {
      if(hasLogger == false || validator.approveCall("onResume", 1)) {
        this.mReceiver.onResume();
      }
      return;
    }
    if(event == Lifecycle.Event.ON_PAUSE) {
      if(hasLogger == false || validator.approveCall("onPause", 1)) {
        this.mReceiver.onPause();
      }
      return;
    }
    if(event == Lifecycle.Event.ON_STOP) {
      if(hasLogger == false || validator.approveCall("onStop", 1)) {
        this.mReceiver.onStop();
      }
      return;
    }
    // ON_ANY, or any event not matched above, reaches none of the branches and calls nothing.
    if(event == Lifecycle.Event.ON_DESTROY) {
      if(hasLogger == false || validator.approveCall("onDestroy", 1)) {
        this.mReceiver.onDestroy();
      }
      return;
    }
  }
}
