/*
 * Passes a click on a job row to the adapter's listener as the job and its position, both captured
 * when this listener was made.
 */
package app.editjob;

import android.view.View;

import app.content.Job;
import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final JobsAdapter owner;
    public final Job callback;
    public final int position;

    public OptionClickListener(JobsAdapter owner, Job callback, int position) {
        this.owner = owner;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        JobsAdapter owner = this.owner;
        Job callback = this.callback;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        JobsAdapter.JobClickListener listener = owner.listener;
        // With no listener set the click is dropped, and a null job throws NullPointerException at
        // the check.
        if (listener != null) {
            Intrinsics.checkNotNull(callback);
            listener.onJobClick(callback, position);
        }

    }
}
