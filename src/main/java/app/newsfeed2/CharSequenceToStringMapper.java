/*
 * RxJava mapping function that turns each emitted CharSequence into a String through toString. A
 * null item fails the non-null parameter check, and an item of any other type fails the cast.
 */
package app.newsfeed2;

import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CharSequenceToStringMapper implements Function {
    public CharSequenceToStringMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        int i = NewDiscussionPostActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(charSequence, "it");
        return charSequence.toString();
    }
}
