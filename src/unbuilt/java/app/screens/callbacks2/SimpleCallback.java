/*
 * Shares one small callback class among error printing, LiveData observation and two value
 * mappings, with kind choosing the mapping in apply.
 */
package app.screens.callbacks2;

import androidx.lifecycle.Observer;

import app.di.SingleUseValue;
import app.newsfeed.NewsFeedFragment;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity;

import functions.Function;

import viewmodel.ViewModelHolder;

public final class SimpleCallback implements rx.Function, Function, Observer, rx.ActivityCallback {

    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Errors passed in are only printed; nothing is rethrown, so the caller carries on.
     */
    @Override public void accept(Object obj) {
        Throwable p0 = (Throwable) obj;
        p0.printStackTrace();
    }

    @Override public void onChanged(Object obj) {
        SingleUseValue event = (SingleUseValue) obj;
        int SINGLE_PROFILE_ID = NewsFeedFragment.INITIAL_VALUE;
    }

    /**
     * Kind 0 pulls the view model out of a ViewModelHolder; any other kind turns a CharSequence
     * into a String and throws on null.
     */
    @Override public Object apply(Object arg) {
        switch (kind) {
            case 0:
                ViewModelHolder arg1 = (ViewModelHolder) arg;
                return arg1.getViewModel();

            default:
                CharSequence arg2 = (CharSequence) arg;
                int DEFAULT_FLAG = NewDiscussionPostActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(arg2, "it");
                return arg2.toString();
        }
    }
}
