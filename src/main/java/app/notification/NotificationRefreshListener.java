/*
 * Handles the swipe-to-refresh gesture on the notifications screen. When the device is connected,
 * it hides the fragment's `list` view and asks the fragment to reload. In every case it then stops
 * the refresh indicator, so an offline swipe simply ends with no reload.
 */
package app.notification;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.view.activity.BaseActivity;
import app.databinding.FragmentNotificationsBinding;
import app.ui.util.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.v5.screens.main.notification.NotificationsFragment;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseActivity activity;
    public final NotificationsFragment fragment;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        BaseActivity baseActivity = this.activity;
        NotificationsFragment notificationsFragment = this.fragment;
        int i = NotificationsFragment.DEFAULT_REQUEST_ID;
        Intrinsics.checkNotNullParameter(baseActivity, "$activity");
        Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
        if (NetworkUtils.isConnected(baseActivity)) {
            FragmentNotificationsBinding shimmerListBinding = notificationsFragment.binding;
            // A null binding means the fragment's view was never bound; the Kotlin helper throws
            // UninitializedPropertyAccessException, so the `throw null` after it is never reached.
            if (shimmerListBinding != null) {
                // The shimmer placeholder is hidden before the list reloads.
                shimmerListBinding.list.setVisibility(View.GONE);
                notificationsFragment.refreshList();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // The binding is read again here because this step also runs on the offline path; the
        // indicator is stopped as soon as refreshList returns.
        FragmentNotificationsBinding shimmerListBinding2 = notificationsFragment.binding;
        if (shimmerListBinding2 != null) {
            shimmerListBinding2.refreshLayout.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public NotificationRefreshListener(BaseActivity activity, NotificationsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
