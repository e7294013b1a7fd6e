/*
 * Dispatches a click to one of six actions, chosen by the kind code given at construction, with
 * target holding the object that action works on. Kinds 0 to 4 each expect one fixed target type:
 * the invite sheet, job filter screen, post editor, search results screen and sort section. Any
 * other kind treats target as a report dialog. A mismatched pair therefore fails with a
 * ClassCastException on the first click, not at construction. Each branch casts the target, checks
 * that it is non-null, performs its single action and returns.
 */
package app.connections;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.databinding.MainDrawerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.misc.CoroutineLauncher;
import app.navdrawer.NavDrawerViewModel;
import app.report.ReportDialog;
import app.search.FeedConfig;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.User;
import com.normezo.v5.screens.main.jobs.JobFilterActivity;
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity;
import com.normezo.v5.screens.main.newsfeed.post.job.JobFilterItemActivity;
import com.normezo.v5.screens.search.SearchResultsActivity;
import com.normezo.v5.screens.search.cpd.CpdSortSection;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 4 have their own cases, and every other value,
     * negatives included, goes to the report-dialog branch.
     */
    public final int kind;
    /**
     * Receiver of the chosen action. Its runtime type must match kind, or the cast in onClick
     * throws.
     */
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0: {

                ConnectionsInviteSheet connectionsInviteSheet = (ConnectionsInviteSheet) target;
                int i = ConnectionsInviteSheet.INITIAL_STYLE_CODE;
                // Throws before any action runs if the target is null; each branch performs the
                // same check on its own target.
                Intrinsics.checkNotNullParameter(connectionsInviteSheet, "this$0");
                ConnectionsInviteSheet.InviteActions plusListener = connectionsInviteSheet.listener;
                // With no listener attached, the click is ignored and the sheet stays as it is.
                if (plusListener != null) {
                    plusListener.onDismiss();
                }
                return;
            }

            case 1: {

                ComponentActivity this_ = (JobFilterActivity) target;
                int i = JobFilterActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intent intent = new Intent(this_, JobFilterItemActivity.class);
                intent.putExtra("type", "location");
                // The screen's result handling must match request code 100 to receive what the
                // started screen returns. The "type" extra carries "location" to that screen.
                this_.startActivityForResult(intent, 100);
                return;
            }

            case 2: {

                EditPostActivity editPostActivity = (EditPostActivity) target;
                int i = EditPostActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(editPostActivity, "this$0");
                NewsFeedItemResponse post = editPostActivity.post;
                // Resolves the shared post's id, falling back to 0 when there is no post or the
                // post shares nothing. For example, a post sharing item 42 yields 42, and a post
                // that shares nothing yields 0.
                int id = 0;
                if (post != null) {
                    NewsFeedItemResponse numberShared = post.getShared();
                    if (numberShared == null) {
                        id = 0;
                    } else {
                        id = numberShared.getId();
                    }
                }

                int selectedTab = id;
                post = editPostActivity.post;
                // Becomes the shared post author's role. It stays an empty string when any link in
                // post, shared, user, role is null.
                String name = "";
                if (post != null) {
                    NewsFeedItemResponse postShared = post.getShared();
                    if (postShared != null) {
                        User postSharedUser = postShared.getUser();
                        if (postSharedUser != null) {
                            String name2 = postSharedUser.getRole();
                            if (name2 != null) {
                                name = name2;
                            }
                        }
                    }
                }

                String str13 = name;
                // getCurrentUser(true) may return null, and then the user id passed on below stays
                // 0.
                com.peldalix.normezo.entity.http.response.user.User regularUser =
                        editPostActivity.getAppCacheRepository().getCurrentUser(true);
                int id2 = 0;

                if (regularUser != null) {
                    id2 = regularUser.getId();
                }

                // Opens the profile view with three values: the shared-post id, the current user's
                // id and the role string worked out above.
                CoroutineLauncher.openViewProfile(editPostActivity, selectedTab, id2, str13);
                return;
            }

            case 3: {

                SearchResultsActivity searchResultsActivity = (SearchResultsActivity) target;
                int i = SearchResultsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchResultsActivity, "this$0");
                final NavDrawerViewModel this_ = searchResultsActivity.getFiltersVM();
                FeedConfig oldValue = this_.filter;

                // The new config keeps every field of the current filter except the topics, which
                // become the view model's selectedTopics.
                FeedConfig baseFilter = oldValue.copy(oldValue.getKeyword(), oldValue.getLastCursor(), oldValue.getFilter(), oldValue.getSortBy(), oldValue.getGroup(), this_.selectedTopics, oldValue.getContext());
                // The stored filter and the observed state both get the same new object, so they
                // stay in step.
                this_.filter = baseFilter;
                this_.filterState.setValue(baseFilter);
                MainDrawerBinding mainDrawerBinding = searchResultsActivity.binding;
                // If binding was never set, the drawer is not closed and an uninitialized-property
                // exception is raised. That call throws, so the following throw null is never
                // reached.
                if (mainDrawerBinding != null) {
                    mainDrawerBinding.drawerLayout.closeDrawers();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            case 4: {

                CpdSortSection this_ = (CpdSortSection) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.listener.onSortClicked();
                return;
            }

            default: {
                ReportDialog this_ = (ReportDialog) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.dismissDialog();
                return;
            }
        }
    }
}
