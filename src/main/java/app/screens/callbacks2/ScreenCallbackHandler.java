/*
 * Plays three callback roles for many screens: an RxJava Consumer, a LiveData Observer and a
 * swipe-refresh listener. taskType picks both the screen that host is cast to and the type
 * expected for the incoming value. A handler must be registered only where its branch's method and
 * value type arrive, or the first callback fails with ClassCastException. onRefresh ignores
 * taskType and always treats host as the CPD module list fragment.
 */
package app.screens.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldalix.normezo.entity.v5.entities.organization.Organization;
import com.normezo.R;
import com.normezo.v5.screens.events.ScanEventQRActivity;
import com.normezo.v5.screens.home.HomeAppBarItem;
import com.normezo.v5.screens.home.HomeFragmentV2;
import com.normezo.v5.screens.main.cpd.CpdItemActivity;
import com.normezo.v5.screens.main.newsfeed.PostActivity;
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity;
import com.normezo.v5.screens.main.notification.NotificationsFragment;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.draderia.CpdAttemptsActivity;
import com.normezo.v5.screens.main.others.profile.draderia.CpdExamAttemptView;
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;
import com.normezo.v5.screens.register.RegisterStep1Activity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchResultsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.cpd.CpdModuleListFragment;
import app.media.MediaFileCleaner;
import app.databinding.BaseFeedBinding;
import app.databinding.ListToolbarBinding;
import app.databinding.MainDrawerBinding;
import app.databinding.RegisterBinding;
import views.ViewUtils;
import app.di.SingleUseValue;
import app.education.EducationPresenter;
import app.feed.reaction.ReactionRedirect;
import app.logging.AppUtils;
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import app.model.AppError;
import app.model.enums.ProfileContactType;
import app.newsfeed.actions.NewsfeedFragment;
import app.newsfeed4.OrganizationListAdapter;
import app.profile.edit.EditEducationViewModel;
import app.profile.edit.LocationViewModel;
import app.register.RegisterStep3ViewModel;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.util.NetworkUtils;
import app.ui.util.ToastUtils;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;
import cpd.model.CpdItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenCallbackHandler implements Consumer, Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Chosen at construction and never changed. It selects the branch in accept and onChanged, not
     * in onRefresh.
     */
    public final int taskType;
    /**
     * Kept as Object and cast inside each branch, so the type is checked only when a callback
     * arrives.
     */
    public final Object host;

    public ScreenCallbackHandler(int taskType, Object host) {
        this.taskType = taskType;
        this.host = host;
    }

    /**
     * taskType 1 expects an AppError from the QR scan screen. Any other value reads the input as a
     * Boolean from the registration step.
     */
    @Override
    public final void accept(Object error) {
        switch (this.taskType) {
            case 1:
                ScanEventQRActivity activity = (ScanEventQRActivity) this.host;
                AppError appError = (AppError) error;
                int defaultValue = ScanEventQRActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Five codes are handled: not found, not matched, the two JSON errors (which share
                // one mismatch message) and the scan error. Any other code shows nothing.
                ErrorCode code = appError.getCode();
                if (code == ErrorCode.EVENT_NOT_FOUND) {
                    Toast.makeText(activity, "This event seems to be unavailable", Toast.LENGTH_LONG).show();
                } else if (code == ErrorCode.EVENT_NOT_MATCHED) {
                    Toast.makeText(activity, "This event doesn't match the QR code scanned! Please try again with the correct QR code", Toast.LENGTH_LONG).show();
                } else if (code != ErrorCode.JSON_SYNTAX_ERROR && code != ErrorCode.JSON_PARSE_ERROR) {
                    // A code that is neither of the JSON errors nor one of the two above reaches
                    // here and shows a toast only for EVENT_SCAN_ERROR.
                    if (code == ErrorCode.EVENT_SCAN_ERROR) {
                        Toast.makeText(activity, "Something went wrong verifying QR data. Please try again.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "This event doesn't match the QR scanned.", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                RegisterStep4Activity regActivity = (RegisterStep4Activity) this.host;
                Boolean success = (Boolean) error;
                int unsetFlag = RegisterStep4Activity.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(regActivity, "this$0");
                // The Boolean is not read, so every call shows the success message, whatever its
                // value.
                ToastUtils.showToast(regActivity, R.string.all_success, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * Each branch casts result to its own type: Integer for 2, SingleUseValue for 3, 4, 5 and the
     * default, AppError for 6, Boolean for 7, List for 8, Unit for 9 and ProfileContactType for
     * 10.
     */
    @Override
    public final void onChanged(Object result) {
        switch (this.taskType) {
            case 2:
                HomeFragmentV2 fragment = (HomeFragmentV2) this.host;
                Integer count = (Integer) result;
                int initialPosition = HomeFragmentV2.initialPosition;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Iterates over a copy of the items so the badge's redraw cannot disturb the loop.
                Iterator iterator = CollectionsKt.toList(fragment.getAdapter().items).iterator();
                // index serves only the overflow check below and never addresses an item.
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int next = index + 1;
                    // index turns negative only after more than Integer.MAX_VALUE items, and then
                    // throwIndexOverflow throws.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Every HomeAppBarItem in the list gets the update, not just the first one
                    // found.
                    if (item instanceof HomeAppBarItem) {
                        EducationPresenter adapter = fragment.getAdapter();
                        // A null count fails this check before any badge changes.
                        Intrinsics.checkNotNullExpressionValue(count, "it");
                        // The badge is shown only for a positive count; zero or a negative count
                        // hides it. The bar gets it at once (a row's payload is dropped when the list
                        // is replaced in the same frame); it redraws its row.
                        boolean visible = count.intValue() > 0;
                        ((HomeAppBarItem) item).onResult(new HomeAppBarItem.UpdateBadgeVisibility(visible));
                    }
                    index = next;
                }
                break;

            case 3:
                NewsfeedFragment nf = (NewsfeedFragment) this.host;
                SingleUseValue suv = (SingleUseValue) result;
                int defaultIndex = NewsfeedFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(nf, "this$0");

                // A null from take() means there is no redirect to open, and nothing happens.
                ReactionRedirect redirect = (ReactionRedirect) suv.take();
                if (redirect != null) {
                    int noPostId = ReactionActivity.NO_POST_ID;
                    // The intent carries the redirect's object id and its object type's string
                    // value.
                    nf.startActivity(ReactionActivity.ReactionIntentFactory.INSTANCE.createIntent(nf.requireContext(), redirect.getObjectId(), redirect.getObjectType().getValue()));
                }
                break;

            case 4:
                CpdItemActivity cia = (CpdItemActivity) this.host;
                SingleUseValue single = (SingleUseValue) result;
                int index1 = CpdItemActivity.NO_RESULT_CODE;
                Intrinsics.checkNotNullParameter(cia, "this$0");

                AppError error = (AppError) single.take();
                if (error != null) {
                    // Module-item load errors are shown as a short toast with their own message.
                    // Any other code goes through ErrorMessenger.
                    if (error.getCode() == ErrorCode.GetCpdModuleItemError) {
                        ToastUtils.showToast(cia, error.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        ErrorMessenger.showError(cia, error);
                    }
                    BaseFeedBinding binding = cia.binding;
                    // An unset binding throws UninitializedPropertyAccessException naming the
                    // property, rather than a plain NullPointerException.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View btnOpen = binding.actionButton;
                    Intrinsics.checkNotNullExpressionValue(btnOpen, "binding.btnOpen");
                    // The open button is removed after any error, along with the options menu.
                    btnOpen.setVisibility(View.GONE);
                    // showMenu is cleared before invalidateOptionsMenu, so the rebuilt menu reads
                    // the new value.
                    cia.showMenu = false;
                    cia.invalidateOptionsMenu();
                }
                break;

            case 5:
                // Handles the same redirect as case 3, but builds the ReactionActivity intent here
                // with the extras ExtrasObjectType and ExtrasPostId. ExtrasPostId takes the
                // redirect's object id.
                Context ctx = (PostActivity) this.host;
                SingleUseValue suv2 = (SingleUseValue) result;
                int noValue = PostActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");

                ReactionRedirect redirect2 = (ReactionRedirect) suv2.take();
                if (redirect2 != null) {
                    int postId = redirect2.getObjectId();
                    String objectType = redirect2.getObjectType().getValue();
                    Intrinsics.checkNotNullParameter(objectType, "objectType");
                    Intent intent = new Intent(ctx, ReactionActivity.class);
                    intent.putExtra("ExtrasObjectType", objectType);
                    intent.putExtra("ExtrasPostId", postId);
                    ctx.startActivity(intent);
                }
                break;

            case 6:
                NotificationsFragment nf2 = (NotificationsFragment) this.host;
                AppError err = (AppError) result;
                int idNum = NotificationsFragment.DEFAULT_REQUEST_ID;
                Intrinsics.checkNotNullParameter(nf2, "this$0");

                // loading is set to true for every error, before either branch runs.
                nf2.loading = true;
                // The code is mapped to 1 for GetNotificationError and to 0 otherwise. 0 falls to
                // default, which shows the error through ErrorMessenger and then leaves the
                // switch.
                switch (err.getCode() == ErrorCode.GetNotificationError ? 1 : 0) {
                    default:
                        ErrorMessenger.showError(nf2.getActivity(), err);
                        break;
                    // The notifications' own load error is only logged, with no message shown to the
                    // user (as the reactions screen does with its load error), and returns straight away.
                    case 1:
                        Context context = nf2.getContext();
                        AppUtils.logErrorFor(context, NotificationsFragment.class, new Throwable(err.getMessage()));
                        return;
                }
                break;

            case 7:
                MoreFragment mFragment = (MoreFragment) this.host;
                Boolean flag = (Boolean) result;
                int defIdx = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mFragment, "this$0");

                // The label is looked up by id. A null view fails the check just after.
                TextView tv = (TextView) mFragment.findCachedView(R.id.tv_other_label);
                Intrinsics.checkNotNullExpressionValue(tv, "tv_other_label");
                Intrinsics.checkNotNullExpressionValue(flag, "it");
                // The label's visibility follows the Boolean. A null Boolean fails the check above
                // first.
                ViewUtils.setVisible(tv, flag.booleanValue());
                break;

            case 8:
                CpdAttemptsActivity attempts = (CpdAttemptsActivity) this.host;
                List attemptList = (List) result;
                int defAttempts = CpdAttemptsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(attempts, "this$0");

                // The adapter is checked before mapping, so an unset adapter throws before any
                // rows are built.
                EducationPresenter adapter2 = attempts.attemptAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("attemptAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(attemptList, "it");
                // Capacity is the list's size when it is a Collection, else 10. Each attempt
                // becomes one CpdExamAttemptView row, in order.
                int cap = CollectionsKt.collectionSizeOrDefault(attemptList, 10);
                ArrayList itemList = new ArrayList<>(cap);
                for (CpdItem.CpdAttempt attempt : (Iterable<CpdItem.CpdAttempt>) attemptList) {
                    itemList.add(new CpdExamAttemptView(attempt));
                }

                // setItems gets a copy of the mapped rows. canLoadMore is then set to true for
                // every result, an empty list included.
                adapter2.setItems(CollectionsKt.toList(itemList));
                attempts.canLoadMore = true;
                break;

            case 9:
                EditEducationActivity eduActivity = (EditEducationActivity) this.host;
                // The Unit carries no data. Its arrival alone triggers adding one education row.
                Unit u = (Unit) result;
                int defEdu = EditEducationActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(eduActivity, "this$0");

                EducationPresenter eduAdapter = eduActivity.getEditOrganizationAdapter();
                // indexEdu is the last position before the insert: with 4 items it is 3, and the
                // new row is added there.
                int indexEdu = eduActivity.getEditOrganizationAdapter().getItemCount() - 1;
                SimpleAdapterItem[] eduItem = new SimpleAdapterItem[]{null};

                // Seeds the new row with an organization whose fields are empty or null apart from
                // the strings "education" and "Present".
                Organization newOrg = new Organization(0, 0, null, "", null, null, "education", null, null, null, "Present", null, null, 7095, null);

                // Each dependency the row needs is checked before the row is built, so an unset
                // one throws before the adapter changes.
                LocationViewModel locVm = eduActivity.educationHelper;
                if (locVm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationViewModel");
                    throw null;
                }
                EditEducationViewModel evm = eduActivity.getEditEducationViewModel();
                RegisterStep3ViewModel rvm = eduActivity.navigator;
                if (rvm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registrationStep3ViewModel");
                    throw null;
                }
                CompositeDisposable bag = eduActivity.disposable;
                if (bag == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disposable");
                    throw null;
                }
                OrganizationListAdapter listAdapter = eduActivity.educationSuggestionAdapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("educationSuggestionAdapter");
                    throw null;
                }
                // The one-element array only holds the row until it is passed to addItems.
                eduItem[0] = new EditEducationOrganizationItem(newOrg, locVm, evm, rvm, bag, listAdapter, eduActivity.organizationListener);

                eduAdapter.addItems(indexEdu, eduItem[0]);

                ListToolbarBinding toolbar = eduActivity.binding;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The count is read again after the insert, so the scroll targets the list's end
                // as it stands then.
                toolbar.recyclerView.smoothScrollToPosition(eduActivity.getEditOrganizationAdapter().getItemCount() - 1);
                break;

            case 10:
                RegisterStep1Activity step1 = (RegisterStep1Activity) this.host;
                ProfileContactType contactType = (ProfileContactType) result;
                int reg1 = RegisterStep1Activity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(step1, "this$0");

                // choice is the ordinal plus one, with -1 for null: the first constant gives 1 and
                // the second gives 2. Null and any later constant change nothing.
                int choice = contactType == null ? -1 : contactType.ordinal() + 1;
                // Choice 1 shows the email container, hides the mobile input and clears the mobile
                // number. Choice 2 does the reverse and clears the email text.
                if (choice != 1) {
                    if (choice == 2) {
                        RegisterBinding rb = step1.binding;
                        if (rb == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        rb.mobileNumberInput.setVisibility(View.VISIBLE);
                        RegisterBinding rb2 = step1.binding;
                        if (rb2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        rb2.emailContainer.setVisibility(View.GONE);
                        RegisterBinding rb3 = step1.binding;
                        if (rb3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        rb3.emailInput.setText("");
                    }
                } else {
                    RegisterBinding rb4 = step1.binding;
                    if (rb4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rb4.mobileNumberInput.setVisibility(View.GONE);
                    RegisterBinding rb5 = step1.binding;
                    if (rb5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rb5.emailContainer.setVisibility(View.VISIBLE);
                    RegisterBinding rb6 = step1.binding;
                    if (rb6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rb6.mobileNumberInput.setMobileNumber("");
                }
                break;

            default:
                // Every taskType outside 2 to 10 lands here and expects a SearchResultsActivity
                // host.
                SearchResultsActivity searchActivity = (SearchResultsActivity) this.host;
                SingleUseValue flagSingle = (SingleUseValue) result;
                int def4 = SearchResultsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");

                // A taken Boolean sets whether the shimmer list asks its parents not to intercept
                // touch events. A null take leaves it unchanged.
                Boolean flagVal = (Boolean) flagSingle.take();
                if (flagVal != null) {
                    boolean block = flagVal.booleanValue();
                    MainDrawerBinding searchBinding = searchActivity.binding;
                    if (searchBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    searchBinding.shimmerList.requestDisallowInterceptTouchEvent(block);
                }
        }
    }

    /**
     * taskType is not consulted here. Only when the device is online are the stored modules
     * deleted and the first page reloaded.
     */
    @Override
    public final void onRefresh() {
        CpdModuleListFragment fragment = (CpdModuleListFragment) this.host;
        int start = CpdModuleListFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (NetworkUtils.isOnline(fragment.getActivity())) {
            MediaFileCleaner cleaner = fragment.cpdLocalPersistence;
            // An unset persistence field throws here, before either deleteAll or the reload runs.
            if (cleaner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cpdLocalPersistence");
                throw null;
            }
            cleaner.deleteAll();
            fragment.loadInitialModules();
        }

        // setRefreshing(false) runs whether or not a reload started, so an offline pull still ends
        // the spinner.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) fragment.getCachedView(R.id.srlModule);
        srl.setRefreshing(false);
    }
}
