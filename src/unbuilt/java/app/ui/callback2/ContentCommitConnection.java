/*
 * Intercepts rich content committed by a keyboard and offers it first to a GroupAdapter, wrapped
 * in InputContentInfoCompat; the wrapped connection handles it only when the adapter declines.
 */
package app.ui.callback2;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final CommitContentCallback callback;

    public ContentCommitConnection(InputConnection inputConnection, GroupAdapter adapter) {
        super(inputConnection, false);
        callback = adapter;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or when no info is given, the adapter receives null instead of a wrapper,
        // because the wrapper's platform-backed variant needs that level.
        boolean handled = ((GroupAdapter) callback).onCommitContent(
                inputContentInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 ? null :
                        new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo)),
                flags, opts);
        // The adapter is asked first, and super runs only when it returns false.
        return handled || super.commitContent(inputContentInfo, flags, opts);
    }
}
