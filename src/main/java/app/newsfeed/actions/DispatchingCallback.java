/*
 * Routes LiveData observations, an Rx consumer and swipe-to-refresh events for several screens
 * through one class. The constructor stores an integer kind and an untyped target. onChanged and
 * onRefresh switch on kind and cast the target to the screen type that kind implies; accept
 * ignores kind. onChanged handles toast events, invite sharing, bookmarked page lists, group-join
 * navigation, label visibility, province text, post-registration restarts and search requests.
 * onRefresh reloads either a page profile or the self-assessment list, and accept drives
 * organization lookups for the job editor. The kind must match both the target's type and the
 * value type of the source the callback is attached to, or the casts throw ClassCastException.
 */
package app.newsfeed.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.groups.GroupJoinExclusiveActivity;
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2;
import com.normezo.v5.screens.main.cpd.CpdBookMarkedPageItem;
import com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesActivity;
import com.normezo.v5.screens.main.jobs.EditJobActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentListActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchLandingActivity;
import com.normezo.v5.screens.splash.SplashGroupActivity;
import com.normezo.v5.screens.splash.SplashMainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.education.EducationPresenter;
import app.analytics.Analytics;
import cpd.model.CpdItem;
import app.editjob.FetchOrganizationCoroutine;
import app.editjob.FetchOrganizationSuggestionsCoroutine;
import app.di.SingleUseValue;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import app.model.enums.ShareChannel;
import app.profile.view.ProfileLoadCoroutineKt;
import app.profile.view.ViewPageProfileViewModel;
import app.search.SearchViewModel;
import app.search.SearchTask;
import app.misc.FacebookShareCallback;
import app.ui.util.ToastUtils;
import app.newsfeed.topics.TopicsViewModel;
import views.ViewUtils;

// One instance serves one screen; kind selects which one.
public final class DispatchingCallback implements Observer, io.reactivex.functions.Consumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in onChanged and onRefresh. A kind without its own case falls to the
     * default branch, which is the search request in onChanged and the self-assessment list in
     * onRefresh, so an unknown kind still casts the target.
     */
    public final int kind;
    /**
     * The screen the callback acts on. It is held as Object and cast separately in each branch, so
     * its runtime type must agree with kind.
     */
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // accept does not read kind: the target is cast to EditJobActivity and the value to
        // String, so this callback should only be subscribed to that screen's query stream.
        EditJobActivity activity = (EditJobActivity) target;
        String query = (String) value;
        // An empty query loads the organization list. A non-empty query fetches suggestions only
        // when it differs from activity.searchText, so a repeated query starts no request.
        // Example: "acme" while searchText is "acme" does nothing, while "acm" launches a
        // suggestion fetch.
        boolean search = query.length() == 0;
        if (search) {
            LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
            // Both fetches run on the main dispatcher in the activity's lifecycle scope, so they
            // are cancelled when that lifecycle is destroyed.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new FetchOrganizationCoroutine(activity).run(continuation));
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.searchText, query)) {
            LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new FetchOrganizationSuggestionsCoroutine(activity, query).run(continuation));
        }
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 6:
                {
                    ViewPageProfileActivity activity = (ViewPageProfileActivity) target;
                    ViewPageProfileViewModel viewModel = activity.getViewPageProfileViewModel();
                    int pageId = activity.getProfileId();
                    viewModel.getFollowingData().setValue(Boolean.TRUE);
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                    // loadProfile runs in the view model's scope rather than the activity's, so it
                    // is tied to the view model's lifetime. pageId is read before launching, which
                    // fixes the id the reload uses.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ProfileLoadCoroutineKt.loadProfile(viewModel, pageId, continuation));
                    return;
                }
            default:
                {
                    // Every kind other than 6 refreshes the self-assessment list. The adapter is
                    // emptied before questionnaires are requested with true, so old rows are not
                    // shown while loading.
                    SelfAssessmentListActivity activity = (SelfAssessmentListActivity) target;
                    activity.assessmentAdapter.clearItems();
                    activity.getViewModel().loadQuestionnaires(true);
                    return;
                }
        }
    }

    @Override
    public final void onChanged(Object value) {
        // A boxed 0, passed as the length argument to ToastUtils.show in each toast branch below.
        Integer toastLength = 0;
        switch (this.kind) {
            case 0:
                {
                    Fragment fragment = (NewsfeedFragment) target;
                    SingleUseValue event = (SingleUseValue) value;
                    // The toast is shown only when consume() returns a non-null message; a null
                    // result leaves the screen untouched.
                    String message = (String) event.consume();
                    if (message != null) {
                        ToastUtils.show(fragment.requireActivity(), message, toastLength);
                    }
                    return;
                }
            case 1:
                {
                    Fragment fragment = (ConnectionsFragmentV2) target;
                    SingleUseValue event = (SingleUseValue) value;
                    // Each channel branch logs a connections_invite analytics event with that
                    // channel's platform name before trying to share, so the event is recorded
                    // even when the share does not happen.
                    ShareChannel channel = (ShareChannel) event.consume();
                    if (channel != null) {
                        switch (channel) {
                            case FACEBOOK:
                                {
                                    kotlin.Pair[] params = new kotlin.Pair[1];
                                    String platform = ShareChannel.FACEBOOK.getPlatformName();
                                    params[0] = new kotlin.Pair<>("platform", platform);
                                    Analytics.INSTANCE.logEvent("connections_invite", kotlin.collections.MapsKt.mapOf(params));
                                    // The share dialog is built only when a network connection is
                                    // reported; otherwise an internet-connection error toast is
                                    // shown. When canShow is false, the dialog is skipped without
                                    // any message.
                                    if (app.ui.util.NetworkUtils.isConnected(fragment.requireContext())) {
                                        com.facebook.share.widget.ShareDialog dialog = new com.facebook.share.widget.ShareDialog(fragment.requireActivity());
                                        Uri uri = Uri.parse("https://invite.example/InviteFriends");
                                        com.facebook.share.model.ShareLinkContent.Builder builder = new com.facebook.share.model.ShareLinkContent.Builder();
                                        builder.setQuote(fragment.getString(R.string.connections_invite_message)
                                                + " https://invite.example/InviteFriends");
                                        builder.setContentUrl(uri);
                                        com.facebook.share.model.ShareLinkContent content = builder.build();
                                        // A new callback manager is created for each share, and
                                        // the share result goes to a FacebookShareCallback bound
                                        // to the fragment's activity.
                                        dialog.registerCallback(com.facebook.CallbackManager.Factory.create(), new FacebookShareCallback(fragment.requireActivity()));
                                        if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                                            dialog.show(content);
                                        }
                                        break;
                                    }
                                    ToastUtils.show(fragment.requireActivity(), R.string.error_internetconnection, toastLength);
                                    break;
                                }
                            case VIBER:
                                {
                                    kotlin.Pair[] params = new kotlin.Pair[1];
                                    String platform = ShareChannel.VIBER.getPlatformName();
                                    params[0] = new kotlin.Pair<>("platform", platform);
                                    Analytics.INSTANCE.logEvent("connections_invite", kotlin.collections.MapsKt.mapOf(params));
                                    try {
                                        String link = "viber://forward?text="
                                                + fragment.getString(R.string.connections_invite_message)
                                                + "\n\nhttps://invite.example/InviteFriends";
                                        // startActivity throws when nothing handles the deep
                                        // link's scheme; the catch below turns that into a
                                        // store-page launch.
                                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                                        break;
                                    } catch (Exception e) {
                                        // Viber is not installed: open its store page
                                        fragment.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse("market://details?id=com.viber.voip")));
                                        break;
                                    }
                                }
                            case WHATS_APP:
                                {
                                    kotlin.Pair[] params = new kotlin.Pair[1];
                                    String platform = ShareChannel.WHATS_APP.getPlatformName();
                                    params[0] = new kotlin.Pair<>("platform", platform);
                                    Analytics.INSTANCE.logEvent("connections_invite", kotlin.collections.MapsKt.mapOf(params));
                                    try {
                                        String link = "whatsapp://send?text="
                                                + fragment.getString(R.string.connections_invite_message)
                                                + "\n\nhttps://invite.example/InviteFriends";
                                        // Same pattern as the previous channel: a deep link
                                        // carrying the invite text, with the store page as the
                                        // fallback when the launch throws.
                                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                                        break;
                                    } catch (Exception e) {
                                        // WhatsApp is not installed: open its store page
                                        fragment.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse("market://details?id=com.whatsapp")));
                                        break;
                                    }
                                }
                            case MAIL:
                                {
                                    kotlin.Pair[] params = new kotlin.Pair[1];
                                    String platform = ShareChannel.MAIL.getPlatformName();
                                    params[0] = new kotlin.Pair<>("platform", platform);
                                    Analytics.INSTANCE.logEvent("connections_invite", kotlin.collections.MapsKt.mapOf(params));
                                    String html = "<p>" + fragment.getString(R.string.connections_invite_message)
                                            + "<br><a href=\"https://invite.example/InviteFriends\">https://invite.example/InviteFriends</a></p>";
                                    // From API 24 the HTML goes through Html.fromHtml(html, FROM_HTML_MODE_LEGACY); older versions
                                    // use the single-argument Html.fromHtml.
                                    Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
                                    // SENDTO with a mailto URI limits the chooser to email
                                    // handlers and leaves the recipient empty for the user. The
                                    // subject is a fixed string and the body is the Spanned HTML
                                    // built above.
                                    Intent intent = new Intent("android.intent.action.SENDTO",
                                            Uri.fromParts("mailto", "", null));
                                    intent.putExtra("android.intent.extra.SUBJECT", "ExampleApp");
                                    intent.putExtra("android.intent.extra.TEXT", spanned);
                                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.all_sendemail)));
                                    break;
                                }
                            default:
                                {
                                    // Any other channel is logged under MORE's platform name and
                                    // sends plain text through the system chooser, with no chooser
                                    // title.
                                    kotlin.Pair[] params = new kotlin.Pair[1];
                                    String platform = ShareChannel.MORE.getPlatformName();
                                    params[0] = new kotlin.Pair<>("platform", platform);
                                    Analytics.INSTANCE.logEvent("connections_invite", kotlin.collections.MapsKt.mapOf(params));
                                    String text = fragment.getString(R.string.connections_invite_message)
                                            + "\n\nhttps://invite.example/InviteFriends";
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.SEND");
                                    intent.putExtra("android.intent.extra.TEXT", text);
                                    intent.setType("text/plain");
                                    fragment.startActivity(Intent.createChooser(intent, null));
                                    break;
                                }
                        }
                    }
                    return;
                }
            case 2:
                {
                    CpdBookmarkedPagesActivity activity = (CpdBookmarkedPagesActivity) target;
                    Iterable pages = (List) value;
                    app.education.EducationPresenter adapter = activity.bookmarkedPagesAdapter;
                    // Each bookmark is wrapped in a CpdBookMarkedPageItem that shares the
                    // activity's bookmarkListener. collectionSizeOrDefault presizes the list to
                    // the input's size, or to 10 when the Iterable is not a Collection.
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pages, 10));
                    for (CpdItem.CpdBookmark page : (Iterable<CpdItem.CpdBookmark>) pages) {
                        list.add(new CpdBookMarkedPageItem(page, activity.bookmarkListener));
                    }
                    for (SimpleAdapterItem item : (ArrayList<SimpleAdapterItem>) list) {
                        // The adapter's factory map is keyed by item type. Only the first item of
                        // a type registers its view holder factory, and later items of that type
                        // reuse it.
                        if (!adapter.factories.containsKey(item.getType())) {
                            adapter.factories.put(item.getType(), item.getViewHolderFactory());
                        }
                        item.attach(adapter);
                    }
                    // Keep the first existing item and append the new pages after it
                    ArrayList kept = new ArrayList<>();
                    if (1 <= adapter.items.size()) {
                        // until(0, 1) covers index 0 only, so at most one old item survives.
                        // Example: an adapter holding [X, A, B] with new pages [C, D] ends as [X,
                        // C, D]. An empty adapter ends as [C, D].
                        Iterator iterator = kotlin.ranges.RangesKt.until(0, 1).iterator();
                        while (iterator.hasNext()) {
                            int index = ((kotlin.collections.IntIterator) iterator).nextInt();
                            kept.add(adapter.items.get(index));
                        }
                    }
                    adapter.items.clear();
                    adapter.items.addAll(kotlin.collections.CollectionsKt.plus(kept, list));
                    // After the full reset, loaded is set and the refresh spinner is stopped, so a
                    // swipe refresh ends once the new list arrives.
                    adapter.notifyDataSetChanged();
                    activity.loaded = true;
                    activity.binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
            case 4:
                {
                    MoreFragment fragment = (MoreFragment) target;
                    SingleUseValue event = (SingleUseValue) value;
                    // The branch acts only on a non-null result from consume(). Both dialogs that
                    // may be open are dismissed before GroupJoinExclusiveActivity starts, so
                    // neither stays over the fragment.
                    if ((kotlin.Unit) event.consume() != null) {
                        android.app.Dialog joinDialog = fragment.verificationDialog;
                        if (joinDialog != null) {
                            joinDialog.dismiss();
                        }
                        android.app.Dialog confirmDialog = fragment.getSecondaryDialog();
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        fragment.startActivity(new Intent(fragment.requireContext(), GroupJoinExclusiveActivity.class));
                    }
                    return;
                }
            case 5:
                {
                    MoreFragment fragment = (MoreFragment) target;
                    Boolean visible = (Boolean) value;
                    // The account label is looked up through the fragment's cached views on every
                    // emission, and its visibility follows each Boolean value.
                    TextView view = (TextView) fragment.findCachedViewById(R.id.tv_account_label);
                    ViewUtils.setVisible(view, visible);
                    return;
                }
            case 8:
                {
                    RegisterStep3Activity activity = (RegisterStep3Activity) target;
                    // Both province fields receive the same string on every emission, so they
                    // never hold different provinces.
                    String province = (String) value;
                    ((TextInputEditText) activity.findCachedViewById(R.id.tiet_student_province)).setText(province);
                    ((TextInputEditText) activity.findCachedViewById(R.id.tiet_professional_province)).setText(province);
                    return;
                }
            case 9:
                {
                    RegisterStep4Activity activity = (RegisterStep4Activity) target;
                    SingleUseValue event = (SingleUseValue) value;
                    // The branch acts only on a non-null response. All three group dialogs are
                    // dismissed first. An id of -1 removes the cached ExtrasGroup key and restarts
                    // through SplashMainActivity, while any other id restarts through
                    // SplashGroupActivity.
                    GroupResponse response = (GroupResponse) event.consume();
                    if (response != null) {
                        android.app.Dialog groupDialog = activity.groupListDialog;
                        if (groupDialog != null) {
                            groupDialog.dismiss();
                        }
                        android.app.Dialog confirmDialog = activity.groupJoinDialog;
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                        android.app.Dialog codeDialog = activity.groupSelectDialog;
                        if (codeDialog != null) {
                            codeDialog.dismiss();
                        }
                        Intent intent;
                        if (response.getId() == -1) {
                            activity.getAppCacheRepository().removeKeys("ExtrasGroup");
                            intent = new Intent(activity, SplashMainActivity.class);
                        } else {
                            intent = new Intent(activity, SplashGroupActivity.class);
                        }
                        // NEW_TASK together with CLEAR_TASK clears the current task before the
                        // splash screen starts, so back cannot return to the registration screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    // Kinds 3 and 7, and any other number without its own case, arrive here and
                    // cast to SearchLandingActivity. A request with a null search type is ignored.
                    SearchLandingActivity activity = (SearchLandingActivity) target;
                    SearchViewModel.NavArguments request = (SearchViewModel.NavArguments) value;
                    SearchTask.SearchType searchType = request.getSearchType();
                    if (searchType != null) {
                        // A null topics value yields CollectionsKt.emptyList() rather than an
                        // empty ArrayList.
                        Iterable topics = activity.getTopicsViewModel().getTopicsLiveData().getValue();
                        Collection collection;
                        if (topics != null) {
                            // Selected topics are filtered and then mapped to their ids. Example:
                            // topics 4 (selected), 7 and 9 (selected) give [4, 9].
                            ArrayList selected = new ArrayList<>();
                            for (Object topic : topics) {
                                if (((TopicsViewModel.SelectableTopic) topic).isSelected()) {
                                    selected.add(topic);
                                }
                            }
                            ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selected, 10));
                            collection = ids;
                            for (TopicsViewModel.SelectableTopic topic : (ArrayList<TopicsViewModel.SelectableTopic>) selected) {
                                ids.add(Integer.valueOf(topic.getTopic().getId()));
                            }
                        } else {
                            collection = kotlin.collections.CollectionsKt.emptyList();
                        }
                        // getExtras() returns null when the launching intent carries no extras. In
                        // that case nothing is stored and onSearch receives null.
                        Bundle extras = activity.getIntent().getExtras();
                        if (extras != null) {
                            extras.putIntegerArrayList("ExtrasSelectedTopic", new ArrayList<>(collection));
                        }
                        if (extras != null) {
                            extras.putString("ExtrasSearchType", searchType.name());
                        }
                        if (extras != null) {
                            extras.putString("ExtrasSearchQuery", request.getQuery());
                        }
                        // The request's topic ids replace the selected topics put above
                        if (extras != null) {
                            extras.putIntegerArrayList("ExtrasSelectedTopic", new ArrayList<>(request.getTopicIds()));
                        }
                        activity.searchListener.onSearch(extras);
                    }
                    return;
                }
        }
    }
}
