/*
 * Forwards a company click from the jobs list to the adapter's listener with the employer name and
 * the job, but only when kind is nonzero; a kind 0 click does nothing.
 */
package app.editjob;

import android.view.View;

import app.content.Job;
import kotlin.jvm.internal.Intrinsics;

public final class EmployerClickListener implements View.OnClickListener {
    public final int kind;
    public final JobsAdapter owner;
    public final String employer;
    public final Job callback;

    public EmployerClickListener(int type, JobsAdapter owner, String employer, Job callback, int extra) {
        kind = type;
        this.owner = owner;
        this.employer = employer;
        this.callback = callback;
    }


    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        JobsAdapter owner = this.owner;
        String employer = this.employer;
        Job callback = this.callback;

        // Both checks run before the kind test, so a null owner or employer throws even for kind
        // 0.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(employer, "$jobEmployer");
        if (kind != 0) {
            JobsAdapter.JobClickListener listener = owner.listener;
            // With no listener set, the click is dropped.
            if (listener != null) {
                Intrinsics.checkNotNull(callback);
                listener.onCompanyClick(employer, callback);
            }
        }

    }
}
