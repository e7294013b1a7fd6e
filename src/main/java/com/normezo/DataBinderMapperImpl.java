/*
 * Maps this module's data-binding layouts to their generated binding classes for the androidx data
 * binding runtime. LAYOUT_IDS first turns a layout resource id into a small internal id.
 * getDataBinder then requires a non-null root-view tag and splits that id into blocks of 50. It
 * builds ids 1 to 100 itself and passes ids from 101 upward to internalGetViewDataBinding0. Each
 * case accepts only the exact "layout/<name>_0" tag and throws otherwise. getLayoutId goes the
 * other way, from tag to layout id, through a lazily built HashMap. collectDependencies names two
 * further mappers for layouts this class does not cover.
 */
package com.normezo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutEditBinding;
import app.databinding.AccessCodeBinding;
import app.databinding.AppBarBinding;
import app.databinding.AppBarTitleBinding;
import app.databinding.AssessmentBindingImpl;
import app.databinding.ActivitySelfAssessmentListBindingImpl;
import app.databinding.BlockedUsersBindingImpl;
import app.databinding.BookmarksBinding;
import app.databinding.BottomNavBindingImpl;
import app.databinding.ButtonGuidelineBinding;
import app.databinding.CarouselItemBinding;
import app.databinding.ItemBoxImageBindingImpl;
import app.databinding.CarouselPictureBindingImpl;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.ChipGroupCardBindingImpl;
import app.databinding.CommentBarBindingImpl;
import app.databinding.CommentItemBinding;
import app.databinding.CommentsBindingImpl;
import app.databinding.ActivityPostMasterBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ConfirmationDialogBindingImpl;
import app.databinding.ConnectionsBinding;
import app.databinding.ConnectionsBindingImpl;
import app.databinding.InviteShareBinding;
import app.databinding.ContactFormBindingImpl;
import app.databinding.ContactInfoBinding;
import app.databinding.CpdAccessBindingImpl;
import app.databinding.CpdActivityBinding;
import app.databinding.BookmarkedPageItemBinding;
import app.databinding.CpdBookmarkedPagesBinding;
import app.databinding.CpdDetailBinding;
import app.databinding.CpdItemBindingImpl;
import app.databinding.CreatePostBinding;
import app.databinding.ActivityDeleteAccountBindingImpl;
import app.databinding.DeleteAccountBindingImpl;
import app.databinding.DialogHeaderBinding;
import app.databinding.DiscoverBinding;
import app.databinding.EditEducationItemBinding;
import app.databinding.EditListBindingImpl;
import app.databinding.EditProfileBinding;
import app.databinding.ActivityViewProfileBindingImpl;
import app.databinding.ProfileDetailsBinding;
import app.databinding.EditWorkOrganizationItemBinding;
import app.databinding.EmailFormBinding;
import app.databinding.EmptyGroupsBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.EnvironmentBinding;
import app.databinding.DialogScanQrSuccessBindingImpl;
import app.databinding.EventDetailsBindingImpl;
import app.databinding.FeedBinding;
import app.databinding.FeedSectionBinding;
import app.databinding.FeedShimmerBinding;
import app.databinding.FeedsBinding;
import app.databinding.FilterBinding;
import app.databinding.FilterBindingImpl;
import app.databinding.FollowToggleBindingImpl;
import app.databinding.ItemGroupChooserBindingImpl;
import app.databinding.GroupCardBindingImpl;
import app.databinding.GroupInfoBindingImpl;
import app.databinding.GroupItemBinding;
import app.databinding.GroupItemBindingImpl;
import app.databinding.GroupPageBindingImpl;
import app.databinding.GroupPostsEmptyBinding;
import app.databinding.GroupPrivacyBinding;
import app.databinding.CountTitleBinding;
import app.databinding.GroupSelectBinding;
import app.databinding.GroupTabsBindingImpl;
import app.databinding.GroupsBindingImpl;
import app.databinding.GroupsYouMightLikeBinding;
import app.databinding.GuidelineTitleBinding;
import app.databinding.HistoryScreenBinding;
import app.databinding.HomeBinding;
import app.databinding.FragmentHomeV2BindingImpl;
import app.databinding.IconsRecyclerBinding;
import app.databinding.InterestItemBinding;
import app.databinding.InterestsBinding;
import app.databinding.SearchCardToolbarBinding;
import app.databinding.JobPostBinding;
import app.databinding.JoinedGroupsBinding;
import app.databinding.ListScreenBinding;
import app.databinding.ListToolbarBindingImpl;
import app.databinding.LocaleSettingsBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.DialogLoginBindingImpl;
import app.databinding.ModuleAttemptsBinding;
import app.databinding.NotificationsBinding;
import app.databinding.OrganizationBinding;
import app.databinding.OrganizationInfoBinding;
import app.databinding.OthersListAltBindingImpl;
import app.databinding.OthersListBindingImpl;
import app.databinding.PendingDiscussionsBinding;
import app.databinding.PictureItemBinding;
import app.databinding.PicturesBinding;
import app.databinding.PointsBindingImpl;
import app.databinding.PostItemBinding;
import app.databinding.ActivityPostShareBindingImpl;
import app.databinding.FollowSearchBinding;
import app.databinding.ProfileDetailsBindingImpl;
import app.databinding.ProfileEditBinding;
import app.databinding.ItemEditProfileSectionHeaderBindingImpl;
import app.databinding.FragmentNewsfeedContainerBindingImpl;
import app.databinding.ItemNotificationBindingImpl;
import app.databinding.ItemMentionViewBindingImpl;
import app.databinding.ProfileStatsBinding;
import app.databinding.ReactionTabsBinding;
import app.databinding.ReactionsBindingImpl;
import app.databinding.ActivityRegisterStep2BindingImpl;
import app.databinding.RegisterFormBinding;
import app.databinding.ActivityRegisterStep3BindingImpl;
import app.databinding.RegisterUsernameBinding;
import app.databinding.ReportDialogBinding;
import app.databinding.ResetPasswordBindingImpl;
import app.databinding.RoleSelectionBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SearchInputBinding;
import app.databinding.DialogLocationPickerBindingImpl;
import app.databinding.SearchHeaderBindingImpl;
import app.databinding.SearchQueriesBinding;
import app.databinding.SearchResultBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.SearchScreenBinding;
import app.databinding.SectionBindingImpl;
import app.databinding.SectionTitleBindingImpl;
import app.databinding.SelfAssessmentBinding;
import app.databinding.SelfAssessmentCardBindingImpl;
import app.databinding.ShimmerFeedBindingImpl;
import app.databinding.SimpleTextBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SortBinding;
import app.databinding.SortOptionsBinding;
import app.databinding.SplashBindingImpl;
import app.databinding.StatusItemBinding;
import app.databinding.ItemEditInterestBindingImpl;
import app.databinding.ToolbarAboutBinding;
import app.databinding.LayoutToolbarCenteredTitleBindingImpl;
import app.databinding.TopicBinding;
import app.databinding.TopicItemBinding;
import app.databinding.TopicSectionBinding;
import app.databinding.TopicsBinding;
import app.databinding.UnsavedChangesDialogBinding;
import app.databinding.UserCardBinding;
import app.databinding.UserProfileBindingImpl;
import app.databinding.UsersBinding;
import app.databinding.ViewPageBinding;
import app.databinding.WorkListBindingImpl;

/**
 * Extends the library's DataBinderMapper and keeps no instance state: both lookup tables are
 * static and filled once in static initializers, so every instance gives the same answers. Adding
 * a layout takes three matching edits: a LAYOUT_IDS entry with the next free internal id, a case
 * for that id in the switch that serves its block of 50, and an InnerLayoutIdLookup entry with the
 * same tag string. If the three disagree, inflating that layout either yields null or throws
 * IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids; values are internal ids 1 through 146 with no gaps, and each
     * value picks a case in the dispatch switches. SparseIntArray.get returns 0 for a missing key,
     * and getDataBinder reads that 0 as "not a layout of this module", so 0 must never be stored
     * as an internal id. The field is public and static, so one table serves every instance and
     * every caller in the program.
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        // SparseIntArray maps int to int without boxing either side and keeps its keys sorted, so
        // each get is a binary search over the stored layout ids.
        SparseIntArray sparseIntArray = new SparseIntArray(145);
        // The final field is bound to the array before any entry goes in, and the puts below fill
        // that same object through the local alias. The JVM runs this static block before any
        // method of the class can run, so every lookup sees the complete table.
        LAYOUT_IDS = sparseIntArray;
        // Internal id 1 is the lowest in use: (1 - 1) / 50 = 0 puts it in the first block, where
        // case 1 expects the tag layout/activity_block_list_0 and builds a UsersBinding.
        sparseIntArray.put(R.layout.activity_block_list, 1);
        sparseIntArray.put(R.layout.activity_blocked_users, 2);
        sparseIntArray.put(R.layout.activity_change_email, 3);
        sparseIntArray.put(R.layout.activity_change_password, 4);
        sparseIntArray.put(R.layout.activity_comment, 5);
        sparseIntArray.put(R.layout.activity_cpd_bookmark, 6);
        sparseIntArray.put(R.layout.activity_cpd_bookmarked_pages, 7);
        sparseIntArray.put(R.layout.activity_cpd_history, 8);
        sparseIntArray.put(R.layout.activity_cpd_item, 9);
        sparseIntArray.put(R.layout.activity_cpd_list, 10);
        sparseIntArray.put(R.layout.activity_delete_account, 11);
        sparseIntArray.put(R.layout.activity_discussion_post, 12);
        sparseIntArray.put(R.layout.activity_discussion_requests, 13);
        sparseIntArray.put(R.layout.activity_edit_about, 14);
        sparseIntArray.put(R.layout.activity_edit_basic_profile, 15);
        sparseIntArray.put(R.layout.activity_edit_interest, 16);
        sparseIntArray.put(R.layout.activity_edit_post, 17);
        sparseIntArray.put(R.layout.activity_edit_work, 18);
        sparseIntArray.put(R.layout.activity_education_edit, 19);
        sparseIntArray.put(R.layout.activity_faq, 20);
        sparseIntArray.put(R.layout.activity_feedback, 21);
        sparseIntArray.put(R.layout.activity_follow, 22);
        sparseIntArray.put(R.layout.activity_forgot_password, 23);
        sparseIntArray.put(R.layout.activity_group, 24);
        sparseIntArray.put(R.layout.activity_group_about, 25);
        sparseIntArray.put(R.layout.activity_group_pinned_post, 26);
        sparseIntArray.put(R.layout.activity_group_v2, 27);
        sparseIntArray.put(R.layout.activity_job_filter, 28);
        sparseIntArray.put(R.layout.activity_job_filter_item, 29);
        sparseIntArray.put(R.layout.activity_liked_posts, 30);
        sparseIntArray.put(R.layout.activity_login_signup, 31);
        sparseIntArray.put(R.layout.activity_main_v2, 32);
        sparseIntArray.put(R.layout.activity_new_post, 33);
        sparseIntArray.put(R.layout.activity_post_master, 34);
        sparseIntArray.put(R.layout.activity_post_share, 35);
        sparseIntArray.put(R.layout.activity_reaction, 36);
        sparseIntArray.put(R.layout.activity_register_step_1, 37);
        sparseIntArray.put(R.layout.activity_register_step_2, 38);
        sparseIntArray.put(R.layout.activity_register_step_3, 39);
        sparseIntArray.put(R.layout.activity_reset_password, 40);
        sparseIntArray.put(R.layout.activity_search, 41);
        sparseIntArray.put(R.layout.activity_search_landing, 42);
        sparseIntArray.put(R.layout.activity_search_results, 43);
        sparseIntArray.put(R.layout.activity_self_assessment_details, 44);
        sparseIntArray.put(R.layout.activity_self_assessment_list, 45);
        sparseIntArray.put(R.layout.activity_selfassessment_webview, 46);
        sparseIntArray.put(R.layout.activity_splashscreen_group, 47);
        sparseIntArray.put(R.layout.activity_topic, 48);
        sparseIntArray.put(R.layout.activity_view_attempts, 49);
        // Id 50 is the last one the first block takes: (50 - 1) / 50 = 49 / 50 = 0 under integer
        // division, so activity_view_page_profile is still handled by the block-0 switch in
        // getDataBinder.
        sparseIntArray.put(R.layout.activity_view_page_profile, 50);
        // Id 51 opens the second block, since (51 - 1) / 50 = 1; from here up to 100 the layouts
        // go to the block-1 switch, whose cases return their binding directly instead of assigning
        // it to a local.
        sparseIntArray.put(R.layout.activity_view_profile, 51);
        sparseIntArray.put(R.layout.comment_bar, 52);
        sparseIntArray.put(R.layout.dialog_account_deletion, 53);
        sparseIntArray.put(R.layout.dialog_confirmation, 54);
        sparseIntArray.put(R.layout.dialog_contact_info, 55);
        sparseIntArray.put(R.layout.dialog_country_selection, 56);
        sparseIntArray.put(R.layout.dialog_decision, 57);
        sparseIntArray.put(R.layout.dialog_edit_save_change, 58);
        sparseIntArray.put(R.layout.dialog_location_picker, 59);
        sparseIntArray.put(R.layout.dialog_login, 60);
        sparseIntArray.put(R.layout.dialog_report_post, 61);
        sparseIntArray.put(R.layout.dialog_save_or_discard, 62);
        sparseIntArray.put(R.layout.dialog_scan_qr_success, 63);
        sparseIntArray.put(R.layout.dialog_selection, 64);
        sparseIntArray.put(R.layout.dialog_text_button, 65);
        sparseIntArray.put(R.layout.dialog_usertype, 66);
        sparseIntArray.put(R.layout.fragment_connection_discover, 67);
        sparseIntArray.put(R.layout.fragment_connections_invite_v2, 68);
        sparseIntArray.put(R.layout.fragment_connections_v2, 69);
        sparseIntArray.put(R.layout.fragment_education, 70);
        sparseIntArray.put(R.layout.fragment_event_details, 71);
        sparseIntArray.put(R.layout.fragment_followers, 72);
        sparseIntArray.put(R.layout.fragment_group, 73);
        sparseIntArray.put(R.layout.fragment_group_chooser, 74);
        sparseIntArray.put(R.layout.fragment_group_recent_posts, 75);
        sparseIntArray.put(R.layout.fragment_home, 76);
        sparseIntArray.put(R.layout.fragment_home_v2, 77);
        sparseIntArray.put(R.layout.fragment_newsfeed_container, 78);
        sparseIntArray.put(R.layout.fragment_newsfeed_v2, 79);
        sparseIntArray.put(R.layout.fragment_non_group_join, 80);
        sparseIntArray.put(R.layout.fragment_notifications, 81);
        sparseIntArray.put(R.layout.fragment_reaction, 82);
        sparseIntArray.put(R.layout.fragment_rxclub, 83);
        sparseIntArray.put(R.layout.fragment_your_groups, 84);
        sparseIntArray.put(R.layout.include_edit_about, 85);
        sparseIntArray.put(R.layout.include_edit_general, 86);
        sparseIntArray.put(R.layout.item_attempts, 87);
        sparseIntArray.put(R.layout.item_box_image, 88);
        sparseIntArray.put(R.layout.item_carousel_section, 89);
        sparseIntArray.put(R.layout.item_comments, 90);
        sparseIntArray.put(R.layout.item_connection_discover, 91);
        sparseIntArray.put(R.layout.item_connection_sort, 92);
        sparseIntArray.put(R.layout.item_connection_user, 93);
        sparseIntArray.put(R.layout.item_cpd_bookmarked_page, 94);
        sparseIntArray.put(R.layout.item_cpd_bookmarked_pages_header, 95);
        sparseIntArray.put(R.layout.item_cpd_filter_section, 96);
        sparseIntArray.put(R.layout.item_cpd_points, 97);
        sparseIntArray.put(R.layout.item_cpd_sort_section, 98);
        sparseIntArray.put(R.layout.item_cpd_v2, 99);
        // Id 100 is the last in block 1: (100 - 1) / 50 = 99 / 50 = 1, so item_cpd_v3 stays in
        // getDataBinder's second switch and yields an AccessCodeBinding.
        sparseIntArray.put(R.layout.item_cpd_v3, 100);
        // Id 101 is the first in block 2, because (101 - 1) / 50 = 2. getDataBinder does not
        // switch on ids from here on itself; it passes them to internalGetViewDataBinding0 with
        // the same component, view, id and tag.
        sparseIntArray.put(R.layout.item_edit_education, 101);
        sparseIntArray.put(R.layout.item_edit_group_section, 102);
        sparseIntArray.put(R.layout.item_edit_interest, 103);
        sparseIntArray.put(R.layout.item_edit_interest_section, 104);
        sparseIntArray.put(R.layout.item_edit_organization_section, 105);
        sparseIntArray.put(R.layout.item_edit_profile_about_section, 106);
        sparseIntArray.put(R.layout.item_edit_profile_general_section, 107);
        sparseIntArray.put(R.layout.item_edit_profile_group_section, 108);
        sparseIntArray.put(R.layout.item_edit_profile_organization_section, 109);
        sparseIntArray.put(R.layout.item_edit_profile_section_header, 110);
        sparseIntArray.put(R.layout.item_edit_work, 111);
        sparseIntArray.put(R.layout.item_expanded_image, 112);
        sparseIntArray.put(R.layout.item_feed_section, 113);
        sparseIntArray.put(R.layout.item_filter_topic_section, 114);
        sparseIntArray.put(R.layout.item_group_chooser, 115);
        sparseIntArray.put(R.layout.item_group_feed_empty, 116);
        sparseIntArray.put(R.layout.item_group_page_header, 117);
        sparseIntArray.put(R.layout.item_group_post_empty, 118);
        sparseIntArray.put(R.layout.item_group_profile_category, 119);
        sparseIntArray.put(R.layout.item_group_profile_title, 120);
        sparseIntArray.put(R.layout.item_group_type2, 121);
        sparseIntArray.put(R.layout.item_group_type_1, 122);
        sparseIntArray.put(R.layout.item_groups_you_have_joined, 123);
        sparseIntArray.put(R.layout.item_groups_you_might_like_section, 124);
        sparseIntArray.put(R.layout.item_home_app_bar, 125);
        sparseIntArray.put(R.layout.item_icons, 126);
        sparseIntArray.put(R.layout.item_icons_widget_section, 127);
        sparseIntArray.put(R.layout.item_interest, 128);
        sparseIntArray.put(R.layout.item_mention_view, 129);
        sparseIntArray.put(R.layout.item_menu_topic, 130);
        sparseIntArray.put(R.layout.item_notification, 131);
        sparseIntArray.put(R.layout.item_reaction_user, 132);
        sparseIntArray.put(R.layout.item_search_bar, 133);
        sparseIntArray.put(R.layout.item_search_query, 134);
        sparseIntArray.put(R.layout.item_self_assessment, 135);
        sparseIntArray.put(R.layout.item_simple_1, 136);
        sparseIntArray.put(R.layout.item_topic, 137);
        sparseIntArray.put(R.layout.item_topic_banner, 138);
        sparseIntArray.put(R.layout.item_view_page_profile_section_description, 139);
        sparseIntArray.put(R.layout.item_view_page_profile_section_header, 140);
        sparseIntArray.put(R.layout.item_wide_image, 141);
        sparseIntArray.put(R.layout.layout_group_feed_empty_state, 142);
        sparseIntArray.put(R.layout.layout_toolbar_centered_title, 143);
        sparseIntArray.put(R.layout.layout_toolbar_left_title, 144);
        // toolbar_register_v6 takes id 145 and, like every entry from 101 up, is resolved by
        // internalGetViewDataBinding0 rather than by a switch inside getDataBinder.
        sparseIntArray.put(R.layout.toolbar_register_v6, 145);
        // CpdSearchResultActivity's layout
        sparseIntArray.put(R.layout.activity_cpd_search_result, 146);
    }

    /**
     * Second-stage dispatcher for internal ids 101 to 150, the third block of getDataBinder. It
     * builds the binding whose case matches internalId when tag equals that layout's expected
     * string, throws IllegalArgumentException naming the layout when it does not, and returns null
     * for an id without a case. It does not test tag for null itself: getDataBinder does that
     * before calling. A direct caller passing null gets the IllegalArgumentException with
     * "Received: null", since no string literal equals null.
     */
    public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // Cases 101 to 146 each have a branch. Every call constructs a fresh binding object from
        // the component and view it was given, and nothing is cached between calls.
        switch (internalId) {
            case 101:
                // The literal is the receiver of equals, so a tag of any type, or null, is
                // compared without a NullPointerException. A tag that is not a String fails the
                // test, and so does a String with another layout name or a suffix other than _0.
                if ("layout/item_edit_education_0".equals(tag)) {
                    return new EditEducationItemBinding(component, view);
                }
                // The message is the fixed prefix joined with the received tag.
                throw new IllegalArgumentException("The tag for item_edit_education is invalid. Received: " + tag);
            // Id 102, from R.layout.item_edit_group_section, accepts only
            // layout/item_edit_group_section_0. It builds GroupItemBinding, a separate class from
            // GroupItemBindingImpl, which case 122 builds for item_group_type_1.
            case 102:
                if ("layout/item_edit_group_section_0".equals(tag)) {
                    return new GroupItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_group_section is invalid. Received: " + tag);
            // Id 103 builds ItemEditInterestBindingImpl. The case is chosen by the layout id
            // through LAYOUT_IDS, and the tag only confirms it. A view inflated from
            // item_edit_interest but carrying the tag of item_edit_interest_section would
            // therefore throw here rather than be rerouted to case 104.
            case 103:
                if ("layout/item_edit_interest_0".equals(tag)) {
                    return new ItemEditInterestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_interest is invalid. Received: " + tag);
            // Id 104 builds ListScreenBinding for item_edit_interest_section. This switch alone
            // fixes which binding class a layout gets, so renaming a binding class means editing
            // this line together with its import at the top of the file.
            case 104:
                if ("layout/item_edit_interest_section_0".equals(tag)) {
                    return new ListScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_interest_section is invalid. Received: " + tag);
            // Id 105, item_edit_organization_section, yields OrganizationInfoBinding. Throwing
            // rather than returning null keeps a tag mismatch distinct from an unknown layout,
            // which this class reports by returning null.
            case 105:
                if ("layout/item_edit_organization_section_0".equals(tag)) {
                    return new OrganizationInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_organization_section is invalid. Received: " + tag);
            // Id 106 gives SectionTitleBindingImpl for item_edit_profile_about_section; worked
            // through getDataBinder, (106 - 1) / 50 = 2, so this case is reached only through the
            // delegating call at the end of that method.
            case 106:
                if ("layout/item_edit_profile_about_section_0".equals(tag)) {
                    return new SectionTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_profile_about_section is invalid. Received: " + tag);
            // Id 107, item_edit_profile_general_section, builds ProfileDetailsBinding. The
            // similarly named ProfileDetailsBindingImpl is a different class, built for
            // include_edit_general under id 86 in getDataBinder's second switch.
            case 107:
                if ("layout/item_edit_profile_general_section_0".equals(tag)) {
                    return new ProfileDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_profile_general_section is invalid. Received: " + tag);
            // Id 108 yields SectionBindingImpl for item_edit_profile_group_section. Like every
            // case in this method, the binding is returned at once, so no later statement can
            // replace it.
            case 108:
                if ("layout/item_edit_profile_group_section_0".equals(tag)) {
                    return new SectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_profile_group_section is invalid. Received: " + tag);
            // Id 109, item_edit_profile_organization_section, builds EditListBindingImpl. A typo
            // in the literal would not fail to compile; it would make every inflation of this
            // layout throw, so the literal must match both the InnerLayoutIdLookup key and the tag
            // the layout actually carries.
            case 109:
                if ("layout/item_edit_profile_organization_section_0".equals(tag)) {
                    return new EditListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_profile_organization_section is invalid. Received: " + tag);
            // Id 110, item_edit_profile_section_header, builds
            // ItemEditProfileSectionHeaderBindingImpl; its tag and the sKeys entry for the same
            // layout must stay identical, since getLayoutId and this case read the same string
            // from opposite directions.
            case 110:
                if ("layout/item_edit_profile_section_header_0".equals(tag)) {
                    return new ItemEditProfileSectionHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_profile_section_header is invalid. Received: " + tag);
            // Id 111, item_edit_work, builds EditWorkOrganizationItemBinding; id 18,
            // activity_edit_work, is a different layout and gets WorkListBindingImpl in
            // getDataBinder's first switch.
            case 111:
                if ("layout/item_edit_work_0".equals(tag)) {
                    return new EditWorkOrganizationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_work is invalid. Received: " + tag);
            // Id 112, item_expanded_image, builds CarouselPictureBindingImpl, while id 141,
            // item_wide_image, further down gets CarouselItemBinding; the two image layouts map to
            // distinct classes.
            case 112:
                if ("layout/item_expanded_image_0".equals(tag)) {
                    return new CarouselPictureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_expanded_image is invalid. Received: " + tag);
            case 113:
                if ("layout/item_feed_section_0".equals(tag)) {
                    return new FeedSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed_section is invalid. Received: " + tag);
            // Id 114 yields TopicSectionBinding for item_filter_topic_section; the neighbouring
            // topic layouts 130, 137 and 138 each map to their own binding class further down.
            case 114:
                if ("layout/item_filter_topic_section_0".equals(tag)) {
                    return new TopicSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_topic_section is invalid. Received: " + tag);
            case 115:
                if ("layout/item_group_chooser_0".equals(tag)) {
                    return new ItemGroupChooserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_chooser is invalid. Received: " + tag);
            // Id 116, item_group_feed_empty, builds EmptyStateBinding; the similarly named
            // layout_group_feed_empty_state under id 142 builds EmptyGroupsBinding, so the two
            // empty-state layouts are not interchangeable.
            case 116:
                if ("layout/item_group_feed_empty_0".equals(tag)) {
                    return new EmptyStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_feed_empty is invalid. Received: " + tag);
            case 117:
                if ("layout/item_group_page_header_0".equals(tag)) {
                    return new GroupPrivacyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_page_header is invalid. Received: " + tag);
            case 118:
                if ("layout/item_group_post_empty_0".equals(tag)) {
                    return new GroupPostsEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_post_empty is invalid. Received: " + tag);
            case 119:
                if ("layout/item_group_profile_category_0".equals(tag)) {
                    return new ChipGroupCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_profile_category is invalid. Received: " + tag);
            case 120:
                if ("layout/item_group_profile_title_0".equals(tag)) {
                    return new CountTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_profile_title is invalid. Received: " + tag);
            // Id 121, item_group_type2, builds GroupCardBindingImpl, and id 122,
            // item_group_type_1, builds GroupItemBindingImpl; the tag literals keep each layout's
            // own spelling, with and without the underscore before the digit.
            case 121:
                if ("layout/item_group_type2_0".equals(tag)) {
                    return new GroupCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_type2 is invalid. Received: " + tag);
            case 122:
                if ("layout/item_group_type_1_0".equals(tag)) {
                    return new GroupItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_type_1 is invalid. Received: " + tag);
            case 123:
                if ("layout/item_groups_you_have_joined_0".equals(tag)) {
                    return new JoinedGroupsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_groups_you_have_joined is invalid. Received: " + tag);
            case 124:
                if ("layout/item_groups_you_might_like_section_0".equals(tag)) {
                    return new GroupsYouMightLikeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_groups_you_might_like_section is invalid. Received: " + tag);
            // Id 125, item_home_app_bar, yields SearchHeaderBindingImpl. The message in the throw
            // names the layout, not the binding class, so a failure report points at the layout
            // whose tag was wrong.
            case 125:
                if ("layout/item_home_app_bar_0".equals(tag)) {
                    return new SearchHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_app_bar is invalid. Received: " + tag);
            case 126:
                if ("layout/item_icons_0".equals(tag)) {
                    return new PictureItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_icons is invalid. Received: " + tag);
            case 127:
                if ("layout/item_icons_widget_section_0".equals(tag)) {
                    return new IconsRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_icons_widget_section is invalid. Received: " + tag);
            case 128:
                if ("layout/item_interest_0".equals(tag)) {
                    return new InterestItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
            // Id 129, item_mention_view, builds ItemMentionViewBindingImpl; for example, a view of
            // this layout tagged layout/item_notification_0 throws "The tag for item_mention_view
            // is invalid. Received: layout/item_notification_0".
            case 129:
                if ("layout/item_mention_view_0".equals(tag)) {
                    return new ItemMentionViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mention_view is invalid. Received: " + tag);
            case 130:
                if ("layout/item_menu_topic_0".equals(tag)) {
                    return new TopicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_menu_topic is invalid. Received: " + tag);
            case 131:
                if ("layout/item_notification_0".equals(tag)) {
                    return new ItemNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            // Id 132, item_reaction_user, builds FollowToggleBindingImpl; the tag match, not the
            // class, decides success, so any view of this layout tagged
            // layout/item_reaction_user_0 gets this binding.
            case 132:
                if ("layout/item_reaction_user_0".equals(tag)) {
                    return new FollowToggleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reaction_user is invalid. Received: " + tag);
            // Ids 133 and 134 cross over by name: item_search_bar builds SearchInputBinding and
            // item_search_query builds SearchBarBindingImpl, so edits to either must follow this
            // switch rather than the class names.
            case 133:
                if ("layout/item_search_bar_0".equals(tag)) {
                    return new SearchInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_bar is invalid. Received: " + tag);
            case 134:
                if ("layout/item_search_query_0".equals(tag)) {
                    return new SearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_query is invalid. Received: " + tag);
            case 135:
                if ("layout/item_self_assessment_0".equals(tag)) {
                    return new SelfAssessmentCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_self_assessment is invalid. Received: " + tag);
            // Id 136, item_simple_1, builds SimpleTextBinding; its expected tag ends in 1_0, the
            // layout's own trailing digit followed by the _0 suffix every tag in this class
            // carries.
            case 136:
                if ("layout/item_simple_1_0".equals(tag)) {
                    return new SimpleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_simple_1 is invalid. Received: " + tag);
            case 137:
                if ("layout/item_topic_0".equals(tag)) {
                    return new TopicItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
            case 138:
                if ("layout/item_topic_banner_0".equals(tag)) {
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_topic_banner is invalid. Received: " + tag);
            // Id 139, item_view_page_profile_section_description, builds GuidelineTitleBinding,
            // and id 140, the matching section header, builds ProfileStatsBinding.
            case 139:
                if ("layout/item_view_page_profile_section_description_0".equals(tag)) {
                    return new GuidelineTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_view_page_profile_section_description is invalid. Received: " + tag);
            case 140:
                if ("layout/item_view_page_profile_section_header_0".equals(tag)) {
                    return new ProfileStatsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_view_page_profile_section_header is invalid. Received: " + tag);
            case 141:
                if ("layout/item_wide_image_0".equals(tag)) {
                    return new CarouselItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_wide_image is invalid. Received: " + tag);
            case 142:
                if ("layout/layout_group_feed_empty_state_0".equals(tag)) {
                    return new EmptyGroupsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_group_feed_empty_state is invalid. Received: " + tag);
            // Id 143, layout_toolbar_centered_title, builds LayoutToolbarCenteredTitleBindingImpl,
            // and id 144, the left-title toolbar, builds AppBarTitleBinding.
            case 143:
                if ("layout/layout_toolbar_centered_title_0".equals(tag)) {
                    return new LayoutToolbarCenteredTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_toolbar_centered_title is invalid. Received: " + tag);
            case 144:
                if ("layout/layout_toolbar_left_title_0".equals(tag)) {
                    return new AppBarTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_toolbar_left_title is invalid. Received: " + tag);
            // Id 145, toolbar_register_v6, builds AppBarBinding, the highest id among the layouts
            // that the LAYOUT_IDS block lists in one run.
            case 145:
                if ("layout/toolbar_register_v6_0".equals(tag)) {
                    return new AppBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_register_v6 is invalid. Received: " + tag);
            // Id 146 is the highest internal id stored in LAYOUT_IDS; (146 - 1) / 50 = 2 routes it
            // here, and it follows the same tag-or-throw pattern as every other case.
            case 146:
                if ("layout/activity_cpd_search_result_0".equals(tag)) {
                    return new databinding.ActivityCpdSearchResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_cpd_search_result is invalid. Received: " + tag);
            // Ids 147 to 150 also fall in block 2 but have no case, so they get null here, and
            // getDataBinder passes that null back unchanged.
            default:
                return null;
        }
    }

    /**
     * Lists further mappers to consult for layouts this class does not know. The first is the base
     * adapters mapper from the data binding library, and the second is the mapper of the
     * com.normezo.appui package. A new list is built on every call, with capacity 2 for the two
     * entries.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // One slot per dependency, matching the two add calls that follow; the returned list is
        // new and owned by the caller.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        // Both dependency classes share this class's simple name DataBinderMapperImpl, so they
        // must be written with full package names; an import would clash with the class being
        // declared.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.normezo.appui.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Main entry for a single root view. It maps layoutId to an internal id, insists on a non-null
     * root tag, and builds the matching binding. Outcomes: a new binding for a known layout with
     * its expected tag; null for a layout id absent from LAYOUT_IDS; RuntimeException for a known
     * layout whose view has no tag; IllegalArgumentException for a known layout whose tag names
     * something else.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Used only by the block-0 path, which assigns here and returns after its switch; the
        // other blocks return from inside their cases.
        ViewDataBinding binding;
        // For example R.layout.dialog_login gives 60, while a layout id that was never put gives
        // the SparseIntArray default of 0.
        int internalId = LAYOUT_IDS.get(layoutId);
        // Every stored value is between 1 and 146, so this test is the same as asking whether
        // layoutId is one of this module's layouts.
        if (internalId > 0) {
            // The tag is read once here and passed on, so all three blocks, including the ids
            // delegated to internalGetViewDataBinding0, get the same value.
            Object tag = view.getTag();
            // This null check sits before the block split, so every known layout, whatever its
            // block, fails with the same RuntimeException when its view carries no tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in blocks of 50 internal ids
            int block = (internalId - 1) / 50;
            // The - 1 shift makes ids 1 to 50 give block 0, 51 to 100 block 1, and 101 to 150
            // block 2. Without it, id 50 would give 50 / 50 = 1 and id 100 would give 2, sending
            // both to a switch with no case for them.
            if (block == 0) {
                // Cases 1 to 50 each have a branch here; a matching tag assigns binding and breaks
                // to the shared return, while a mismatch throws before that return.
                switch (internalId) {
                    case 1:
                        if ("layout/activity_block_list_0".equals(tag)) {
                            binding = new UsersBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_block_list is invalid. Received: " + tag);
                        }
                    // Id 2, activity_blocked_users, builds BlockedUsersBindingImpl, whereas id 1,
                    // activity_block_list, builds UsersBinding; the two similar layouts get
                    // different classes.
                    case 2:
                        if ("layout/activity_blocked_users_0".equals(tag)) {
                            binding = new BlockedUsersBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
                        }
                    case 3:
                        if ("layout/activity_change_email_0".equals(tag)) {
                            binding = new EmailFormBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_change_email is invalid. Received: " + tag);
                        }
                    case 4:
                        if ("layout/activity_change_password_0".equals(tag)) {
                            binding = new ChangePasswordBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                        }
                    case 5:
                        if ("layout/activity_comment_0".equals(tag)) {
                            binding = new CommentsBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
                        }
                    case 6:
                        if ("layout/activity_cpd_bookmark_0".equals(tag)) {
                            binding = new BookmarksBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_cpd_bookmark is invalid. Received: " + tag);
                        }
                    // Id 7, activity_cpd_bookmarked_pages, builds CpdBookmarkedPagesBinding; its
                    // list rows, item_cpd_bookmarked_page under id 94, get
                    // BookmarkedPageItemBinding in the second switch.
                    case 7:
                        if ("layout/activity_cpd_bookmarked_pages_0".equals(tag)) {
                            binding = new CpdBookmarkedPagesBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_cpd_bookmarked_pages is invalid. Received: " + tag);
                        }
                    case 8:
                        if ("layout/activity_cpd_history_0".equals(tag)) {
                            binding = new HistoryScreenBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_cpd_history is invalid. Received: " + tag);
                        }
                    case 9:
                        if ("layout/activity_cpd_item_0".equals(tag)) {
                            binding = new CpdDetailBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_cpd_item is invalid. Received: " + tag);
                        }
                    case 10:
                        if ("layout/activity_cpd_list_0".equals(tag)) {
                            binding = new CpdActivityBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_cpd_list is invalid. Received: " + tag);
                        }
                    case 11:
                        if ("layout/activity_delete_account_0".equals(tag)) {
                            binding = new ActivityDeleteAccountBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
                        }
                    case 12:
                        if ("layout/activity_discussion_post_0".equals(tag)) {
                            binding = new CreatePostBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_discussion_post is invalid. Received: " + tag);
                        }
                    case 13:
                        if ("layout/activity_discussion_requests_0".equals(tag)) {
                            binding = new PendingDiscussionsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_discussion_requests is invalid. Received: " + tag);
                        }
                    case 14:
                        if ("layout/activity_edit_about_0".equals(tag)) {
                            binding = new EditProfileBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_edit_about is invalid. Received: " + tag);
                        }
                    case 15:
                        if ("layout/activity_edit_basic_profile_0".equals(tag)) {
                            binding = new ProfileEditBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_edit_basic_profile is invalid. Received: " + tag);
                        }
                    case 16:
                        if ("layout/activity_edit_interest_0".equals(tag)) {
                            binding = new InterestsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_edit_interest is invalid. Received: " + tag);
                        }
                    // Id 17, activity_edit_post, builds PostItemBinding. The break is what keeps
                    // control from falling into case 18 and overwriting binding with a
                    // WorkListBindingImpl.
                    case 17:
                        if ("layout/activity_edit_post_0".equals(tag)) {
                            binding = new PostItemBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_edit_post is invalid. Received: " + tag);
                        }
                    case 18:
                        if ("layout/activity_edit_work_0".equals(tag)) {
                            binding = new WorkListBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_edit_work is invalid. Received: " + tag);
                        }
                    case 19:
                        if ("layout/activity_education_edit_0".equals(tag)) {
                            binding = new ListToolbarBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_education_edit is invalid. Received: " + tag);
                        }
                    case 20:
                        if ("layout/activity_faq_0".equals(tag)) {
                            binding = new EnvironmentBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
                        }
                    case 21:
                        if ("layout/activity_feedback_0".equals(tag)) {
                            binding = new ContactFormBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                        }
                    case 22:
                        if ("layout/activity_follow_0".equals(tag)) {
                            binding = new FollowSearchBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_follow is invalid. Received: " + tag);
                        }
                    case 23:
                        if ("layout/activity_forgot_password_0".equals(tag)) {
                            binding = new RegisterUsernameBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
                        }
                    // Id 24, activity_group, builds OrganizationBinding; activity_group_v2 under
                    // id 27 is a separate layout with GroupPageBindingImpl, so each version keeps
                    // its own case.
                    case 24:
                        if ("layout/activity_group_0".equals(tag)) {
                            binding = new OrganizationBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
                        }
                    case 25:
                        if ("layout/activity_group_about_0".equals(tag)) {
                            binding = new ToolbarAboutBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_group_about is invalid. Received: " + tag);
                        }
                    case 26:
                        if ("layout/activity_group_pinned_post_0".equals(tag)) {
                            binding = new ShimmerFeedBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_group_pinned_post is invalid. Received: " + tag);
                        }
                    case 27:
                        if ("layout/activity_group_v2_0".equals(tag)) {
                            binding = new GroupPageBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_group_v2 is invalid. Received: " + tag);
                        }
                    // Id 28, activity_job_filter, builds FilterBinding; FilterBindingImpl is a
                    // different class, built for item_cpd_filter_section under id 96.
                    case 28:
                        if ("layout/activity_job_filter_0".equals(tag)) {
                            binding = new FilterBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_job_filter is invalid. Received: " + tag);
                        }
                    case 29:
                        if ("layout/activity_job_filter_item_0".equals(tag)) {
                            binding = new SearchCardToolbarBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_job_filter_item is invalid. Received: " + tag);
                        }
                    case 30:
                        if ("layout/activity_liked_posts_0".equals(tag)) {
                            binding = new FeedsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_liked_posts is invalid. Received: " + tag);
                        }
                    case 31:
                        if ("layout/activity_login_signup_0".equals(tag)) {
                            binding = new LoginBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_login_signup is invalid. Received: " + tag);
                        }
                    // Id 32, activity_main_v2, builds BottomNavBindingImpl; as in every case, the
                    // component argument is passed straight to the constructor, so the same
                    // component object may end up in many bindings.
                    case 32:
                        if ("layout/activity_main_v2_0".equals(tag)) {
                            binding = new BottomNavBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_main_v2 is invalid. Received: " + tag);
                        }
                    case 33:
                        if ("layout/activity_new_post_0".equals(tag)) {
                            binding = new JobPostBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_new_post is invalid. Received: " + tag);
                        }
                    case 34:
                        if ("layout/activity_post_master_0".equals(tag)) {
                            binding = new ActivityPostMasterBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_post_master is invalid. Received: " + tag);
                        }
                    case 35:
                        if ("layout/activity_post_share_0".equals(tag)) {
                            binding = new ActivityPostShareBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_post_share is invalid. Received: " + tag);
                        }
                    case 36:
                        if ("layout/activity_reaction_0".equals(tag)) {
                            binding = new ReactionTabsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_reaction is invalid. Received: " + tag);
                        }
                    // Ids 37 to 39 cover the three registration steps: step 1 gets
                    // RegisterFormBinding, and steps 2 and 3 get ActivityRegisterStep2BindingImpl
                    // and ActivityRegisterStep3BindingImpl.
                    case 37:
                        if ("layout/activity_register_step_1_0".equals(tag)) {
                            binding = new RegisterFormBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_register_step_1 is invalid. Received: " + tag);
                        }
                    case 38:
                        if ("layout/activity_register_step_2_0".equals(tag)) {
                            binding = new ActivityRegisterStep2BindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_register_step_2 is invalid. Received: " + tag);
                        }
                    case 39:
                        if ("layout/activity_register_step_3_0".equals(tag)) {
                            binding = new ActivityRegisterStep3BindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_register_step_3 is invalid. Received: " + tag);
                        }
                    case 40:
                        if ("layout/activity_reset_password_0".equals(tag)) {
                            binding = new ResetPasswordBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                        }
                    case 41:
                        if ("layout/activity_search_0".equals(tag)) {
                            binding = new SearchQueriesBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                        }
                    // Ids 41, 42 and 43, activity_search, activity_search_landing and
                    // activity_search_results, map to SearchQueriesBinding, SearchScreenBinding
                    // and SearchResultsBinding in that order.
                    case 42:
                        if ("layout/activity_search_landing_0".equals(tag)) {
                            binding = new SearchScreenBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_search_landing is invalid. Received: " + tag);
                        }
                    case 43:
                        if ("layout/activity_search_results_0".equals(tag)) {
                            binding = new SearchResultsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
                        }
                    case 44:
                        if ("layout/activity_self_assessment_details_0".equals(tag)) {
                            binding = new AssessmentBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_self_assessment_details is invalid. Received: " + tag);
                        }
                    case 45:
                        if ("layout/activity_self_assessment_list_0".equals(tag)) {
                            binding = new ActivitySelfAssessmentListBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_self_assessment_list is invalid. Received: " + tag);
                        }
                    case 46:
                        if ("layout/activity_selfassessment_webview_0".equals(tag)) {
                            binding = new SelfAssessmentBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_selfassessment_webview is invalid. Received: " + tag);
                        }
                    case 47:
                        if ("layout/activity_splashscreen_group_0".equals(tag)) {
                            binding = new SplashBindingImpl(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_splashscreen_group is invalid. Received: " + tag);
                        }
                    case 48:
                        if ("layout/activity_topic_0".equals(tag)) {
                            binding = new TopicsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
                        }
                    case 49:
                        if ("layout/activity_view_attempts_0".equals(tag)) {
                            binding = new ModuleAttemptsBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_view_attempts is invalid. Received: " + tag);
                        }
                    // Id 50 is the last case of block 0; (50 - 1) / 50 = 0 confirms that
                    // activity_view_page_profile belongs here and not in the second switch.
                    case 50:
                        if ("layout/activity_view_page_profile_0".equals(tag)) {
                            binding = new ViewPageBinding(component, view);
                            break;
                        } else {
                            throw new IllegalArgumentException("The tag for activity_view_page_profile is invalid. Received: " + tag);
                        }
                    // An id with no case leaves null in binding, which then reaches the shared
                    // return exactly like a built binding.
                    default:
                        binding = null;
                        break;
                }
                // Single exit for block 0: whatever the switch put into binding is returned as is.
                return binding;
            } else if (block == 1) {
                // Cases 51 to 100 return their binding from inside the switch, so no local is
                // needed and a matching tag ends the method at once.
                switch (internalId) {
                    // Id 51, activity_view_profile, builds ActivityViewProfileBindingImpl; (51 -
                    // 1) / 50 = 1 is the check that sends it to this switch.
                    case 51:
                        if ("layout/activity_view_profile_0".equals(tag)) {
                            return new ActivityViewProfileBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_view_profile is invalid. Received: " + tag);
                    case 52:
                        if ("layout/comment_bar_0".equals(tag)) {
                            return new CommentBarBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for comment_bar is invalid. Received: " + tag);
                    case 53:
                        if ("layout/dialog_account_deletion_0".equals(tag)) {
                            return new DeleteAccountBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_account_deletion is invalid. Received: " + tag);
                    // Id 54, dialog_confirmation, builds ButtonGuidelineBinding. Ids 57 and 58,
                    // dialog_decision and dialog_edit_save_change, get
                    // ConfirmationDialogBindingImpl and ConfirmDialogBindingImpl.
                    case 54:
                        if ("layout/dialog_confirmation_0".equals(tag)) {
                            return new ButtonGuidelineBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
                    case 55:
                        if ("layout/dialog_contact_info_0".equals(tag)) {
                            return new ContactInfoBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_contact_info is invalid. Received: " + tag);
                    case 56:
                        if ("layout/dialog_country_selection_0".equals(tag)) {
                            return new LocaleSettingsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_country_selection is invalid. Received: " + tag);
                    case 57:
                        if ("layout/dialog_decision_0".equals(tag)) {
                            return new ConfirmationDialogBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_decision is invalid. Received: " + tag);
                    case 58:
                        if ("layout/dialog_edit_save_change_0".equals(tag)) {
                            return new ConfirmDialogBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_edit_save_change is invalid. Received: " + tag);
                    case 59:
                        if ("layout/dialog_location_picker_0".equals(tag)) {
                            return new DialogLocationPickerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_location_picker is invalid. Received: " + tag);
                    case 60:
                        if ("layout/dialog_login_0".equals(tag)) {
                            return new DialogLoginBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
                    case 61:
                        if ("layout/dialog_report_post_0".equals(tag)) {
                            return new ReportDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_report_post is invalid. Received: " + tag);
                    // Id 62, dialog_save_or_discard, builds UnsavedChangesDialogBinding; like
                    // every branch here, a wrong tag throws instead of returning null.
                    case 62:
                        if ("layout/dialog_save_or_discard_0".equals(tag)) {
                            return new UnsavedChangesDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_save_or_discard is invalid. Received: " + tag);
                    case 63:
                        if ("layout/dialog_scan_qr_success_0".equals(tag)) {
                            return new DialogScanQrSuccessBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_scan_qr_success is invalid. Received: " + tag);
                    case 64:
                        if ("layout/dialog_selection_0".equals(tag)) {
                            return new SearchResultBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_selection is invalid. Received: " + tag);
                    case 65:
                        if ("layout/dialog_text_button_0".equals(tag)) {
                            return new DialogHeaderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_text_button is invalid. Received: " + tag);
                    case 66:
                        if ("layout/dialog_usertype_0".equals(tag)) {
                            return new RoleSelectionBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_usertype is invalid. Received: " + tag);
                    case 67:
                        if ("layout/fragment_connection_discover_0".equals(tag)) {
                            return new DiscoverBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connection_discover is invalid. Received: " + tag);
                    case 68:
                        if ("layout/fragment_connections_invite_v2_0".equals(tag)) {
                            return new InviteShareBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connections_invite_v2 is invalid. Received: " + tag);
                    // Id 69, fragment_connections_v2, builds ConnectionsBindingImpl, while id 72,
                    // fragment_followers, builds ConnectionsBinding; the Impl and non-Impl classes
                    // stay separate targets.
                    case 69:
                        if ("layout/fragment_connections_v2_0".equals(tag)) {
                            return new ConnectionsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connections_v2 is invalid. Received: " + tag);
                    case 70:
                        if ("layout/fragment_education_0".equals(tag)) {
                            return new OthersListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_education is invalid. Received: " + tag);
                    case 71:
                        if ("layout/fragment_event_details_0".equals(tag)) {
                            return new EventDetailsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_event_details is invalid. Received: " + tag);
                    case 72:
                        if ("layout/fragment_followers_0".equals(tag)) {
                            return new ConnectionsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
                    case 73:
                        if ("layout/fragment_group_0".equals(tag)) {
                            return new GroupTabsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
                    case 74:
                        if ("layout/fragment_group_chooser_0".equals(tag)) {
                            return new GroupSelectBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_group_chooser is invalid. Received: " + tag);
                    case 75:
                        if ("layout/fragment_group_recent_posts_0".equals(tag)) {
                            return new FeedShimmerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_group_recent_posts is invalid. Received: " + tag);
                    // Ids 76 and 77 hold fragment_home and fragment_home_v2 apart: the first
                    // builds HomeBinding, the second FragmentHomeV2BindingImpl.
                    case 76:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new HomeBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 77:
                        if ("layout/fragment_home_v2_0".equals(tag)) {
                            return new FragmentHomeV2BindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home_v2 is invalid. Received: " + tag);
                    case 78:
                        if ("layout/fragment_newsfeed_container_0".equals(tag)) {
                            return new FragmentNewsfeedContainerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_newsfeed_container is invalid. Received: " + tag);
                    case 79:
                        if ("layout/fragment_newsfeed_v2_0".equals(tag)) {
                            return new FeedBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_newsfeed_v2 is invalid. Received: " + tag);
                    case 80:
                        if ("layout/fragment_non_group_join_0".equals(tag)) {
                            return new GroupInfoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_non_group_join is invalid. Received: " + tag);
                    case 81:
                        if ("layout/fragment_notifications_0".equals(tag)) {
                            return new NotificationsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
                    case 82:
                        if ("layout/fragment_reaction_0".equals(tag)) {
                            return new ReactionsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_reaction is invalid. Received: " + tag);
                    case 83:
                        if ("layout/fragment_rxclub_0".equals(tag)) {
                            return new OthersListAltBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_rxclub is invalid. Received: " + tag);
                    case 84:
                        if ("layout/fragment_your_groups_0".equals(tag)) {
                            return new GroupsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_your_groups is invalid. Received: " + tag);
                    case 85:
                        if ("layout/include_edit_about_0".equals(tag)) {
                            return new AboutEditBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for include_edit_about is invalid. Received: " + tag);
                    // Id 86, include_edit_general, builds ProfileDetailsBindingImpl, the
                    // counterpart of ProfileDetailsBinding built for id 107 in
                    // internalGetViewDataBinding0.
                    case 86:
                        if ("layout/include_edit_general_0".equals(tag)) {
                            return new ProfileDetailsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for include_edit_general is invalid. Received: " + tag);
                    case 87:
                        if ("layout/item_attempts_0".equals(tag)) {
                            return new StatusItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_attempts is invalid. Received: " + tag);
                    case 88:
                        if ("layout/item_box_image_0".equals(tag)) {
                            return new ItemBoxImageBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_box_image is invalid. Received: " + tag);
                    case 89:
                        if ("layout/item_carousel_section_0".equals(tag)) {
                            return new PicturesBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_carousel_section is invalid. Received: " + tag);
                    case 90:
                        if ("layout/item_comments_0".equals(tag)) {
                            return new CommentItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_comments is invalid. Received: " + tag);
                    case 91:
                        if ("layout/item_connection_discover_0".equals(tag)) {
                            return new UserCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_connection_discover is invalid. Received: " + tag);
                    case 92:
                        if ("layout/item_connection_sort_0".equals(tag)) {
                            return new SortBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_connection_sort is invalid. Received: " + tag);
                    case 93:
                        if ("layout/item_connection_user_0".equals(tag)) {
                            return new UserProfileBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_connection_user is invalid. Received: " + tag);
                    case 94:
                        if ("layout/item_cpd_bookmarked_page_0".equals(tag)) {
                            return new BookmarkedPageItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_bookmarked_page is invalid. Received: " + tag);
                    case 95:
                        if ("layout/item_cpd_bookmarked_pages_header_0".equals(tag)) {
                            return new CpdItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_bookmarked_pages_header is invalid. Received: " + tag);
                    // Id 96, item_cpd_filter_section, builds FilterBindingImpl; id 98,
                    // item_cpd_sort_section, below gets SortOptionsBinding, while
                    // item_connection_sort under id 92 gets SortBinding.
                    case 96:
                        if ("layout/item_cpd_filter_section_0".equals(tag)) {
                            return new FilterBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_filter_section is invalid. Received: " + tag);
                    case 97:
                        if ("layout/item_cpd_points_0".equals(tag)) {
                            return new PointsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_points is invalid. Received: " + tag);
                    case 98:
                        if ("layout/item_cpd_sort_section_0".equals(tag)) {
                            return new SortOptionsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_sort_section is invalid. Received: " + tag);
                    // Ids 99 and 100 close block 1: item_cpd_v2 builds CpdAccessBindingImpl and
                    // item_cpd_v3 builds AccessCodeBinding.
                    case 99:
                        if ("layout/item_cpd_v2_0".equals(tag)) {
                            return new CpdAccessBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_v2 is invalid. Received: " + tag);
                    case 100:
                        if ("layout/item_cpd_v3_0".equals(tag)) {
                            return new AccessCodeBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_cpd_v3 is invalid. Received: " + tag);
                    // An id in 51 to 100 without a case would get null here; every id in that
                    // range now has one.
                    default:
                        return null;
                }
            } else if (block != 2) {
                // Block 3 or more means an id above 150. None is stored now, and such an id would
                // get null, the same answer as an unknown layout.
                return null;
            }
            // Only block 2, ids 101 to 150, reaches this call. For example id 146 gives (146 - 1)
            // / 50 = 2 and is resolved there, with tag already known to be non-null.
            return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // LAYOUT_IDS returned 0, so layoutId is not one of this module's layouts; null tells the
        // caller this mapper has no binding for it, and the view's tag is never read.
        return null;
    }

    /**
     * Variant for a layout inflated as several root views. It returns null on every path: at once
     * for an empty array or an unknown layout, and otherwise once the first view proves to have a
     * tag. A known layout whose first view has no tag throws RuntimeException, the same message as
     * the single-view method.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // && short-circuits left to right, so an empty array never reaches views[0] and cannot
        // raise ArrayIndexOutOfBoundsException; only the first view's tag is examined.
        if (views.length != 0 && LAYOUT_IDS.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    /**
     * Reverse of the tag check: given layout/dialog_login_0 it returns R.layout.dialog_login. Any
     * string without an entry, including a known name with a suffix other than _0, gives 0, as
     * does null.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning before sKeys is touched means a null tag never triggers InnerLayoutIdLookup's
        // initializer, so the map is not built just to answer 0.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys runs InnerLayoutIdLookup's static initializer under the JVM's
        // class-initialization lock, so the map is filled exactly once and is complete before this
        // get reads it.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // layoutId is an Integer; the conditional unboxes it only when it is non-null, so an
        // unknown tag returns 0 instead of throwing NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Every localId, valid or not, yields null here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The layouts of this module bind no variables through BR ids.
        return null;
    }

    /**
     * Holder class: Java initializes a nested static class only on first use, so the string table
     * costs nothing until getLayoutId looks up a non-null tag. Being private, it is read only by
     * getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings the switch cases test; values are R.layout ids, the same
         * keys that LAYOUT_IDS maps to internal ids, so the two tables together lead from a tag to
         * an internal id. Each key must match its case literal character for character, including
         * the layout/ prefix and the _0 suffix.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(145);

        static {
            // The entries follow the same order as LAYOUT_IDS. The HashMap does not depend on that
            // order, but keeping it lets the two lists be compared line by line when a layout is
            // added or removed.
            sKeys.put("layout/activity_block_list_0", R.layout.activity_block_list);
            sKeys.put("layout/activity_blocked_users_0", R.layout.activity_blocked_users);
            sKeys.put("layout/activity_change_email_0", R.layout.activity_change_email);
            sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
            sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
            sKeys.put("layout/activity_cpd_bookmark_0", R.layout.activity_cpd_bookmark);
            sKeys.put("layout/activity_cpd_bookmarked_pages_0", R.layout.activity_cpd_bookmarked_pages);
            sKeys.put("layout/activity_cpd_history_0", R.layout.activity_cpd_history);
            sKeys.put("layout/activity_cpd_item_0", R.layout.activity_cpd_item);
            sKeys.put("layout/activity_cpd_list_0", R.layout.activity_cpd_list);
            sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
            sKeys.put("layout/activity_discussion_post_0", R.layout.activity_discussion_post);
            sKeys.put("layout/activity_discussion_requests_0", R.layout.activity_discussion_requests);
            sKeys.put("layout/activity_edit_about_0", R.layout.activity_edit_about);
            sKeys.put("layout/activity_edit_basic_profile_0", R.layout.activity_edit_basic_profile);
            sKeys.put("layout/activity_edit_interest_0", R.layout.activity_edit_interest);
            sKeys.put("layout/activity_edit_post_0", R.layout.activity_edit_post);
            sKeys.put("layout/activity_edit_work_0", R.layout.activity_edit_work);
            sKeys.put("layout/activity_education_edit_0", R.layout.activity_education_edit);
            sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_follow_0", R.layout.activity_follow);
            sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
            sKeys.put("layout/activity_group_0", R.layout.activity_group);
            sKeys.put("layout/activity_group_about_0", R.layout.activity_group_about);
            sKeys.put("layout/activity_group_pinned_post_0", R.layout.activity_group_pinned_post);
            sKeys.put("layout/activity_group_v2_0", R.layout.activity_group_v2);
            sKeys.put("layout/activity_job_filter_0", R.layout.activity_job_filter);
            sKeys.put("layout/activity_job_filter_item_0", R.layout.activity_job_filter_item);
            sKeys.put("layout/activity_liked_posts_0", R.layout.activity_liked_posts);
            sKeys.put("layout/activity_login_signup_0", R.layout.activity_login_signup);
            sKeys.put("layout/activity_main_v2_0", R.layout.activity_main_v2);
            sKeys.put("layout/activity_new_post_0", R.layout.activity_new_post);
            sKeys.put("layout/activity_post_master_0", R.layout.activity_post_master);
            sKeys.put("layout/activity_post_share_0", R.layout.activity_post_share);
            sKeys.put("layout/activity_reaction_0", R.layout.activity_reaction);
            sKeys.put("layout/activity_register_step_1_0", R.layout.activity_register_step_1);
            sKeys.put("layout/activity_register_step_2_0", R.layout.activity_register_step_2);
            sKeys.put("layout/activity_register_step_3_0", R.layout.activity_register_step_3);
            sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_search_landing_0", R.layout.activity_search_landing);
            sKeys.put("layout/activity_search_results_0", R.layout.activity_search_results);
            sKeys.put("layout/activity_self_assessment_details_0", R.layout.activity_self_assessment_details);
            sKeys.put("layout/activity_self_assessment_list_0", R.layout.activity_self_assessment_list);
            sKeys.put("layout/activity_selfassessment_webview_0", R.layout.activity_selfassessment_webview);
            sKeys.put("layout/activity_splashscreen_group_0", R.layout.activity_splashscreen_group);
            sKeys.put("layout/activity_topic_0", R.layout.activity_topic);
            sKeys.put("layout/activity_view_attempts_0", R.layout.activity_view_attempts);
            sKeys.put("layout/activity_view_page_profile_0", R.layout.activity_view_page_profile);
            // activity_view_profile opens the run whose LAYOUT_IDS ids fall in block 1, though
            // this map itself keeps no block split; it goes straight from tag to layout id.
            sKeys.put("layout/activity_view_profile_0", R.layout.activity_view_profile);
            sKeys.put("layout/comment_bar_0", R.layout.comment_bar);
            sKeys.put("layout/dialog_account_deletion_0", R.layout.dialog_account_deletion);
            sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
            sKeys.put("layout/dialog_contact_info_0", R.layout.dialog_contact_info);
            sKeys.put("layout/dialog_country_selection_0", R.layout.dialog_country_selection);
            sKeys.put("layout/dialog_decision_0", R.layout.dialog_decision);
            sKeys.put("layout/dialog_edit_save_change_0", R.layout.dialog_edit_save_change);
            sKeys.put("layout/dialog_location_picker_0", R.layout.dialog_location_picker);
            sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
            sKeys.put("layout/dialog_report_post_0", R.layout.dialog_report_post);
            sKeys.put("layout/dialog_save_or_discard_0", R.layout.dialog_save_or_discard);
            sKeys.put("layout/dialog_scan_qr_success_0", R.layout.dialog_scan_qr_success);
            sKeys.put("layout/dialog_selection_0", R.layout.dialog_selection);
            sKeys.put("layout/dialog_text_button_0", R.layout.dialog_text_button);
            sKeys.put("layout/dialog_usertype_0", R.layout.dialog_usertype);
            sKeys.put("layout/fragment_connection_discover_0", R.layout.fragment_connection_discover);
            sKeys.put("layout/fragment_connections_invite_v2_0", R.layout.fragment_connections_invite_v2);
            sKeys.put("layout/fragment_connections_v2_0", R.layout.fragment_connections_v2);
            sKeys.put("layout/fragment_education_0", R.layout.fragment_education);
            sKeys.put("layout/fragment_event_details_0", R.layout.fragment_event_details);
            sKeys.put("layout/fragment_followers_0", R.layout.fragment_followers);
            sKeys.put("layout/fragment_group_0", R.layout.fragment_group);
            sKeys.put("layout/fragment_group_chooser_0", R.layout.fragment_group_chooser);
            sKeys.put("layout/fragment_group_recent_posts_0", R.layout.fragment_group_recent_posts);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_home_v2_0", R.layout.fragment_home_v2);
            sKeys.put("layout/fragment_newsfeed_container_0", R.layout.fragment_newsfeed_container);
            sKeys.put("layout/fragment_newsfeed_v2_0", R.layout.fragment_newsfeed_v2);
            sKeys.put("layout/fragment_non_group_join_0", R.layout.fragment_non_group_join);
            sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
            sKeys.put("layout/fragment_reaction_0", R.layout.fragment_reaction);
            sKeys.put("layout/fragment_rxclub_0", R.layout.fragment_rxclub);
            sKeys.put("layout/fragment_your_groups_0", R.layout.fragment_your_groups);
            sKeys.put("layout/include_edit_about_0", R.layout.include_edit_about);
            sKeys.put("layout/include_edit_general_0", R.layout.include_edit_general);
            sKeys.put("layout/item_attempts_0", R.layout.item_attempts);
            sKeys.put("layout/item_box_image_0", R.layout.item_box_image);
            sKeys.put("layout/item_carousel_section_0", R.layout.item_carousel_section);
            sKeys.put("layout/item_comments_0", R.layout.item_comments);
            sKeys.put("layout/item_connection_discover_0", R.layout.item_connection_discover);
            sKeys.put("layout/item_connection_sort_0", R.layout.item_connection_sort);
            sKeys.put("layout/item_connection_user_0", R.layout.item_connection_user);
            sKeys.put("layout/item_cpd_bookmarked_page_0", R.layout.item_cpd_bookmarked_page);
            sKeys.put("layout/item_cpd_bookmarked_pages_header_0", R.layout.item_cpd_bookmarked_pages_header);
            sKeys.put("layout/item_cpd_filter_section_0", R.layout.item_cpd_filter_section);
            sKeys.put("layout/item_cpd_points_0", R.layout.item_cpd_points);
            sKeys.put("layout/item_cpd_sort_section_0", R.layout.item_cpd_sort_section);
            sKeys.put("layout/item_cpd_v2_0", R.layout.item_cpd_v2);
            sKeys.put("layout/item_cpd_v3_0", R.layout.item_cpd_v3);
            // item_edit_education opens the run whose LAYOUT_IDS ids are 101 and up, the layouts
            // whose bindings internalGetViewDataBinding0 builds.
            sKeys.put("layout/item_edit_education_0", R.layout.item_edit_education);
            sKeys.put("layout/item_edit_group_section_0", R.layout.item_edit_group_section);
            sKeys.put("layout/item_edit_interest_0", R.layout.item_edit_interest);
            sKeys.put("layout/item_edit_interest_section_0", R.layout.item_edit_interest_section);
            sKeys.put("layout/item_edit_organization_section_0", R.layout.item_edit_organization_section);
            sKeys.put("layout/item_edit_profile_about_section_0", R.layout.item_edit_profile_about_section);
            sKeys.put("layout/item_edit_profile_general_section_0", R.layout.item_edit_profile_general_section);
            sKeys.put("layout/item_edit_profile_group_section_0", R.layout.item_edit_profile_group_section);
            sKeys.put("layout/item_edit_profile_organization_section_0", R.layout.item_edit_profile_organization_section);
            sKeys.put("layout/item_edit_profile_section_header_0", R.layout.item_edit_profile_section_header);
            sKeys.put("layout/item_edit_work_0", R.layout.item_edit_work);
            sKeys.put("layout/item_expanded_image_0", R.layout.item_expanded_image);
            sKeys.put("layout/item_feed_section_0", R.layout.item_feed_section);
            sKeys.put("layout/item_filter_topic_section_0", R.layout.item_filter_topic_section);
            sKeys.put("layout/item_group_chooser_0", R.layout.item_group_chooser);
            sKeys.put("layout/item_group_feed_empty_0", R.layout.item_group_feed_empty);
            sKeys.put("layout/item_group_page_header_0", R.layout.item_group_page_header);
            sKeys.put("layout/item_group_post_empty_0", R.layout.item_group_post_empty);
            sKeys.put("layout/item_group_profile_category_0", R.layout.item_group_profile_category);
            sKeys.put("layout/item_group_profile_title_0", R.layout.item_group_profile_title);
            sKeys.put("layout/item_group_type2_0", R.layout.item_group_type2);
            sKeys.put("layout/item_group_type_1_0", R.layout.item_group_type_1);
            sKeys.put("layout/item_groups_you_have_joined_0", R.layout.item_groups_you_have_joined);
            sKeys.put("layout/item_groups_you_might_like_section_0", R.layout.item_groups_you_might_like_section);
            sKeys.put("layout/item_home_app_bar_0", R.layout.item_home_app_bar);
            sKeys.put("layout/item_icons_0", R.layout.item_icons);
            sKeys.put("layout/item_icons_widget_section_0", R.layout.item_icons_widget_section);
            sKeys.put("layout/item_interest_0", R.layout.item_interest);
            sKeys.put("layout/item_mention_view_0", R.layout.item_mention_view);
            sKeys.put("layout/item_menu_topic_0", R.layout.item_menu_topic);
            sKeys.put("layout/item_notification_0", R.layout.item_notification);
            sKeys.put("layout/item_reaction_user_0", R.layout.item_reaction_user);
            sKeys.put("layout/item_search_bar_0", R.layout.item_search_bar);
            sKeys.put("layout/item_search_query_0", R.layout.item_search_query);
            sKeys.put("layout/item_self_assessment_0", R.layout.item_self_assessment);
            sKeys.put("layout/item_simple_1_0", R.layout.item_simple_1);
            sKeys.put("layout/item_topic_0", R.layout.item_topic);
            sKeys.put("layout/item_topic_banner_0", R.layout.item_topic_banner);
            sKeys.put("layout/item_view_page_profile_section_description_0", R.layout.item_view_page_profile_section_description);
            sKeys.put("layout/item_view_page_profile_section_header_0", R.layout.item_view_page_profile_section_header);
            sKeys.put("layout/item_wide_image_0", R.layout.item_wide_image);
            sKeys.put("layout/layout_group_feed_empty_state_0", R.layout.layout_group_feed_empty_state);
            sKeys.put("layout/layout_toolbar_centered_title_0", R.layout.layout_toolbar_centered_title);
            sKeys.put("layout/layout_toolbar_left_title_0", R.layout.layout_toolbar_left_title);
            sKeys.put("layout/toolbar_register_v6_0", R.layout.toolbar_register_v6);
            // This entry pairs with internal id 146. Without it getLayoutId would return 0 for
            // layout/activity_cpd_search_result_0 while getDataBinder still bound the layout,
            // because the two paths read separate tables.
            sKeys.put("layout/activity_cpd_search_result_0", R.layout.activity_cpd_search_result);
        }
    }
}
