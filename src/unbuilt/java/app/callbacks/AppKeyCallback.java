/*
 * Acts as a cursor mapper, stream mapper or key listener. For kind 0, apply reads the first column
 * of the next cursor row as a Long, or null if none remains; other kinds convert a CharSequence to
 * a String. onKeysLoaded sets the Leanplum production app id and access key.
 */
package app.callbacks;

import android.database.Cursor;

import com.leanplum.Leanplum;
import com.leanplum.internal.ApiConfigLoader;

import kotlin.jvm.internal.Intrinsics;
import streams.Mapper;

public final class AppKeyCallback implements EventDatabase.CursorMapper, ApiConfigLoader.KeyListener, Mapper {
    public final int kind;

    public AppKeyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                Cursor cursor = (Cursor) obj;
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            default: {
                CharSequence charSequence = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(charSequence, "it");
                return charSequence.toString();
            }
        }
    }

    @Override
    public final void onKeysLoaded(String appId, String accessKey) {
        Leanplum.setAppIdForProductionMode(appId, accessKey);
    }
}
