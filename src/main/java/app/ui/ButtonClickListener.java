/*
 * Dispatches a view click to one of eight host objects chosen by kind. The actions are confirming
 * a decision dialog, clearing a search field, forwarding a group, header or assessment selection
 * to an optional listener, resetting a new-post screen, starting a password reset task, or only
 * checking the host. Kind and target are set once in the constructor. Each branch casts target to
 * its type, and Kotlin's null check throws if target is null.
 */
package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.di3.Utils;
import app.passwordreset.ForgotPasswordTask;
import app.profile.edit.UserActionListener;
import app.ui.util.NetworkUtils;

import com.normezo.R;
import com.normezo.v5.screens.peltemex.PelteMexActivity;
import com.normezo.v5.screens.main.group.GroupItemType1;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.page.PageHeaderSectionItem;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentItem;
import com.normezo.v5.screens.password.reset.ResetPasswordActivity;
import com.normezo.v5.screens.search.connection.ConnectionSortSectionView;

import kotlinx.coroutines.Dispatchers;

/**
 * Shared click listener; {@code kind} selects which host type {@code target} is.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Values 0 to 6 have their own case; any other value reaches the default branch, which expects
     * a ConnectionSortSectionView.
     */
    public final int kind;
    /**
     * Must be of the type that the kind's branch casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DecisionDialog f = (DecisionDialog) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                DecisionDialog.Listener mListener = f.listener;
                boolean acceptable = true;
                // The dialog is dismissed only after onConfirm runs; with no listener set, the
                // click leaves the dialog open.
                if (mListener != null) {
                    mListener.onConfirm(f);
                } else {
                    acceptable = false;
                }
                if (acceptable) {
                    f.dismiss();
                }
            } return;
            case 1: {
                PelteMexActivity f = (PelteMexActivity) target;
                int i = PelteMexActivity.initialValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                // The cached lookup may return null when the view is absent, and clearing the text
                // is then skipped.
                TextView searchView = (AutoCompleteTextView) f.findCachedViewById(R.id.actvSearch);
                if (searchView != null) {
                    searchView.setText("");
                }
            } return;
            case 2: {
                GroupItemType1 type = (GroupItemType1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "this$0");
                GroupItemType1.GroupItemType1ClickListener clickListener = type.listener;
                // Without a listener, group, header and assessment clicks are ignored silently.
                if (clickListener != null) {
                    clickListener.onGroupClick(type.group);
                }
            } return;
            case 3: {
                NewPostActivity f = (NewPostActivity) target;
                int i = NewPostActivity.zeroCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                int i2 = 4;
                // Sets view state 4 with the first flag true and the other five false, then calls
                // releasePlayer on the activity.
                f.updateViewState(i2, true, false, false, false, false, false);
                f.releasePlayer();
            } return;
            case 4: {
                PageHeaderSectionItem f = (PageHeaderSectionItem) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                UserActionListener listener = f.listener;
                if (listener != null) {
                    listener.onHeaderClick(f.user);
                }
            } return;
            case 5: {
                SelfAssessmentItem selfAssessmentItem = (SelfAssessmentItem) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selfAssessmentItem, "this$0");
                SelfAssessmentItem.OnAssessmentSelectedListener onAssessmentSelectedListener = selfAssessmentItem.listener;
                if (onAssessmentSelectedListener != null) {
                    onAssessmentSelectedListener.onAssessmentSelected(selfAssessmentItem.assessment);
                }
            } return;
            case 6: {
                ResetPasswordActivity activity = (ResetPasswordActivity) target;
                int i = ResetPasswordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.load_loading);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.load_loading)");
                Boolean falseValue = Boolean.FALSE;
                // Shows a loading indicator with the localized loading text and both options
                // false.
                NetworkUtils.showLoading(activity, string, falseValue, falseValue);
                LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // launch returns at once; ForgotPasswordTask runs as a coroutine in the activity's
                // lifecycle scope on the main dispatcher, so it is cancelled when the activity is
                // destroyed.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> new ForgotPasswordTask(activity).execute(continuation));
                NetworkUtils.hideLoading();
            } return;
            default: {
                // Reached by any kind other than 0 to 6; a target of another type throws
                // ClassCastException here.
                ConnectionSortSectionView f = (ConnectionSortSectionView) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
            }
            return;
        }
    }
}
