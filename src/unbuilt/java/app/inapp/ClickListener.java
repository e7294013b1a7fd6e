/*
 * A single click handler is reused across unrelated screens. The constructor stores a case number
 * and a target object, and onClick casts the target to the type that case expects before running
 * one action. Most cases forward the click to a listener held by the target, and the dialog cases
 * then dismiss it. Case 3 builds and launches the search screen from the home feed's state, and
 * case 7 builds and shows a help menu. The id and target must match, or the cast throws
 * ClassCastException when the view is clicked.
 */
package app.inapp;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.appui.custom.SearchBar;
import com.normezo.v5.screens.home.CarouselSectionItem;
import com.normezo.v5.screens.home.WideImageItem;
import com.normezo.v5.screens.main.HomeFragment;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.SelectionDialog;
import com.normezo.v5.screens.search.SearchLandingActivity;

import app.config.RemoteConfigViewModel;
import app.model.AppError;
import app.model.enums.HelpPage;
import app.model.enums.HomeScreenType;
import app.model.enums.SearchSortOrder;
import app.ui.util.NetworkUtils;
import app.newsfeed.CreatePostDialog;
import app.newsfeed.PostSortDialog;
import app.newsfeed2.ChooserDialog;
import app.profile.edit.UserActionListener;
import app.search.SearchTask;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// One click listener shared by several screens; id selects the action to run on target.
public final class ClickListener implements android.view.View.OnClickListener {
  /**
   * Picks the branch in onClick; any value other than 0 to 9 falls to the default branch, which
   * treats the target as a SelectionDialog.
   */
  public final int id;
  /**
   * Must be an instance of the type that the chosen case casts to.
   */
  public final Object target;

  public ClickListener(int id2, Object obj) {
    id = id2;
    target = obj;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0: {
        // Each click reads the activity's current fullscreen flag, so repeated clicks alternate
        // between opening and closing.
        InAppActivity inAppActivity = (InAppActivity) target;
        if (!inAppActivity.fullscreen) {
          inAppActivity.openFullscreen();
        } else {
          inAppActivity.closeFullscreen();
        }
        return;
      }
      case 1:
        // With no listener set the click does nothing; otherwise the keyword passed is whatever
        // the search bar holds at click time.
        SearchBar searchBar = (SearchBar) target;
        SearchBar.SearchListener listener = searchBar.listener;
        if (listener != null) {
          listener.onSearchSubmitted(searchBar.searchKeyword);
        }
        return;
      case 2:
        WideImageItem wideImageItem = (WideImageItem) target;
        CarouselSectionItem.Listener listener2 = wideImageItem.listener;
        if (listener2 != null) {
          listener2.onItemClick(wideImageItem.item);
        }
        return;
      case 3: {
        HomeFragment homeFragment = (HomeFragment) target;
        ViewDataBinding binding = homeFragment.binding;
        // The binding is a late-initialised property, so a click before it is set throws rather
        // than returning quietly.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        TabLayout tabLayout = (TabLayout) binding.getRoot().findViewById(R.id.tlHome);
        HomeScreenType screenType;
        // Tab position 0 means the news feed; any other tab, or a missing tab layout, means QnA.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0) {
          screenType = HomeScreenType.NewsFeed;
        } else {
          screenType = HomeScreenType.QnA;
        }
        Context context = homeFragment.requireContext();
        SearchTask.Source source = SearchTask.Source.FEED;
        GroupResponse group = homeFragment.getHomeViewModel().getSelectedGroup();
        String title;
        // The title is the selected group's name, or the tab title when there is no group or its
        // name is blank; a group named "  " counts as blank and gets the tab title.
        if (group == null || (title = group.name) == null) {
          title = "";
        }
        if (StringsKt.isBlank(title)) {
          switch (screenType) {
            case NewsFeed:
              title = homeFragment.getString(R.string.home_tabtitle_text_news);
              break;
            case QnA:
              title = homeFragment.getString(R.string.home_tabtitle_text_qna);
              break;
            default:
              title = homeFragment.getString(R.string.home_tabtitle_text_news);
              break;
          }
        }
        // The search area starts from the same group name but falls back to a language-dependent
        // phrase. For NewsFeed, "ms" gives all_newsfeed alone, while "en" gives app_name1, a space
        // and all_newsfeed.
        String searchArea = "";
        GroupResponse selectedGroup = homeFragment.getHomeViewModel().getSelectedGroup();
        if (selectedGroup != null) {
          String groupName = selectedGroup.name;
          if (groupName != null) {
            searchArea = groupName;
          }
        }
        if (StringsKt.isBlank(searchArea)) {
          // The word order of the search area depends on the language
          switch (screenType) {
            case NewsFeed: {
              String language = homeFragment.getHomeViewModel().getLanguage();
              switch (language) {
                case "in":
                case "vi":
                  searchArea = homeFragment.getString(R.string.home_tabtitle_text_news) + " "
                      + homeFragment.getString(R.string.app_name1);
                  break;
                case "ms":
                  searchArea = homeFragment.getString(R.string.all_newsfeed);
                  break;
                case "en":
                case "en_US":
                case "km":
                case "th":
                default:
                  searchArea = homeFragment.getString(R.string.app_name1) + " "
                      + homeFragment.getString(R.string.all_newsfeed);
                  break;
              }
              break;
            }
            case QnA: {
              String language = homeFragment.getHomeViewModel().getLanguage();
              switch (language) {
                case "in":
                  searchArea = homeFragment.getString(R.string.home_tabtitle_text_qna) + " "
                      + homeFragment.getString(R.string.app_name1);
                  break;
                case "ms":
                case "vi":
                  searchArea = homeFragment.getString(R.string.home_tabtitle_text_qna);
                  break;
                case "en":
                case "en_US":
                case "km":
                case "th":
                default:
                  searchArea = homeFragment.getString(R.string.app_name1) + " "
                      + homeFragment.getString(R.string.home_tabtitle_text_qna);
                  break;
              }
              break;
            }
            default:
              searchArea = homeFragment.getString(R.string.app_name1) + " "
                  + homeFragment.getString(R.string.all_newsfeed);
              break;
          }
        }
        // The search area is inserted into the hint_search format string to build the text shown
        // in the search field.
        String hint = homeFragment.getString(R.string.hint_search, searchArea);
        String filterHint = homeFragment.getString(R.string.newsfeed_search_filter_by_topics);
        RemoteConfigViewModel remoteConfigViewModel = homeFragment.remoteConfigViewModel;
        if (remoteConfigViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("remoteConfigViewModel");
          throw null;
        }
        List groupIds;
        // With global search enabled the list is empty whatever group is selected; otherwise it
        // holds the selected group's id, or is empty when no group is selected.
        if (remoteConfigViewModel.isGlobalSearchEnabled()) {
          groupIds = EmptyList.INSTANCE;
        } else if (homeFragment.getHomeViewModel().getSelectedGroup() != null) {
          GroupResponse currentGroup = homeFragment.getHomeViewModel().getSelectedGroup();
          groupIds = kotlin.collections.CollectionsKt.listOf(currentGroup != null ? currentGroup.id : 0);
        } else {
          groupIds = EmptyList.INSTANCE;
        }
        Pair[] extras = new Pair[1];
        String typeValue = screenType.getValue();
        // The screen type's value goes to the search screen in the extras bundle under the key
        // "ExtraNewsFeed".
        extras[0] = new Pair<>("ExtraNewsFeed", typeValue);
        homeFragment.startActivity(SearchLandingActivity.Launcher.newIntent(context, source, title, "FEED", hint,
            filterHint, groupIds, BundleKt.bundleOf(extras)));
        return;
      }
      case 4:
        CreatePostDialog createPostDialog = (CreatePostDialog) target;
        CreatePostDialog.CreatePostListener createPostListener = createPostDialog.listener;
        if (createPostListener != null) {
          // The listener runs before the dismiss, and the dialog is dismissed even when no
          // listener is set.
          createPostListener.onCreateJob();
        }
        createPostDialog.dismiss();
        return;
      case 5: {
        PostSortDialog postSortDialog = (PostSortDialog) target;
        PostSortDialog.SortListener sortListener = postSortDialog.listener;
        if (sortListener != null) {
          // This button always reports BEST_MATCH, whatever order was selected before.
          sortListener.onSortSelected(SearchSortOrder.BEST_MATCH);
        }
        postSortDialog.dismiss();
        return;
      }
      case 6: {
        ChooserDialog chooserDialog = (ChooserDialog) target;
        ChooserDialog.ChooserListener chooserListener = chooserDialog.listener;
        if (chooserListener != null) {
          chooserListener.onConfirm();
        }
        chooserDialog.dismiss();
        return;
      }
      case 7: {
        MoreFragment moreFragment = (MoreFragment) target;
        FragmentActivity activity = moreFragment.requireActivity();
        String dialogTitle = moreFragment.getString(R.string.text_help_and_support_1);
        // The array order sets the menu order: FAQ, contact us, terms, privacy policy, then
        // licenses.
        SelectionDialog.Option[] options = new SelectionDialog.Option[5];
        String faqTitle = moreFragment.getString(R.string.settings_helpdialog_text_faq);
        HelpPage faq = HelpPage.FAQ;
        options[0] = new SelectionDialog.Option<>(faqTitle, faq, "");
        String contactTitle = moreFragment.getString(R.string.support_text_contactus);
        HelpPage feedback = HelpPage.FEEDBACK;
        options[1] = new SelectionDialog.Option<>(contactTitle, feedback, "");
        String termsTitle = moreFragment.getString(R.string.settings_helpdialog_title_termsconditions);
        HelpPage terms = HelpPage.TERMS_AND_CONDITION;
        options[2] = new SelectionDialog.Option<>(termsTitle, terms, "");
        String privacyTitle = moreFragment.getString(R.string.more_helpdialog_text_privacypolicy);
        HelpPage privacy = HelpPage.PRIVACY_POLICY;
        options[3] = new SelectionDialog.Option<>(privacyTitle, privacy, "");
        String licensesTitle = moreFragment.getString(R.string.registration_licenses);
        HelpPage licenses = HelpPage.LICENSES;
        options[4] = new SelectionDialog.Option<>(licensesTitle, licenses, "");
        List optionList = kotlin.collections.CollectionsKt.listOf(options);
        SelectionDialog dialog = new SelectionDialog<>(activity, dialogTitle, optionList, null, true, 104);
        // The listener is attached before show, and the dialog is kept in helpDialog so the
        // fragment can reach it later.
        dialog.listener = moreFragment.helpOptionListener;
        dialog.show();
        moreFragment.helpDialog = dialog;
        return;
      }
      case 8:
        EditProfileHeaderSectionItem editProfileHeaderSectionItem = (EditProfileHeaderSectionItem) target;
        UserActionListener userActionListener = editProfileHeaderSectionItem.listener;
        if (userActionListener != null) {
          userActionListener.onUserSaved(editProfileHeaderSectionItem.user);
        }
        return;
      case 9: {
        RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) target;
        // Offline, a network error is shown and the country picker never opens.
        if (NetworkUtils.isConnected(registerStep3Activity)) {
          registerStep3Activity.showLocationPicker(LocationItem.Type.Country);
        } else {
          ErrorCode errorCode = ErrorCode.NetworkError;
          ErrorMessenger.show(registerStep3Activity, new AppError(errorCode, null, null, 6));
        }
        return;
      }
      default:
        SelectionDialog selectionDialog = (SelectionDialog) target;
        boolean shown = SelectionDialog.shown;
        // The class-wide shown flag is reset to false before this dialog is dismissed.
        SelectionDialog.shown = false;
        selectionDialog.dismiss();
        return;
    }
  }
}
