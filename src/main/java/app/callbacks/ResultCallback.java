/*
 * Sends activity results and observer updates to one of several screens, chosen by the integer
 * kind given at construction, with target cast to the screen class that kind expects. A kind
 * paired with the wrong target therefore fails with a ClassCastException at the first callback.
 * onActivityResult covers kinds 7 and 5 and sends every other kind to the profile view screen.
 * onChanged covers kinds 1, 2, 3, 4, 6 and 9 and sends every other kind to the school suggestion
 * list. Most observer branches unwrap a SingleUseValue with consume, and when that returns null
 * the branch does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.peldalix.normezo.entity.v5.entities.OrganizationName;
import com.peldalix.normezo.entity.v5.entities.organization.Organization;
import com.normezo.R;
import com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesActivity;
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentListActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.splash.SplashGroupActivity;
import com.normezo.v5.screens.splash.SplashMainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import java.util.ArrayList;
import java.util.List;

import app.newsfeed4.OrganizationListAdapter;
import app.analytics.Analytics;
import app.permissions.PhotoIntentHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.databinding.ShimmerFeedBinding;
import app.groups3.GroupJoinDialog;
import app.validation.errors.ErrorCode;
import app.newsfeed.actions.NewsfeedFragment;
import app.recycler.BaseListAdapter;
import app.utils.ErrorMessenger;
import app.model.AppError;
import app.newsfeed.NewsFeedFragment;
import app.upload.PhotoUploadAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.di.SingleUseValue;
import kotlin.Pair;
import app.ui.util.ToastUtils;
import views.ViewUtils;

/**
 * kind picks the branch in both callbacks and never changes; target is the screen each branch
 * casts to and then reads or updates, so the pair must match when an instance is built.
 */
public final class ResultCallback implements Observer, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles results from launched activities; in every branch, a result code other than
     * Activity.RESULT_OK makes the branch return without doing anything.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 7: {
                Activity activity = (EditBasicProfileActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                // Throws if the target is null, before any result data is read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only an OK result starts cropping; the picked image URI, which may be null,
                // becomes the crop source.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri data = intent != null ? intent.getData() : null;
                    // The cropper runs with default options; validate checks them before they are
                    // parcelled into the request.
                    CropImageOptions options = new CropImageOptions();
                    options.validate();
                    options.validate();
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(activity, CropImageActivity.class);
                    // Source and options travel inside one nested bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE rather than as top-level extras.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", data);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // The request code is how the crop result is matched when it comes back to
                    // this activity.
                    activity.startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                }
                return;
            }
            case 5: {
                NewPostActivity activity = (NewPostActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    boolean hasPhoto = false;
                    // The view state is updated on every OK result, before the photo path is
                    // checked, so it changes even when no image ends up being added.
                    activity.updateViewState(1, false, true, false, false, false, false);
                    PhotoIntentHelper photoIntentHelper = activity.cameraHelper;
                    if (photoIntentHelper != null) {
                        String photoUri = photoIntentHelper.photoUri;
                        // A photo counts only when the helper's path is non-null and non-empty.
                        if (photoUri != null && photoUri.length() > 0) {
                            hasPhoto = true;
                        }
                        if (hasPhoto) {
                            PhotoUploadAdapter photoUploadAdapter = activity.photosAdapter;
                            if (photoUploadAdapter == null) {
                                // The intrinsic always throws, naming the property that was never
                                // set; the throw null after it is not reached.
                                Intrinsics.throwUninitializedPropertyAccessException("mPhotosAdapter");
                                throw null;
                            } else if (photoUploadAdapter.getItemCount() <= 10) {
                                BaseListAdapter baseListAdapter = activity.photosAdapter;
                                if (baseListAdapter != null) {
                                    PhotoIntentHelper currentHelper = activity.cameraHelper;
                                    // The path is read again from the helper and parsed into a
                                    // Uri, which the adapter stores as the new item.
                                    Uri parse = Uri.parse(currentHelper != null ? currentHelper.photoUri : null);
                                    Intrinsics.checkNotNullExpressionValue(parse, "parse(cameraGalleryDialogHelper?.cameraPhotoPath)");
                                    baseListAdapter.addItem(parse);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPhotosAdapter");
                                    throw null;
                                }
                            } else {
                                Log.e("NewPostTakePhotoCamera", "Image not found");
                            }
                        } else {
                            Log.e("NewPostTakePhotoCamera", "Image not found");
                        }
                        // The helper is cleared after every OK camera result, whether or not a
                        // photo was added, so a later result cannot reuse this path.
                        activity.cameraHelper = null;
                        return;
                    }
                    // With no helper there is no path to read, so the result is only logged.
                    Log.e("NewPostTakePhotoCamera", "Image not found");
                    activity.cameraHelper = null;
                    return;
                }
                // Cancelled or failed results keep the helper, leaving its path in place.
                return;
            }
            default: {
                ViewPageProfileActivity activity = (ViewPageProfileActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // A missing position extra yields -1, which is passed on to updateItem
                        // unchanged along with the whole result intent.
                        int intExtra = intent.getIntExtra("ExtrasPosition", -1);
                        activity.profileAdapter.updateItem(intExtra, intent);
                    }
                }
                return;
            }
        }
    }

    /**
     * Handles observed values; each branch casts the value to the type its kind expects, so a
     * mismatched emission throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Passed as the toast duration; 0 is the value of Toast.LENGTH_SHORT.
        Integer toastLength = 0;
        switch (kind) {
            case 1: {
                NewsfeedFragment fragment = (NewsfeedFragment) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GroupResponse groupResponse = (GroupResponse) value.consume();
                if (groupResponse != null) {
                    // The dialog is kept in reportDialog and given the fragment's reportListener
                    // before show is called.
                    GroupJoinDialog groupJoinDialog = new GroupJoinDialog(fragment.requireContext(), groupResponse, null);
                    fragment.reportDialog = groupJoinDialog;
                    groupJoinDialog.listener = fragment.reportListener;
                    groupJoinDialog.show();
                }
                return;
            }
            case 2: {
                CpdBookmarkedPagesActivity activity = (CpdBookmarkedPagesActivity) this.target;
                AppError appError = (AppError) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ErrorCode errorCode = appError.getCode();
                // Only InvalidCpdModuleUrlError produces a toast; every other error code is
                // ignored by this screen.
                switch (errorCode) {
                    case InvalidCpdModuleUrlError:
                        ToastUtils.showToast(activity, R.string.cpd_bookmark_invalid_url, toastLength);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 3: {
                GroupPinnedPostActivity activity = (GroupPinnedPostActivity) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Boolean disallow = (Boolean) value.consume();
                if (disallow != null) {
                    // true asks the shimmer list's parents not to intercept its touch events;
                    // false lets them intercept again.
                    boolean disallowIntercept = disallow.booleanValue();
                    ShimmerFeedBinding shimmerFeedBinding = activity.binding;
                    if (shimmerFeedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    shimmerFeedBinding.shimmerList.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
                return;
            }
            case 4: {
                NewsFeedFragment fragment = (NewsFeedFragment) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GroupResponse groupResponse = (GroupResponse) value.consume();
                if (groupResponse != null) {
                    GroupResponse selectedGroup = fragment.getAppCacheRepository().getGroup();
                    // Nothing happens when the received group has the same id as the cached one;
                    // for example, cached id 12 and received id 12 skip the switch entirely.
                    if (!(selectedGroup != null && selectedGroup.id == groupResponse.id)) {
                        Pair[] pairs = new Pair[1];
                        pairs[0] = new Pair<>("group_id", groupResponse.id);
                        Analytics.Events.track("group_switch", MapsKt.mapOf(pairs));
                        // The new group is cached before the branch, so it is stored even when id
                        // 99 sends the user to SplashMainActivity.
                        fragment.getAppCacheRepository().setGroup(groupResponse);
                        Intent intent;
                        // Only id 99 removes the ExtrasGroup key and opens SplashMainActivity; any
                        // other id opens SplashGroupActivity.
                        if (groupResponse.id == 99) {
                            fragment.getAppCacheRepository().removeKeys("ExtrasGroup");
                            intent = new Intent(fragment.requireContext(), SplashMainActivity.class);
                        } else {
                            intent = new Intent(fragment.requireContext(), SplashGroupActivity.class);
                        }
                        // The flags clear the existing task so the splash begins a fresh
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(intent);
                    }
                }
                return;
            }
            case 6: {
                MoreFragment fragment = (MoreFragment) this.target;
                Boolean visible = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The found view and the emitted Boolean are both null-checked, so a missing view
                // or a null value throws instead of being ignored.
                RelativeLayout relativeLayout = (RelativeLayout) fragment.findCachedView(R.id.rl_logout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_logout");
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                ViewUtils.setVisible(relativeLayout, visible);
                return;
            }
            case 9: {
                SelfAssessmentListActivity activity = (SelfAssessmentListActivity) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppError appError = (AppError) value.consume();
                if (appError != null) {
                    // GetExamsError shows its own message as a short toast; any other code goes
                    // through ErrorMessenger.showError.
                    if (appError.getCode() == ErrorCode.GetExamsError) {
                        ToastUtils.showToast(activity, appError.getMessage(), toastLength);
                    } else {
                        ErrorMessenger.showError(activity, appError);
                    }
                }
                return;
            }
            default: {
                RegisterStep3Activity activity = (RegisterStep3Activity) this.target;
                Iterable<Organization> iterable = (List) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The suggestion list is cleared first, so each emission replaces the previous
                // suggestions rather than adding to them.
                activity.getSchoolSuggestionAdapter().clear();
                OrganizationListAdapter schoolSuggestionAdapter = activity.getSchoolSuggestionAdapter();
                Intrinsics.checkNotNullExpressionValue(iterable, "it");
                // Initial capacity is the size of the source when it is a Collection, and 10
                // otherwise.
                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Organization organization : iterable) {
                    String name = organization.getName();
                    // A null organization name becomes an empty string so every entry has a
                    // non-null name.
                    names.add(new OrganizationName(organization.getId(), name != null ? name : ""));
                }
                ArrayList items = new ArrayList<>(names);
                // The loading flag is turned off and the items appended before
                // notifyDataSetChanged redraws the whole list.
                schoolSuggestionAdapter.isLoading = false;
                schoolSuggestionAdapter.items.addAll(items);
                schoolSuggestionAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
