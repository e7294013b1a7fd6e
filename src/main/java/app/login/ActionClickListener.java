/*
 * Routes a click to one of several screens: the int id picks a branch, and the target object is
 * cast to the type that branch expects, so each instance must be built with a matching pair or the
 * cast throws ClassCastException. Branches either forward the click to an optional listener held
 * by the target, open a dialog wired to the target's own listener, update views on the target, or
 * clear stored state. Ids 0 to 7 have their own branches, and any other id falls to the share
 * branch.
 */
package app.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.blocklist.EmailChangeSuccessDialog;
import app.misc.CoroutineLauncher;
import app.misc.ImageLoader;
import app.newsfeed.NewsFeedFragment;
import app.newsfeed.PostFilterDialog;
import app.newsfeed.PostUploadDialog;
import app.profile.edit.UserTypeDialog;
import app.search.SearchViewModel;


import com.peldalix.normezo.entity.http.response.user.User;
import com.peldalix.normezo.entity.v5.entities.DisplayPhoto;
import com.normezo.R;
import com.normezo.v5.screens.main.cpd.CpdBookMarkedPageItem;
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.search.SearchActivity;
import com.normezo.view.activity.PostShareActivity;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Branch selector, fixed at construction and read on each click.
	 */
	public final int id;
	public final Object target;

	public ActionClickListener(int i, Object object) {
		id = i;
		target = object;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
			// Clears the user name field of the login dialog.
			case 0: {
				LoginDialog loginDialog = (LoginDialog) target;
				loginDialog.getBinding().secondEditText.setText("");
				break;
			}
			case 1: {
				CpdBookMarkedPageItem cpdBookMarkedPageItem = (CpdBookMarkedPageItem) target;
				CpdBookMarkedPageItem.Listener listener = cpdBookMarkedPageItem.getListener();
				// The listener is optional, and with none set the click does nothing; branches 3
				// and 6 follow the same rule.
				if (listener != null) {
					listener.onItemClick(cpdBookMarkedPageItem.getItem());
					break;
				} else {
					break;
				}
			}
			case 2: {
				NewsFeedFragment newsFeedFragment = (NewsFeedFragment) target;
				// The dialog opens with the fragment's current filter and feed type, and is stored
				// in filterDialog after show so the fragment can reach the open instance.
				PostFilterDialog postFilterDialog = new PostFilterDialog(
					newsFeedFragment.requireContext(), newsFeedFragment.getFilterState().getFilter(), newsFeedFragment.getFeedType());
				postFilterDialog.listener = newsFeedFragment.filterListener;
				postFilterDialog.show();
				newsFeedFragment.filterDialog = postFilterDialog;
				break;
			}
			case 3: {
				PostUploadDialog postUploadDialog = (PostUploadDialog) target;
				PostUploadDialog.UploadListener uploadListener = postUploadDialog.getListener();
				if (uploadListener != null) {
					uploadListener.onViewPost();
					break;
				} else {
					break;
				}
			}
			case 4: {
				NewDiscussionPostActivity newDiscussionPostActivity =
					(NewDiscussionPostActivity) target;
				// The anonymous box decides which identity the preview shows: checked gives the
				// anonymous label and icon, unchecked reloads the current user's name and photo
				// from the cache.
				if (((CheckBox) newDiscussionPostActivity.findCachedView(R.id.cb_anonymous)).isChecked()) {
					((TextView) newDiscussionPostActivity.findCachedView(R.id.tvName)).setText(R.string.feed_postitem_text_anonymous);
					ImageView imageView = (ImageView) newDiscussionPostActivity.findCachedView(R.id.ivProfile);
					ImageLoader.loadResourceImage(
						newDiscussionPostActivity, R.drawable.ic_qna_anonymous, imageView);
					break;
				} else {
					TextView textView = (TextView) newDiscussionPostActivity.findCachedView(R.id.tvName);
					User user = newDiscussionPostActivity.getAppCacheRepository().getCurrentUser(true);
					String fullName = null;
					// With no cached user the name text is set to null, which leaves the view
					// empty.
					if (user != null) {
						fullName = user.getFullName();
					}
					textView.setText(fullName);
					User currentUser = newDiscussionPostActivity.getAppCacheRepository().getCurrentUser(true);
					// The photo URL falls back to an empty string when the user, photo or URL is
					// missing, and that value is what the image loader receives.
					String url = "";
					if (currentUser != null) {
						DisplayPhoto displayPhoto = currentUser.getDisplayPhoto();
						if (displayPhoto != null) {
							String photoUrl = displayPhoto.getUrl();
							if (photoUrl != null) {
								url = photoUrl;
							}
						}
					}
					ImageView imageView2 = (ImageView) newDiscussionPostActivity.findCachedView(R.id.ivProfile);
					ImageLoader.loadPhotoDefault(
						newDiscussionPostActivity, url, imageView2);
					break;
				}
			}
			case 5: {
				EditBasicProfileActivity editBasicProfileActivity =
					(EditBasicProfileActivity) target;
				// The dialog lists the view model's user types and reports picks to the activity's
				// userTypesListener.
				UserTypeDialog userTypeDialog = new UserTypeDialog(
					editBasicProfileActivity,
					editBasicProfileActivity.getEditBasicProfileViewModel().getUserTypes());
				userTypeDialog.listener =
					editBasicProfileActivity.userTypesListener;
				userTypeDialog.show();
				break;
			}
			case 6: {
				EmailChangeSuccessDialog emailChangeSuccessDialog =
					(EmailChangeSuccessDialog) target;
				EmailChangeSuccessDialog.NotificationSheetListener notificationSheetListener =
					emailChangeSuccessDialog.getListener();
				if (notificationSheetListener != null) {
					notificationSheetListener.onVerifyNow();
					break;
				} else {
					break;
				}
			}
			case 7: {
				SearchActivity searchActivity = (SearchActivity) target;
				SearchViewModel viewModel = searchActivity.getViewModel();
				// History is reset to an empty list, read back, and that list is written to
				// preferences under the key FEED, so the stored history is cleared as well as the
				// live one; the null check only guards the read-back.
				viewModel.searchHistory.setValue(kotlin.collections.CollectionsKt.emptyList());
				List<String> history = viewModel.searchHistory.getValue();
				if (history != null) {
					viewModel.preferences.putStringList("FEED", history);
					break;
				} else {
					break;
				}
			}
			default: {
				// Reached for any id other than 0 to 7. The current user's id is passed as 0 when
				// no user is cached.
				PostShareActivity postShareActivity = (PostShareActivity) target;
				int count = postShareActivity.getPendingCount();
				String location = postShareActivity.getDraftLocation();
				User user = postShareActivity.getAppCache().getCurrentUser(true);
				CoroutineLauncher.sharePost(
					postShareActivity, count, user != null ? user.getId() : 0, location);
				break;
			}
		}
	}
}
