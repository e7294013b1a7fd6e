/*
 * Routes many unrelated screen callbacks through one class. The kind code fixed at construction
 * picks a branch, and inside that branch target is cast to the screen the branch serves.
 * onActivityResult handles kind 2 for the home feed and sends any other kind to the post screen.
 * onChanged handles kinds 9, 7, 6, 5 and 3 and sends every other kind to the search results
 * screen, while apply, call and onRefresh ignore kind and cast target to one fixed type each. A
 * kind paired with a target of another type fails with ClassCastException when the callback fires.
 */
package app.screens.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.Analytics;
import app.arch.PostViewHolder;
import app.databinding.RegisterBinding;
import app.databinding.FragmentNotificationsBinding;
import app.di.SingleUseValue;
import app.feed.reaction.ReactionRedirect;
import app.media2.NumberFormatter;
import app.menu.model.AdapterItem;
import app.misc.CoroutineLauncher;
import app.profile.view.LoadProfileContinuation;
import app.profile.view.ViewPageProfileViewModel;
import app.register.RegisterStep1ViewModel;
import app.ui.callbacks3.ActionPlatformDialog;
import app.ui.callbacks3.ActionPlatformType;
import kotlin.jvm.internal.Intrinsics;

import app.util.ContextHolder;

import com.normezo.R;
import com.normezo.appui.custom.MobileNumberInputField;
import com.normezo.v5.screens.home.FeedSection;
import com.normezo.v5.screens.home.HomeFragmentV2;
import com.normezo.v5.screens.main.cpd.CpdItemActivity;
import com.normezo.v5.screens.main.newsfeed.PostActivity;
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity;
import com.normezo.v5.screens.main.notification.NotificationsFragment;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;
import com.normezo.v5.screens.register.RegisterStep1Activity;
import com.normezo.v5.screens.search.SearchResultsActivity;

import coroutines.CoroutineScope;


import functions.Function;

import java.util.Locale;

import lists.ListUtils;

import androidx.activity.result.ActivityResultRegistry;


import viewmodel.ViewModelHolder;

import viewutils.DefaultContext;

public final class MultiCallback
implements Function, ActivityResultRegistry.OnResultListener, ActivityResultCallback, Observer,
SwipeRefreshLayout.OnRefreshListener {

    /**
     * Branch selector read only by onActivityResult and onChanged; apply, call and onRefresh never
     * consult it.
     */
    public final int kind;
    /**
     * Object the callback acts on; its runtime type must match whatever the branch chosen by kind
     * casts it to.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs execute on the RegistrationMethod held in target and always returns null; the argument
     * must be a ViewModelHolder or the cast throws.
     */
    @Override public Object apply(Object arg) {
        RegistrationMethod target = (RegistrationMethod) this.target;
        ViewModelHolder holder = (ViewModelHolder) arg;
        target.execute();
        return null;
    }

    @Override public void onActivityResult(Object result) {
        switch (kind) {
            case 2: {
                HomeFragmentV2 target = (HomeFragmentV2) this.target;
                ActivityResult result1 = (ActivityResult) result;
                int REQUEST_POST = HomeFragmentV2.REQUEST_POST;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // A result other than RESULT_OK, or one without a data Intent, leaves the feed
                // unchanged.
                if (result1.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result1.getData();
                    if (data == null) return;
                    // Id read from the returned Intent, 0 when the extra is absent.
                    int NO_VALUE = data.getIntExtra("ExtrasID", 0);

                    int index = 0;
                    // Walks the adapter items by position, and for each FeedSection found at
                    // position p inserts a ForwardAction carrying the id and the whole Intent at
                    // p; for items [A, FeedSection, B] the insert goes to position 1.
                    for (Object obj : ListUtils.asList(target.getAdapter().items)) {
                        int index2 = index + 1;
                        // index turns negative only after int overflow past Integer.MAX_VALUE
                        // items, and then an exception is raised instead of passing a bad position
                        // on.
                        if (index < 0) kotlin.collections.CollectionsKt.throwIndexOverflow();
                        AdapterItem item = (AdapterItem) obj;
                        if (item instanceof FeedSection) {
                            target.getAdapter().addItem(index, new FeedSection.ForwardAction(NO_VALUE, data));
                        }
                        index = index2;
                    }
                }
                break;
            }

            default: {
                PostActivity target = (PostActivity) this.target;
                ActivityResult result1 = (ActivityResult) result;
                int DEFAULT_FLAG = PostActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Only RESULT_OK is passed back to the caller; other result codes are
                // ignored.
                if (result1.getResultCode() == Activity.RESULT_OK) {
                    target.returnResultToCaller();
                }
                break;
            }
        }
    }

    @Override public Object call() {
        // Runs the task held by the PostViewHolder target and returns null; kind plays no part.
        PostViewHolder target = (PostViewHolder) this.target;
        target.task.run();
        return null;
    }

    /**
     * Swipe-to-refresh on the profile screen reloads the profile for target.userId through the
     * screen's view model.
     */
    @Override public void onRefresh() {
        ViewProfileActivity target = (ViewProfileActivity) this.target;
        int DEFAULT_FLAG = ViewProfileActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(target, "this$0");
        ViewPageProfileViewModel profileVM = target.getViewModel();
        int profilePlatformId = target.userId;

        profileVM.isLoading.j(Boolean.TRUE);

        CoroutineScope scope = NumberFormatter.getViewModelScope(profileVM);
        kotlinx.coroutines.CoroutineDispatcher context = kotlinx.coroutines.Dispatchers.getDefault();

        // Starts the load in the scope obtained from the view model, on the main dispatcher, and
        // hands the user id and the view model to LoadProfileContinuation.
        CoroutineLauncher.startCoroutine(scope, kotlinx.coroutines.Dispatchers.getMain(), new LoadProfileContinuation(profilePlatformId, profileVM, null), 2);
    }

    @Override public void onChanged(Object t) {
        int cas = kind;
        int resultCode;
        switch (cas) {
            case 9: {
                RegisterStep1Activity target = (RegisterStep1Activity) this.target;
                RegisterStep1ViewModel.InitData data = (RegisterStep1ViewModel.InitData) t;
                int DEFAULT_FLAG = RegisterStep1Activity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // When mobile numbers are supported, the field gets the country code and a flag
                // image and the flag view is shown; otherwise the field and the flag are hidden
                // and the unsupported notice appears.
                if (data.hasMobileNumberSupport) {

                    RegisterBinding binding = target.binding;
                    // binding is re-read before each use and must already be set; if it is unset,
                    // this step throws before any of its view changes happen.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MobileNumberInputField field1 = binding.mobileNumberField;
                    String countryCode = data.countryCode;
                    field1.setCountryCode(countryCode);

                    RegisterBinding binding2 = target.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MobileNumberInputField field2 = binding2.mobileNumberField;
                    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                    // The country code is upper-cased with the device's default locale to build
                    // the flag image path, so a code of "de" becomes the path segment "DE".
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String str = countryCode.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(locale)");

                    field2.loadFlag("https://assets.example/country/" + str + "/flag.png");

                    RegisterBinding binding3 = target.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.flagView.setVisibility(View.VISIBLE);
                } else {
                    RegisterBinding binding = target.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MobileNumberInputField field1 = binding.mobileNumberField;
                    field1.setVisibility(View.GONE);

                    RegisterBinding binding2 = target.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.unsupportedNotice.setVisibility(View.VISIBLE);

                    RegisterBinding binding3 = target.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.flagView.setVisibility(View.GONE);
                }
                break;
            }

            case 7: {
                EditEducationActivity target = (EditEducationActivity) this.target;
                SingleUseValue singleUseValue = (SingleUseValue) t;
                int REQUEST_CPD_ITEM = EditEducationActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // take() yields the saved flag; on null the method returns without setting a
                // result, and the activity stays open.
                Boolean saved = (Boolean) singleUseValue.take();

                if (saved == null) return;
                if (saved) {
                    // Logging the edit needs the shared context; if ContextHolder.context is
                    // unset, this throws before any result is set or the activity finishes.
                    Context context = ContextHolder.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    Analytics.logEvent(context, "edit_profile", null, "Analytics\n Tracked event: edit_profile");
                    // RESULT_OK after a save, RESULT_CANCELED otherwise; the activity
                    // finishes either way.
                    resultCode = Activity.RESULT_OK;
                } else {
                    resultCode = Activity.RESULT_CANCELED;
                }
                target.setResult(resultCode);
                target.finish();
                break;
            }

            case 6: {
                MoreFragment target = (MoreFragment) this.target;
                Boolean it = (Boolean) t;
                int DEFAULT_INDEX = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // The events row of MoreFragment has its visibility set from the observed Boolean
                // through DefaultContext.setVisible.
                int i = R.id.rl_events;
                RelativeLayout view = (RelativeLayout) target.findCachedView(i);
                Intrinsics.checkNotNullExpressionValue(view, "rl_events");
                // A null Boolean or a missing rl_events view throws here, before the visibility
                // call is reached.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                boolean execute = it;
                DefaultContext.setVisible(view, execute);
                break;
            }

            case 5: {
                NotificationsFragment target = (NotificationsFragment) this.target;

                Boolean show = (Boolean) t;
                int REQUEST_INDEX = NotificationsFragment.DEFAULT_REQUEST_ID;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullExpressionValue(show, "show");

                // The observed flag decides which of the list's two calls runs, and both need
                // binding to be set. This branch returns instead of breaking, which has the same
                // effect because nothing follows the switch.
                if (show) {
                    FragmentNotificationsBinding binding = target.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.list.l0();
                } else {
                    FragmentNotificationsBinding binding = target.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.list.k0();
                }
                return;
            }

            case 3: {
                CpdItemActivity target = (CpdItemActivity) this.target;
                SingleUseValue event = (SingleUseValue) t;
                int REQUEST_CPD_ITEM = CpdItemActivity.NO_RESULT_CODE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // A null taken value shows no dialog.
                if (event.take() == null) return;
                int DEFAULT_FLAG = ActionPlatformDialog.DEFAULT_FLAG;
                ActionPlatformType shareCPD = ActionPlatformType.SHARE_CPD;
                // The CPD item id comes from the activity's launching Intent, 0 if absent, and
                // goes into the dialog arguments as cpd_id alongside SHARE_CPD as the dialog type.
                int itemId = target.getIntent().getIntExtra("ExtrasID", 0);
                // show dialog
                ActionPlatformDialog dialog = new ActionPlatformDialog();
                Bundle args = new Bundle();
                // The same string serves as the argument key for the dialog type and as the string
                // passed along with the dialog below.
                args.putSerializable("ActionPlatform.Dialog", shareCPD);
                args.putInt("cpd_id", itemId);
                dialog.C0(args);
                dialog.Q0(target.G0(), "ActionPlatform.Dialog");
                break;
            }

            // Every kind not listed above lands here, so a new kind routed to onChanged needs its
            // own case or it will be treated as a search-results reaction redirect.
            default: {
                SearchResultsActivity target = (SearchResultsActivity) this.target;
                SingleUseValue event = (SingleUseValue) t;
                int REQUEST_POST = SearchResultsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // An event with nothing to take opens nothing; otherwise the redirect's object
                // type string and object id go to ReactionActivity as extras.
                ReactionRedirect data = (ReactionRedirect) event.take();
                if (data == null) return;
                String objectType = data.objectType.getValue();
                int index2 = data.objectId;
                // objectType must be non-null; a null from getValue() throws before the activity
                // starts.
                Intrinsics.checkNotNullParameter(objectType, "objectType");
                Intent intent = new Intent(target, ReactionActivity.class);
                intent.putExtra("ExtrasObjectType", objectType);
                intent.putExtra("ExtrasPostId", index2);
                target.startActivity(intent);
                break;
            }
        }
    }


}
