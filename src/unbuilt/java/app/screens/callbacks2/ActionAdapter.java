/*
 * Implements several callback interfaces in one class, with the kind field choosing the branch in
 * apply. Kind 0 refreshes a ViewModelHolder. Any other kind null-checks a CharSequence and returns
 * it as a String. The remaining callbacks delegate their work or start event tracking.
 */
package app.screens.callbacks2;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.normezo.v5.screens.register.RegisterStep3Activity;

import checks.NullChecks;
import dbsupport.ViewModelHolder;
import tracking.EventTracker;

public final class ActionAdapter implements functions.Function, features.FeatureCheck.Callback, com.google.android.exoplayer2.a_2.b_2, versions.VersionComponent.Extractor, reactive.Function {
    public final int kind;

    public ActionAdapter(int kind) {
        this.kind = kind;
    }


    @Override
    public void d(com.google.android.exoplayer2.g_2.c_2 listener) {
        listener.a();
    }

    @Override
    public void onResult(boolean enabled)  {
        // Tracking is switched on and started only for a true result; false leaves EventTracker
        // untouched.
        if (enabled) {
            EventTracker.enabled.set(true);
            EventTracker.start();
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return ((ViewModelHolder)o).refresh();
            default:
                int flags = RegisterStep3Activity.DEFAULT_FLAGS;
                NullChecks.checkParameter((CharSequence) o, "it");
                return ((CharSequence) o).toString();
        }
    }

    @Override
    public String extract(Context p) {
        return FirebaseCommonRegistrar.a(p);
    }
}
