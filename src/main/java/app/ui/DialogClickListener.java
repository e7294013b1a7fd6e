/*
 * Routes a click to one screen's action, chosen by the integer kind given at construction, and
 * casts the stored target to the type that kind expects. Each case first checks that the target is
 * not null. It then runs one action: invoke a dialog callback, launch a location-dialog coroutine,
 * insert into a post's comment field, build a camera-or-gallery photo dialog, toggle password
 * masking, forward to a filter listener, or dismiss a dialog fragment. Only the creator ties a
 * kind to its target type, so a mismatched pair fails with ClassCastException when clicked.
 */
package app.ui;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.databinding.ResetPasswordBinding;
import app.databinding.SocialPostEditBindingBase;
import app.dialog.CameraClickListener;
import app.dialog.CancelListener;
import app.dialog.CloseClickListener;
import app.dialogs.DialogBuilder;
import app.dialog.GalleryClickListener;
import app.editjob.ShowLocationDialogCoroutine;
import app.misc.CoroutineLauncher;
import app.permissions.PermissionDialogListener;
import app.permissions.PhotoIntentHelper;
import app.profile.edit.LaunchCameraReference;
import app.profile.edit.LaunchGalleryReference;
import app.report.GroupExclusiveDialogFragment;
import app.ui.util.AppComponent;

import com.normezo.R;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.v5.screens.main.jobs.EditJobActivity;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.password.reset.ResetPasswordActivity;
import com.normezo.v5.screens.search.cpd.CpdFilterSection;

import kotlin.jvm.internal.Intrinsics;


/**
 * Instances never change: kind picks the branch in onClick and target is the object that branch
 * acts on, so the two must be created as a matching pair.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because each kind needs a different owner type; every branch casts it and
     * then rejects null with a not-null check.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        EditText editText;
        // Kind 3 has no case, so it and any other unlisted value fall to default, which treats the
        // target as a GroupExclusiveDialogFragment.
        switch (this.kind) {
            case 0:
                TextButtonDialog textButtonDialog = (TextButtonDialog) this.target;
                // A cast succeeds on null, so this check is what turns a missing target into an
                // immediate exception before the callback is touched.
                Intrinsics.checkNotNullParameter(textButtonDialog, "this$0");
                // Invokes the stored callback with no arguments; this branch does not dismiss the
                // dialog itself.
                textButtonDialog.onButtonClick.invoke();
                return;
            case 1:
                EditJobActivity editJobActivity = (EditJobActivity) this.target;
                int editJobDefault = EditJobActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editJobActivity, "this$0");
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed. It runs on the kotlinx.coroutines.Dispatchers.getMain() dispatcher. The final
                // argument 2 is passed through to CoroutineLauncher as it stands.
                LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(editJobActivity);
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The lambda ignores its scope argument and hands the continuation to a new
                // ShowLocationDialogCoroutine built for this activity; CoroutineStart.DEFAULT
                // schedules it at once.
                kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShowLocationDialogCoroutine(editJobActivity).run(continuation));
                return;
            case 2:
                NewPostActivity newPostActivity = (NewPostActivity) this.target;
                int zeroCode = NewPostActivity.zeroCode;
                Intrinsics.checkNotNullParameter(newPostActivity, "this$0");
                // The flag is set before the binding check, so it stays true even when a missing
                // binding makes this branch throw.
                newPostActivity.pendingUpload = true;
                SocialPostEditBindingBase binding = newPostActivity.binding;
                if (binding != null) {
                    SocialAutoCompleteTextView commentInput = binding.commentInput;
                    // With no selection the selection end is the cursor; with a selected range it
                    // is the range's end, e.g. selecting characters 3 to 7 passes 7.
                    commentInput.insertAt(commentInput.getSelectionEnd());
                    return;
                }
                // A binding that was never assigned throws UninitializedPropertyAccessException
                // naming the field; the throw null after it never runs and only ends the branch
                // for the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                // Asks whether the profile photo comes from the camera or the gallery.
                EditBasicProfileActivity editBasicProfileActivity = (EditBasicProfileActivity) this.target;
                int noValue = EditBasicProfileActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(editBasicProfileActivity, "this$0");
                // One PhotoIntentHelper is both stored on the activity and passed to the
                // permission listener, so the activity and the listener behind all three buttons
                // share the same instance.
                PhotoIntentHelper photoIntentHelper = editBasicProfileActivity.loadingHandler = new PhotoIntentHelper();
                LaunchGalleryReference launchGallery = new LaunchGalleryReference(editBasicProfileActivity);
                LaunchCameraReference launchCamera = new LaunchCameraReference(editBasicProfileActivity);
                DialogBuilder dialogBuilder = new DialogBuilder(editBasicProfileActivity);
                String string = editBasicProfileActivity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.app_name)");
                String string1 = editBasicProfileActivity.getString(R.string.post_addphotodialog_text_body);
                Intrinsics.checkNotNullExpressionValue(string1, "activity.getString(R.str\u2026addphotodialog_text_body)");
                String string2 = editBasicProfileActivity.getString(R.string.all_camera);
                Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.string.all_camera)");
                String string3 = editBasicProfileActivity.getString(R.string.all_gallery);
                Intrinsics.checkNotNullExpressionValue(string3, "activity.getString(R.string.all_gallery)");
                String string4 = editBasicProfileActivity.getString(R.string.all_close);
                Intrinsics.checkNotNullExpressionValue(string4, "activity.getString(R.string.all_close)");
                // The camera, gallery and close buttons and the cancel listener all wrap this
                // single listener, so each button and a cancel reach the same object.
                PermissionDialogListener permissionDialogListener = new PermissionDialogListener(editBasicProfileActivity, photoIntentHelper, launchCamera, launchGallery);
                AlertDialog.Builder builder = new AlertDialog.Builder(editBasicProfileActivity, R.style.AlertDialogTheme);
                builder.setTitle(string);
                builder.setMessage(string1);
                // Camera is the positive button, gallery the neutral one and close the negative
                // one, which fixes where each sits in the dialog.
                builder.setPositiveButton(string2, new CameraClickListener(permissionDialogListener));
                GalleryClickListener galleryClickListener = new GalleryClickListener(permissionDialogListener);
                builder.setNeutralButton(string3, galleryClickListener);
                builder.setNegativeButton(string4, new CloseClickListener(permissionDialogListener));
                // create() builds the dialog without showing it; the result is kept in
                // dialogBuilder.dialog and its window is fetched for styling.
                Window window = (dialogBuilder.dialog = builder.create()).getWindow();
                View decorView;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }
                // A dialog without a window or decor view stops here with a null-pointer
                // exception, before anything is shown.
                if (decorView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                AppComponent.styleView(decorView);
                // Each following step rereads dialogBuilder.dialog and is skipped when it is null;
                // show() comes last so the dialog appears with every setting applied.
                Dialog cancelableDialog = dialogBuilder.dialog;
                if (cancelableDialog != null) {
                    // The back button may cancel the dialog, but the next step keeps a touch
                    // outside it from doing so; a cancel goes to the listener set below.
                    cancelableDialog.setCancelable(true);
                }
                Dialog outsideTouchDialog = dialogBuilder.dialog;
                if (outsideTouchDialog != null) {
                    outsideTouchDialog.setCanceledOnTouchOutside(false);
                }
                int grayColor = androidx.core.content.ContextCompat.getColor(editBasicProfileActivity, R.color.color_gray_variant);
                AlertDialog alertDialog = dialogBuilder.dialog;
                if (alertDialog != null) {
                    // If the message view cannot be found, the gray color is simply not applied.
                    TextView textView = alertDialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setTextColor(grayColor);
                    }
                }
                Dialog cancelDialog = dialogBuilder.dialog;
                if (cancelDialog != null) {
                    // The cancel listener receives the builder as well as the permission listener,
                    // so cancelling reaches the same handler the buttons use.
                    cancelDialog.setOnCancelListener(new CancelListener(dialogBuilder, permissionDialogListener));
                }
                Dialog shownDialog = dialogBuilder.dialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
                return;
            case 5:
                // Flips the retyped-password field between visible and masked text.
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.target;
                int resetDefault = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(resetPasswordActivity, "this$0");
                ResetPasswordBinding resetPasswordBinding = resetPasswordActivity.binding;
                if (resetPasswordBinding != null) {
                    // Activated marks the masked state: the other path sets it and applies
                    // PasswordTransformationMethod, this path clears it and removes masking. From
                    // an unactivated field, the first tap masks the text with the toggle-on icon
                    // and the second shows it with the toggle-off icon.
                    if (resetPasswordBinding.retypePasswordLayout.isActivated()) {
                        // binding is read again before each step, and any read that finds it null
                        // throws UninitializedPropertyAccessException.
                        ResetPasswordBinding resetPasswordBinding2 = resetPasswordActivity.binding;
                        if (resetPasswordBinding2 != null) {
                            resetPasswordBinding2.retypePasswordLayout.setActivated(false);
                            ResetPasswordBinding resetPasswordBinding3 = resetPasswordActivity.binding;
                            if (resetPasswordBinding3 != null) {
                                resetPasswordBinding3.retypePasswordLayout.setEndIconDrawable(androidx.core.content.ContextCompat.getDrawable(resetPasswordActivity, R.drawable.ic_password_toggle_off));
                                ResetPasswordBinding resetPasswordBinding4 = resetPasswordActivity.binding;
                                if (resetPasswordBinding4 != null) {
                                    editText = resetPasswordBinding4.retypePasswordLayout.getEditText();
                                    // Without an EditText the activated state and icon still
                                    // change, but the text's masking does not.
                                    if (editText != null) {
                                        editText.setTransformationMethod(null);
                                        // Setting the selection to the text length, e.g. 8 for an
                                        // eight-character password, puts the cursor at the end
                                        // after the masking change.
                                        editText.setSelection(editText.getText().length());
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ResetPasswordBinding resetPasswordBinding5 = resetPasswordActivity.binding;
                    if (resetPasswordBinding5 != null) {
                        resetPasswordBinding5.retypePasswordLayout.setActivated(true);
                        ResetPasswordBinding resetPasswordBinding6 = resetPasswordActivity.binding;
                        if (resetPasswordBinding6 != null) {
                            resetPasswordBinding6.retypePasswordLayout.setEndIconDrawable(androidx.core.content.ContextCompat.getDrawable(resetPasswordActivity, R.drawable.ic_password_toggle_on));
                            ResetPasswordBinding resetPasswordBinding7 = resetPasswordActivity.binding;
                            if (resetPasswordBinding7 != null) {
                                editText = resetPasswordBinding7.retypePasswordLayout.getEditText();
                                if (editText != null) {
                                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    editText.setSelection(editText.getText().length());
                                    return;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                CpdFilterSection cpdFilterSection = (CpdFilterSection) this.target;
                Intrinsics.checkNotNullParameter(cpdFilterSection, "this$0");
                // Forwards the click to the section's listener; a null listener field would throw
                // NullPointerException here.
                cpdFilterSection.listener.onClicked();
                return;
            default:
                GroupExclusiveDialogFragment dialogFragment = (GroupExclusiveDialogFragment) this.target;
                int fragmentDefault = GroupExclusiveDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Closes the dialog fragment and does nothing else.
                dialogFragment.dismiss();
                return;
        }
    }
}
