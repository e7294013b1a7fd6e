/*
 * Dispatches a click to one of four unrelated actions, chosen by the kind fixed at construction.
 * The fields first and second hold the two objects that action needs, and each branch casts them,
 * so a caller that pairs a kind with objects of the wrong types gets a ClassCastException. Kind 0
 * opens a link from a drug brand fragment, kind 1 passes a group id and the typed access code to a
 * join listener, and kind 2 builds and starts a feed search screen. Every other kind checks a
 * user-type selection before dismissing its dialog. No state is shared between branches; each
 * click reads its objects afresh.
 */
package app.peltemex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment;
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2;
import com.normezo.v5.screens.search.SearchLandingActivity;

import com.normezo.view.activity.BaseActivity;
import kotlin.collections.CollectionsKt;
import app.groups3.GroupJoinDialog;
import app.main.CountryConfigViewModel;
import app.misc.CoroutineLauncher;
import app.model.enums.HomeScreenType;
import app.profile.edit.UserTypeDialog;
import app.search.SearchTask;
import app.ui.util.ToastUtils;
import androidx.core.os.BundleKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; it is final, so one instance always performs the same action.
     */
    public final int kind;
    /**
     * Receiver object for the chosen branch, such as a fragment or a dialog; its runtime type must
     * match what that branch casts it to.
     */
    public final Object first;
    /**
     * Argument the branch acts on, such as an id string, a group, a home-screen type or an
     * activity, depending on kind.
     */
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The clicked view is ignored; everything the action needs comes from the three fields.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DrugInformationBrandPhFragment fragment = (DrugInformationBrandPhFragment) first;
                String id = (String) second;
                // The id string goes to CoroutineLauncher.openLink with the fragment's context.
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                CoroutineLauncher.openLink(fragment.requireContext(), id, "", false, 0, 24);
                break;
            }
            case 1: {
                GroupJoinDialog this$0 = (GroupJoinDialog) first;
                GroupResponse selectedGroup = (GroupResponse) second;
                int defaultFlag = GroupJoinDialog.defaultFlag;
                // Both objects are checked for null up front, so a missing one fails at once with
                // a named message.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(selectedGroup, "$selectedGroup");

                GroupJoinDialog.GroupJoinListener groupJoinListener = this$0.getListener();
                // A dialog with no listener ignores the click. Otherwise the group id and the
                // current access-code text are sent, and String.valueOf turns a null Editable into
                // the text "null".
                if (groupJoinListener != null) {
                    groupJoinListener.onJoin(selectedGroup.getId(), String.valueOf(((TextInputEditText) this$0.findViewById(R.id.edit_access_code)).getText()));
                }
                break;
            }
            case 2: {
                NewsfeedContainerFragmentV2 this$0 = (NewsfeedContainerFragmentV2) first;
                HomeScreenType type = (HomeScreenType) second;
                int i = NewsfeedContainerFragmentV2.initialTab;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");

                int defaultValue = SearchLandingActivity.defaultValue;
                Context context = this$0.requireContext();
                // The search type is always FEED; only the area, the hint and the group filter
                // vary with the tab and the cache.
                SearchTask.SearchType searchType = SearchTask.SearchType.FEED;

                String searchArea = "";
                GroupResponse selectedGroup;
                String acronym;
                // The cached group's acronym becomes the search area except on the QnA tab. A null
                // group or a null acronym leaves the area empty.
                if (type != HomeScreenType.QnA && (selectedGroup = this$0.getAppCache().getGroup()) != null && (acronym = selectedGroup.getAcronym()) != null) {
                    searchArea = acronym;
                }
                // A blank area falls back to a tab title. For example, QnA with no cached group
                // yields the QnA tab title, and any non-QnA type yields the news title.
                if (StringsKt.isBlank(searchArea)) {
                    switch (type) {
                        case NewsFeed:
                            searchArea = this$0.getString(R.string.home_tabtitle_text_news);
                            break;
                        case QnA:
                            searchArea = this$0.getString(R.string.home_tabtitle_text_qna);
                            break;
                        default:
                            searchArea = this$0.getString(R.string.home_tabtitle_text_news);
                            break;
                    }
                    Intrinsics.checkNotNullExpressionValue(searchArea, "when (type) {\n          \u2026_text_news)\n            }");
                }

                String hint = "";
                // The hint starts from the same acronym rule as the area but is kept separate so
                // it can get its own language-dependent fallback wording below.
                if (type != HomeScreenType.QnA && (selectedGroup = this$0.getAppCache().getGroup()) != null && (acronym = selectedGroup.getAcronym()) != null) {
                    hint = acronym;
                }

                // Without a group acronym, the hint wording depends on the app language
                if (StringsKt.isBlank(hint)) {
                    switch (type) {
                        case NewsFeed:
                            String newsLanguage = this$0.getAppCache().getLanguageCode();
                            // Each hashCode test only narrows the match and equals confirms it,
                            // the same pattern a Java string switch uses. An unlisted language
                            // code falls through the chain to the app-name plus all-newsfeed
                            // wording.
                            int hashCode = newsLanguage.hashCode();
                            // For en, km, th and en_US the app name comes first. For in and vi the
                            // news tab title comes before the app name, and ms uses the
                            // all-newsfeed string alone.
                            if (hashCode == 3241 && newsLanguage.equals("en")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.all_newsfeed);
                                break;
                            } else if (hashCode == 3365 && newsLanguage.equals("in")) {
                                hint = this$0.getString(R.string.home_tabtitle_text_news) + " " + this$0.getString(R.string.app_name1);
                                break;
                            } else if (hashCode == 3426 && newsLanguage.equals("km")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.all_newsfeed);
                                break;
                            } else if (hashCode == 3494 && newsLanguage.equals("ms")) {
                                hint = this$0.getString(R.string.all_newsfeed);
                                Intrinsics.checkNotNullExpressionValue(hint, "{\n                      \u2026                        }");
                                break;
                            } else if (hashCode == 3700 && newsLanguage.equals("th")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.all_newsfeed);
                                break;
                            } else if (hashCode == 3763 && newsLanguage.equals("vi")) {
                                hint = this$0.getString(R.string.home_tabtitle_text_news) + " " + this$0.getString(R.string.app_name1);
                                break;
                            } else if (hashCode == 96646644 && newsLanguage.equals("en_US")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.all_newsfeed);
                                break;
                            }
                            hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.all_newsfeed);
                            break;
                        case QnA:
                            String qnaLanguage = this$0.getAppCache().getLanguageCode();
                            // This QnA chain mirrors the news chain but uses the QnA tab title,
                            // and here vi also drops the app name, as ms does. Unlisted codes get
                            // the app name plus the QnA title.
                            int qnaHashCode = qnaLanguage.hashCode();
                            if (qnaHashCode == 3241 && qnaLanguage.equals("en")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.home_tabtitle_text_qna);
                                break;
                            } else if (qnaHashCode == 3365 && qnaLanguage.equals("in")) {
                                hint = this$0.getString(R.string.home_tabtitle_text_qna) + " " + this$0.getString(R.string.app_name1);
                                break;
                            } else if (qnaHashCode == 3426 && qnaLanguage.equals("km")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.home_tabtitle_text_qna);
                                break;
                            } else if (qnaHashCode == 3494 && qnaLanguage.equals("ms")) {
                                hint = this$0.getString(R.string.home_tabtitle_text_qna);
                                Intrinsics.checkNotNullExpressionValue(hint, "{\n                      \u2026                        }");
                                break;
                            } else if (qnaHashCode == 3700 && qnaLanguage.equals("th")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.home_tabtitle_text_qna);
                                break;
                            } else if (qnaHashCode == 3763 && qnaLanguage.equals("vi")) {
                                hint = this$0.getString(R.string.home_tabtitle_text_qna);
                                Intrinsics.checkNotNullExpressionValue(hint, "{\n                      \u2026                        }");
                                break;
                            } else if (qnaHashCode == 96646644 && qnaLanguage.equals("en_US")) {
                                hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.home_tabtitle_text_qna);
                                break;
                            }
                            hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.home_tabtitle_text_qna);
                            break;
                        // Any type other than NewsFeed and QnA gets the app-name plus all-newsfeed
                        // hint without consulting the language.
                        default:
                            hint = this$0.getString(R.string.app_name1) + " " + this$0.getString(R.string.all_newsfeed);
                            break;
                    }
                }

                // The chosen hint fills the placeholder of the search hint string. For example, a
                // cached acronym on the news tab is used as is, while with no group and language
                // en the app name followed by the all-newsfeed text is used.
                String searchHint = this$0.getString(R.string.hint_search, hint);
                Intrinsics.checkNotNullExpressionValue(searchHint, "getString(R.string.hint_search, searchArea)");
                String filterTitle = this$0.getString(R.string.newsfeed_search_filter_by_topics);
                Intrinsics.checkNotNullExpressionValue(filterTitle, "getString(R.string.newsf\u2026_search_filter_by_topics)");
                List groupIds;
                CountryConfigViewModel remoteConfigViewModel = this$0.remoteConfigViewModel;
                // The view model is a late-initialised property, so a click before it is set
                // throws UninitializedPropertyAccessException and no search starts.
                if (remoteConfigViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("remoteConfigViewModel");
                    throw null;
                } else {
                    // Group ids filter the search only when groups are not enabled, a group is
                    // cached and the tab is not QnA; every other combination sends an empty list.
                    // The cache is read a second time, and if that read is null, 0 is sent as the
                    // id.
                    if (remoteConfigViewModel.isGroupsEnabled()) {
                        groupIds = EmptyList.INSTANCE;
                    } else if (this$0.getAppCache().getGroup() != null) {
                        if (type == HomeScreenType.QnA) {
                            groupIds = EmptyList.INSTANCE;
                        } else {
                            GroupResponse currentGroup = this$0.getAppCache().getGroup();
                            groupIds = CollectionsKt.listOf(currentGroup != null ? currentGroup.getId() : 0);
                        }
                    } else {
                        groupIds = EmptyList.INSTANCE;
                    }

                    // The home-screen type's value is put in the extras bundle under the key
                    // ExtraNewsFeed, alongside the area, hint, filter title and group ids passed
                    // to the intent builder.
                    Pair[] data = {new Pair("ExtraNewsFeed", type.getValue())};
                    Intent searchIntent = SearchLandingActivity.SearchIntentBuilder.createIntent(context, searchType, searchArea, "FEED", searchHint, filterTitle, groupIds, BundleKt.bundleOf(data));
                    this$0.startActivity(searchIntent);
                    break;
                }
            }
            // Reached for every kind other than 0, 1 and 2.
            default: {
                UserTypeDialog this$0 = (UserTypeDialog) first;
                BaseActivity activity = (BaseActivity) second;
                int defaultvalue = UserTypeDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");

                // An empty selection leaves the dialog open and shows a short error toast. Only a
                // non-empty selection dismisses it, so this button cannot close the dialog until a
                // user type is chosen.
                if (this$0.getSelectedUserTypes().isEmpty()) {
                    ToastUtils.showToast(activity, R.string.error_required_usertype, Toast.LENGTH_SHORT);
                }
                else {
                    this$0.dismiss();
                }
                break;
            }
        }
    }
}
