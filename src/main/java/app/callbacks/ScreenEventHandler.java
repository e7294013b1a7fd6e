/*
 * Routes callbacks from several screens through one object: the constructor pairs an integer kind
 * with a target, and each callback casts the target to the type its branch expects. As a LiveData
 * observer, onChanged switches on kind to set the home screen type, react to a joined group, open
 * a page profile, fill the profile editor, lay out a registration verification step, launch search
 * results or handle a search error. As an Rx consumer it toggles a progress bar, and as an
 * activity result callback it reloads a profile item; both ignore kind.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peldalix.normezo.entity.http.response.country.Country;
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.MainActivity;
import com.normezo.v5.screens.main.group.GroupChooserItem;
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileInterestSectionItem;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchActivity;
import com.normezo.v5.screens.search.SearchResultsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.education.EducationPresenter;
import app.analytics.Analytics;
import app.databinding.EditWorkOrganizationBindingBase;
import app.repository.AppCache;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import io.reactivex.functions.Consumer;
import app.content.Topic;
import app.model.enums.HomeScreenType;
import app.model.enums.ProfileContactType;
import app.model.AppError;
import app.feed.postmenu.GroupChooserDialog;
import app.feed.postmenu.GroupsViewModel;
import app.utils.ErrorMessenger;
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import app.logging.AppUtils;
import app.main.MainViewModel;
import app.ui.util.NetworkUtils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import app.reaction.ReactionFragment;
import app.register.RegisterStep4ViewModel;
import app.search.SearchViewModel;
import app.di.SingleUseValue;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.text.HtmlCompat;

public final class ScreenEventHandler implements Observer, Consumer, androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the branch in onChanged only; kinds without their own case, such as 0, 1, 6 or 7,
     * fall to the default branch, which expects a SearchResultsActivity.
     */
    public final int kind;
    /**
     * The object a branch acts on; a target of the wrong type for the chosen branch fails with a
     * ClassCastException on the first cast.
     */
    public final Object target;

    public ScreenEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Valid only when the target is an EditWorkOrganizationItem.ViewHolder, and the emitted
        // value must be a non-null Boolean or the check below throws.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
        Boolean show = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        EditWorkOrganizationBindingBase editWorkOrganizationBindingBase = ((EditWorkOrganizationItem.ViewHolder) holder).binding;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(show, "show");
        // A false value removes the progress bar from layout instead of just hiding it.
        editWorkOrganizationBindingBase.progressBar.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The target must be a ViewProfileActivity whose profileAdapter holds the item to reload.
        ViewProfileActivity this$0 = ((ViewProfileActivity) this.target);
        androidx.activity.result.ActivityResult it = ((androidx.activity.result.ActivityResult) obj);
        int i = ViewProfileActivity.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any other result, or an OK result without data, leaves the list untouched.
        if (it.getResultCode() == Activity.RESULT_OK) {
            Intent intent = it.getData();
            if (intent == null) {
                return;
            }
            // The position comes back from the launched screen; if the extra is absent it defaults
            // to 0, so the first item is reloaded.
            int position = intent.getIntExtra("ExtrasPosition", 0);
            this$0.profileAdapter.updateItem(position, TextItem.Reload.INSTANCE);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 2: {
                MainActivity this$0_3 = (MainActivity) target;
                MainViewModel.FeedType it_3 = (MainViewModel.FeedType) obj;
                int i2 = MainActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_3, "this$0");
                HomeScreenType homeScreenType = HomeScreenType.None;
                // Shifts the ordinal by one so null maps to -1: the first FeedType constant
                // (ordinal 0) becomes 1 and selects NewsFeed, the second becomes 2 and selects
                // QnA, and null or any later constant falls back to None.
                int ordinal = it_3 == null ? -1 : it_3.ordinal() + 1;
                if (ordinal == 1) {
                    homeScreenType = HomeScreenType.NewsFeed;
                } else if (ordinal != 2) {
                    homeScreenType = HomeScreenType.None;
                } else {
                    homeScreenType = HomeScreenType.QnA;
                }
                // Stored on the activity and replaced on every emission.
                this$0_3.currentHomeScreenType = homeScreenType;
                return;
            }
            case 3: {
                GroupChooserDialog this$0_4 = (GroupChooserDialog) target;
                GroupsViewModel.JoinGroupResult it_4 = (GroupsViewModel.JoinGroupResult) obj;
                int i5 = GroupChooserDialog.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_4, "this$0");
                // Analytics and the adapter update run before any lateinit check, so they still
                // happen when appCacheRepository is unset and the branch then throws.
                kotlin.Pair[] pairArr = new kotlin.Pair[1];
                Integer num = it_4.getGroupId();
                pairArr[0] = new kotlin.Pair<>("group_id", num);
                Analytics.Events.trackEventWithParams("group_join", MapsKt.toMap(pairArr));
                this$0_4.getAdapter().updateItem(it_4.getPosition(), new GroupChooserItem.GroupJoinedPayload());
                AppCache appCache = this$0_4.appCacheRepository;
                if (appCache != null) {
                    // Re-identifies the user for analytics only when a user is cached, passing
                    // whether the device is reported rooted; rootBeer must then be initialized or
                    // this throws.
                    if (appCache.getUser(true) != null) {
                        AppCache appCache_2 = this$0_4.appCacheRepository;
                        if (appCache_2 != null) {
                            com.scottyab.rootbeer.RootBeer rootBeer = this$0_4.rootBeer;
                            if (rootBeer != null) {
                                Analytics.Events.identifyUser(appCache_2, rootBeer.isRooted());
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rootBeer");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appCache");
                            throw null;
                        }
                    }
                    MainViewModel mainViewModel = this$0_4.mainActivityViewModel;
                    if (mainViewModel != null) {
                        // Publishes the join result on mutableCountryTab whether or not a user was
                        // cached.
                        mainViewModel.mutableCountryTab.setValue(it_4);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appCache");
                    throw null;
                }
            }
            case 4: {
                ReactionFragment this$0_5 = (ReactionFragment) target;
                SingleUseValue it_5 = (SingleUseValue) obj;
                int i6 = ReactionFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_5, "this$0");
                // When consume() returns null, no activity is started.
                Integer num_2 = (Integer) it_5.consume();
                if (num_2 != null) {
                    int intValue = num_2.intValue();
                    int i7 = ViewPageProfileActivity.DEFAULT_FLAG;
                    // requireContext() throws if the fragment is not attached, so navigation needs
                    // a live fragment.
                    this$0_5.startActivity(ViewPageProfileActivity.IntentBuilder.Companion.create(intValue, this$0_5.requireContext()));
                    return;
                }
                return;
            }
            case 5: {
                EditProfileActivity this$0_6 = (EditProfileActivity) target;
                List list = (List) obj;
                int i8 = EditProfileActivity.NO_SECTIONS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_6, "this$0");
                // Sets the editor adapter's items to a single interest section built from the
                // emitted list, the screen's section listener and the cached auth token.
                EducationPresenter editReusableAdapter = this$0_6.getEditReusableAdapter();
                SimpleAdapterItem[] items = new SimpleAdapterItem[1];
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                EditProfileInterestSectionItem editProfileInterestSectionItem = new EditProfileInterestSectionItem(this$0_6.sectionListener, this$0_6.getAppCache().getAuthToken(), list, false);
                items[0] = editProfileInterestSectionItem;
                editReusableAdapter.setItems(items);
                return;
            }
            case 8: {
                RegisterStep4Activity this$0_9 = (RegisterStep4Activity) target;
                RegisterStep4ViewModel.InitData initData = (RegisterStep4ViewModel.InitData) obj;
                int i12 = RegisterStep4Activity.UNSET_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_9, "this$0");
                ProfileContactType profileContactType = initData.getRegistrationMethod();
                // Same ordinal shift as above: the first ProfileContactType constant gives 1 and
                // shows email verification, the second gives 2 and shows mobile number
                // confirmation, and any other method returns without touching views.
                int i13 = profileContactType.ordinal() + 1;
                if (i13 == 1) {
                    // If Analytics.context was never set this throws before any screen is tracked
                    // or any view changes.
                    Context context = Analytics.context;
                    if (context == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    com.segment.analytics.Analytics.with(context).screen("screen_email_verification", (com.segment.analytics.Properties) null);
                    AppUtils.debugLog("Analytics\n Tracked screen: screen_email_verification");
                    // Swaps the two included layouts so only the verification block shows, hides
                    // its close button and title, shows verify-later and the skip message, then
                    // sets the subtitle from an HTML string with the login ID, parsed by
                    // Html.fromHtml before Android N and HtmlCompat legacy mode from N on.
                    this$0_9.findCachedView(R.id.include_mobile_number_confirmation).setVisibility(View.GONE);
                    this$0_9.findCachedView(R.id.include_verification).setVisibility(View.VISIBLE);
                    ((ImageButton) this$0_9.findCachedView(R.id.include_verification).findViewById(R.id.img_btn_close)).setVisibility(View.GONE);
                    ((TextView) this$0_9.findCachedView(R.id.include_verification).findViewById(R.id.txt_title)).setVisibility(View.GONE);
                    ((MaterialButton) this$0_9.findCachedView(R.id.include_verification).findViewById(R.id.btn_verify_later)).setVisibility(View.VISIBLE);
                    ((TextView) this$0_9.findCachedView(R.id.include_verification).findViewById(R.id.text_skip_message)).setVisibility(View.VISIBLE);
                    ((TextView) this$0_9.findCachedView(R.id.txt_sub_title)).setText(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Html.fromHtml(this$0_9.getString(R.string.text_verification_sub_title_email, initData.getLoginID())) : HtmlCompat.fromHtml(this$0_9.getString(R.string.text_verification_sub_title_email, initData.getLoginID()), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    return;
                } else if (i13 != 2) {
                    return;
                } else {
                    Context context_2 = Analytics.context;
                    if (context_2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    com.segment.analytics.Analytics.with(context_2).screen("screen_mobile_number_confirmation", (com.segment.analytics.Properties) null);
                    AppUtils.debugLog("Analytics\n Tracked screen: screen_mobile_number_confirmation");
                    Country country = this$0_9.getAppCacheRepository().getCountry(true);
                    CountryInfoResponse info;
                    String code;
                    // The region code falls back to an empty string when no country, info or code
                    // is cached, so later steps get a non-null value.
                    if (country == null || (info = country.getInfo()) == null || (code = info.getCode()) == null) {
                        code = "";
                    }
                    // libphonenumber turns the region into its dialling prefix, shown with a plus
                    // sign: region "GB" gives 44 and the label "+44".
                    String countryCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(code));
                    // Mirrors the email branch: the mobile block becomes visible, the verification
                    // block leaves the layout, and the login ID is prefilled.
                    this$0_9.findCachedView(R.id.include_mobile_number_confirmation).setVisibility(View.VISIBLE);
                    this$0_9.findCachedView(R.id.include_verification).setVisibility(View.GONE);
                    ((TextInputEditText) this$0_9.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.tiet_mobile_number)).setText(initData.getLoginID());
                    ((TextView) this$0_9.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.tv_country_code)).setText("+" + countryCode);
                    com.bumptech.glide.RequestBuilder<Drawable> k = com.bumptech.glide.Glide.with(this$0_9).asDrawable();
                    // The flag URL is the base path, the region code upper-cased in the default
                    // locale, then "/flag.png", so "gb" loads .../GB/flag.png.
                    StringBuilder sb = new StringBuilder("https://storage.example/flags/country/");
                    Locale locale = Locale.getDefault();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String upperCaseCode = code.toUpperCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCaseCode, "this as java.lang.String).toUpperCase(locale)");
                    sb.append(upperCaseCode);
                    sb.append("/flag.png");
                    k.load(sb.toString()).into((ImageView) this$0_9.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.iv_flag));
                    // The prefilled number is locked once the step is set up.
                    this$0_9.setMobileNumberEditable(false);
                    return;
                }
            }
            case 9: {
                SearchActivity this$0_10 = (SearchActivity) target;
                SingleUseValue it_6 = (SingleUseValue) obj;
                int i15 = SearchActivity.DEFAULT_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_10, "this$0");
                // consume() supplies the pending request; null means nothing to launch.
                SearchViewModel.SearchRequest request = (SearchViewModel.SearchRequest) it_6.consume();
                if (request != null) {
                    kotlin.Pair[] pairArr_2 = new kotlin.Pair[2];
                    pairArr_2[0] = new kotlin.Pair<>("query", request.query);
                    List topics = request.topics;
                    // Capacity hint: the topic count when topics is a Collection, otherwise 10.
                    int size = CollectionsKt.collectionSizeOrDefault(topics, 10);
                    ArrayList arrayList = new ArrayList(size);
                    Iterator it_7 = topics.iterator();
                    while (it_7.hasNext()) {
                        // Only topic ids go to analytics, in the order of request.topics.
                        arrayList.add(Integer.valueOf(((Topic) it_7.next()).getId()));
                    }
                    pairArr_2[1] = new kotlin.Pair<>("search_topics_id", arrayList);
                    Analytics.Events.trackEventWithParams("search_landing_go", MapsKt.toMap(pairArr_2));
                    ActivityResultLauncher launcher = this$0_10.launcher;
                    String query = request.query;
                    List selectedTags = request.topics;
                    HomeScreenType type = request.type;
                    List groupIds = request.groupIds;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedTags, "selectedTags");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupIds, "groupIds");
                    // Builds the results intent with the type's value, copies of the topics and
                    // group ids, and the query, then starts it through the screen's launcher so a
                    // result can come back.
                    Intent intent = new Intent(this$0_10, SearchResultsActivity.class);
                    intent.putExtra("ExtrasType", type.getValue());
                    intent.putExtra("ExtrasSelectedTopic", new ArrayList(selectedTags));
                    intent.putExtra("ExtrasSearchQuery", query);
                    intent.putIntegerArrayListExtra("ExtrasGroupId", new ArrayList<>(groupIds));
                    launcher.launch(intent);
                }
                return;
            }
            default: {
                SearchResultsActivity this$0_11 = (SearchResultsActivity) target;
                AppError error = (AppError) obj;
                int i16 = SearchResultsActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0_11, "this$0");
                // The progress indicator is dismissed before the code check, so it closes for
                // every error.
                NetworkUtils.dismissProgress();
                // Codes with ordinals 33, 35, 42 and 46 are only logged with the error message;
                // every other code is shown to the user through ErrorMessenger.
                switch (error.getCode().ordinal()) {
                    case 33:
                    case 35:
                    case 42:
                        AppUtils.logErrorFor(this$0_11, SearchResultsActivity.class, new Throwable(error.getMessage()));
                        return;
                    case 46:
                        AppUtils.logErrorFor(this$0_11, SearchResultsActivity.class, new Throwable(error.getMessage()));
                        return;
                    default:
                        ErrorMessenger.showError(this$0_11, error);
                        return;
                }
            }
        }
    }
}
