/*
 * Routes a view click to one of six behaviours, chosen by the kind stored at construction. Each
 * behaviour acts on the host object passed as target: dismissing a dialog, reporting a group join
 * and dismissing, opening a post filter dialog, building a post-type picker, launching a location
 * filter screen, or starting a self-assessment web view. Kind and target are fixed for the
 * listener's lifetime, so one instance serves one host and one action. Each branch casts target to
 * its host type and checks that it is non-null before using it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.content.Group;
import app.content.SelfAssessment;
import app.groups3.GroupNonMemberJoinDialog;
import app.newsfeed.CreatePostDialog;
import app.newsfeed.NewsFeedFragment;
import app.newsfeed.PostFilterDialog;
import app.newsfeed.actions.NewsfeedFragment;
import app.config.PostCreateConfig;

import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.v5.screens.main.newsfeed.post.NewJobPostActivity;
import com.normezo.v5.screens.main.newsfeed.post.job.JobFilterItemActivity;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentDetailsActivity;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentWebViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Shared click listener; {@code kind} selects which host type {@code target} is.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 4 have their own case and any other value falls
     * to the self-assessment branch.
     */
    public final int kind;
    /**
     * Host object the chosen branch acts on; its runtime type must match kind, since each branch
     * casts it and a mismatch throws ClassCastException on click.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment f = (DeleteAccountDialog) target;
                int i = DeleteAccountDialog.DEFAULT;
                // Kotlin's null check throws if target was null, so a listener built without a
                // host fails on its first click.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                f.dismiss();
            } return;

            case 1: {
                GroupNonMemberJoinDialog f = (GroupNonMemberJoinDialog) target;
                int i = GroupNonMemberJoinDialog.FLAG_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                // The listener is optional; without one the click still dismisses the dialog.
                GroupNonMemberJoinDialog.OnMemberSelectedListener onMemberSelectedListener = f.listener;
                if (onMemberSelectedListener != null) {
                    Group group = f.group;
                    // Reports 0 as the id when the dialog holds no group.
                    onMemberSelectedListener.onSelected(group != null ? group.getId() : 0);
                }
                f.dismiss();
            } return;
            case 2: {
                NewsfeedFragment f = (NewsfeedFragment) target;
                int i = NewsfeedFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                // requireContext throws if the fragment is not attached; the dialog also gets the
                // analytics event and home screen type read from the view model's config.
                PostFilterDialog postFilterDialog = new PostFilterDialog(f.requireContext(), f.newsfeedVM.getConfig().getAnalyticsEvent(), f.newsfeedVM.getConfig().getHomeScreenType().getValue());
                // Assigned before show so selections made in the dialog reach the fragment's
                // filter listener.
                postFilterDialog.listener = f.filterListener;
                postFilterDialog.show();
            } return;
            case 3: {
                NewsFeedFragment f = (NewsFeedFragment) target;
                int i = NewsFeedFragment.INITIAL_VALUE;
                PostCreateConfig.PostType postType = PostCreateConfig.PostType.Job;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f, "this$0");
                List<? extends PostCreateConfig.PostType> list = null;
                Context context = f.getContext();
                // A null context means the fragment is detached, and the branch then shows
                // nothing.
                if (context != null) {
                    User user = f.getAppCacheRepository().getUser(true);
                    List<String> roles;
                    // True only when a cached user exists, has a non-null role list, and that list
                    // holds exactly "recruiter"; the match is case-sensitive.
                    boolean isRecruiter = user != null && (roles = user.getRoles()) != null && roles.contains("recruiter");
                    Locale locale = Locale.ROOT;
                    // Locale.ROOT keeps lower-casing independent of the device locale, so letters
                    // such as "I" are not turned into locale-specific forms before the comparison.
                    String lowerCase = f.getAppCacheRepository().getSessionToken().toLowerCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // Each branch starts from the remote-config post types and removes some of
                    // them. For "philippines", Discussion goes when a group is cached and Job goes
                    // for non-recruiters; for "indonesia", Job always goes; for any other value,
                    // only non-recruiters lose Job. Example: types [Discussion, Job] with a cached
                    // group and a non-recruiter in the "philippines" branch end as an empty list.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "philippines")) {
                        list = f.getRemoteConfigViewModel().getPostTypes();
                        if (f.getAppCacheRepository().getGroup() != null) {
                            // Filtering copies into a new list, so the list returned by the remote
                            // config view model is not modified here.
                            ArrayList arrayList = new ArrayList();
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (((PostCreateConfig.PostType) next) != PostCreateConfig.PostType.Discussion) {
                                    arrayList.add(next);
                                }
                            }
                            list = arrayList;
                        }
                        if (!isRecruiter) {
                            ArrayList arrayList2 = new ArrayList();
                            Iterator iterator2 = list.iterator();
                            while (iterator2.hasNext()) {
                                Object next2 = iterator2.next();
                                if (((PostCreateConfig.PostType) next2) != postType) {
                                    arrayList2.add(next2);
                                }
                            }
                            list = arrayList2;
                        }
                    } else {
                        String lowerCase2 = f.getAppCacheRepository().getSessionToken().toLowerCase(locale);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase2, "indonesia")) {
                            Iterable postTypes = f.getRemoteConfigViewModel().getPostTypes();
                            ArrayList filtered = new ArrayList();
                            for (Object element : postTypes) {
                                if (((PostCreateConfig.PostType) element) != postType) {
                                    filtered.add(element);
                                }
                            }
                            list = filtered;
                        } else if (isRecruiter) {
                            list = f.getRemoteConfigViewModel().getPostTypes();
                        } else {
                            Iterable postTypes2 = f.getRemoteConfigViewModel().getPostTypes();
                            ArrayList filtered2 = new ArrayList();
                            for (Object element2 : postTypes2) {
                                if (((PostCreateConfig.PostType) element2) != postType) {
                                    filtered2.add(element2);
                                }
                            }
                            list = filtered2;
                        }
                    }
                    // The dialog is kept on the fragment as postTypeDialog, and its listener is
                    // wired before show so a chosen type reaches postTypeListener.
                    CreatePostDialog createPostDialog = new CreatePostDialog(context, list);
                    f.postTypeDialog = createPostDialog;
                    createPostDialog.listener = f.postTypeListener;
                    createPostDialog.show();
                }
            } return;

            case 4: {
                NewJobPostActivity newJobPostActivity = (NewJobPostActivity) target;
                int i = NewJobPostActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newJobPostActivity, "this$0");
                // Opens JobFilterItemActivity with extra "type" set to "location"; its result
                // returns to this activity's onActivityResult under request code 100.
                Intent intent = new Intent(newJobPostActivity, JobFilterItemActivity.class);
                intent.putExtra("type", "location");
                newJobPostActivity.startActivityForResult(intent, 100);
            } return;

            default: {
                SelfAssessmentDetailsActivity selfAssessmentDetailsActivity = (SelfAssessmentDetailsActivity) target;
                int i = SelfAssessmentDetailsActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selfAssessmentDetailsActivity, "this$0");
                // With no loaded assessment, or one without a url, the click does nothing.
                SelfAssessment selfAssessment = selfAssessmentDetailsActivity.getViewModel().selfAssessment.getValue();
                if (selfAssessment == null)
                    return;
                String url = selfAssessment.url;
                if (url != null) {
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    // The value is read a second time for the analytics parameter; if it is null
                    // by then, exam_id is sent as null.
                    SelfAssessment selfAssessment2 = selfAssessmentDetailsActivity.getViewModel().selfAssessment.getValue();
                    pairs[0] = new kotlin.Pair("exam_id", (selfAssessment2 != null) ? Integer.valueOf(selfAssessment2.id) : null);
                    // The start event is tracked before navigation, so it is recorded even though
                    // the activity finishes right after.
                    Analytics.Events.trackEventWithParams("self_assessment_start", kotlin.collections.MapsKt.mapOf(pairs));
                    Intent intent = new Intent(selfAssessmentDetailsActivity, SelfAssessmentWebViewActivity.class);
                    intent.putExtra("ExtrasCpdUrl", url);
                    selfAssessmentDetailsActivity.startActivity(intent);
                    // Finishing removes the details screen, so leaving the web view does not
                    // return to it.
                    selfAssessmentDetailsActivity.finish();
                }
            }

        }
    }
}
