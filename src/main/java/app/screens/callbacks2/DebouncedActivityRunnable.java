/*
 * Chooses its work by taskType when run. The non-zero branch fetches drugs on the activity only if
 * more than half a second has passed since its last search, so a run that comes too soon does
 * nothing.
 */
package app.screens.callbacks2;

import com.normezo.v5.screens.peltemex.PelteMexActivity;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable keyed by taskType; any value other than 0 expects activity to be a PelteMexActivity.
 */
public final class DebouncedActivityRunnable implements Runnable {
    public final int taskType;
    public final Object activity;

    public DebouncedActivityRunnable(int taskType, Object activity) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((CursorResultHandler) activity).getClass();

                Collections.emptyList();

                throw null;

            default:
                PelteMexActivity drugActivity = (PelteMexActivity) activity;
                Intrinsics.checkNotNullParameter(drugActivity, "this$0");
                long now = System.currentTimeMillis();
                // 1000 - 500 nets to a 500 ms window: with lastSearchTime 10000, a run at 10400 or
                // exactly 10500 skips the fetch, and one at 10501 calls fetchDrugs.
                if (now > drugActivity.lastSearchTime + 1000 - 500) {
                    drugActivity.fetchDrugs();
                    break;
                }
                break;
        }
    }
}
