/*
 * Collects static helpers, reached through the companion object, that open the app's screens and
 * web content from a Context, along with styleable attribute arrays and small string, byte and
 * JSON utilities. The link openers build on each other. openUrl hands off to openDeepLink, which
 * sends a link with a $deeplink_path query value to RouterActivity; every other link, and any
 * parse failure, goes to openInternalWebview. openWebPage and openLink reach openPopupWebView.
 * Each of the three web openers checks the webview system feature first and shows an error message
 * instead when it is missing. The profile and group openers pass their data as intent extras under
 * "Extras…" keys, and no method keeps state between calls.
 */
package app.misc

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.analytics.Analytics as AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.fragment.app.Fragment
import com.normezo.R
import com.normezo.v5.screens.groups.GroupActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.view.activity.InternalWebviewActivity
import com.normezo.view.activity.PopupWebViewActivity
import com.normezo.view.activity.RouterActivity
import app.ui.util.ToastUtils as AlertHelper
import app.ui.util.NetworkUtils as NetworkHelper
import app.utils.LocaleUtils as UrlHelper
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.regex.Pattern

/**
 * The overridden methods shown use no instance state. The companion holds the attribute arrays and
 * the static helpers.
 */
// The shrinker had merged SDK internals into this class (Kotlin type-capture and coroutine-start code,
// a Firebase registrar): those members are left out (no app caller; not served under these names).
class CoroutineLauncher {

    companion object {
        /**
         * Runs the logout (LogoutDialogListener) in [scope] on [context]; [mask] is the default-argument
         * mask of the original launch call (2: the start is the default one).
         */
        @JvmStatic
        fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext, action: app.listeners3.LogoutAction, mask: Int) =
            scope.launch(context) { action.run() }

        /**
         * The share screen's send (app.login.ActionClickListener's default kind): runs the screen's
         * share coroutine, as its share menu item does; the coroutine reads the count, user and
         * location from the screen itself.
         */
        @JvmStatic
        fun sharePost(activity: com.normezo.view.activity.PostShareActivity, pendingCount: Int, userId: Int, location: String) =
            activity.lifecycleScope.launch { app.post.ui.SharePostCoroutine(activity).run() }

        @JvmField
        val actionBarAttrs: IntArray = intArrayOf(
            R.attr.background, R.attr.backgroundSplit, R.attr.backgroundStacked, R.attr.contentInsetEnd,
            R.attr.contentInsetEndWithActions, R.attr.contentInsetLeft, R.attr.contentInsetRight, R.attr.contentInsetStart,
            R.attr.contentInsetStartWithNavigation, R.attr.customNavigationLayout, R.attr.displayOptions, R.attr.divider,
            R.attr.elevation, R.attr.height, R.attr.hideOnContentScroll, R.attr.homeAsUpIndicator, R.attr.homeLayout, R.attr.icon,
            R.attr.indeterminateProgressStyle, R.attr.itemPadding, R.attr.logo, R.attr.navigationMode, R.attr.popupTheme,
            R.attr.progressBarPadding, R.attr.progressBarStyle, R.attr.subtitle, R.attr.subtitleTextStyle, R.attr.title,
            R.attr.titleTextStyle
        )

        /**
         * A one-entry array holding only the platform layout_gravity attribute.
         */
        @JvmField
        val layoutGravityAttrs: IntArray = intArrayOf(
            android.R.attr.layout_gravity
        )

        /**
         * A one-entry array holding only the platform minWidth attribute.
         */
        @JvmField
        val minWidthAttrs: IntArray = intArrayOf(
            android.R.attr.minWidth
        )

        /**
         * The same background, height and text-style ids as the action bar array, plus
         * closeItemLayout.
         */
        @JvmField
        val actionModeAttrs: IntArray = intArrayOf(
            R.attr.background, R.attr.backgroundSplit, R.attr.closeItemLayout, R.attr.height, R.attr.subtitleTextStyle,
            R.attr.titleTextStyle
        )

        /**
         * Mixes the platform layout attribute with the app's button and list layout ids.
         */
        @JvmField
        val alertDialogLayoutAttrs: IntArray = intArrayOf(
            android.R.attr.layout, R.attr.buttonIconDimen, R.attr.buttonPanelSideLayout, R.attr.listItemLayout, R.attr.listLayout,
            R.attr.multiChoiceItemLayout, R.attr.showTitle, R.attr.singleChoiceItemLayout
        )

        /**
         * Pairs the platform src attribute with the app's srcCompat and its tint and tint-mode
         * ids.
         */
        @JvmField
        val imageViewAttrs: IntArray = intArrayOf(
            android.R.attr.src, R.attr.srcCompat, R.attr.tint, R.attr.tintMode
        )

        /**
         * Pairs the platform thumb attribute with the app's tick-mark ids.
         */
        @JvmField
        val seekBarAttrs: IntArray = intArrayOf(
            android.R.attr.thumb, R.attr.tickMark, R.attr.tickMarkTint, R.attr.tickMarkTintMode
        )

        /**
         * Holds only platform ids: textAppearance followed by the six compound-drawable positions.
         */
        @JvmField
        val textAppearanceAttrs: IntArray = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft,
            android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd
        )

        /**
         * Starts with the platform textAppearance id, then lists the app's auto-size,
         * compat-drawable, font and line-height ids.
         */
        @JvmField
        val autoSizeTextAttrs: IntArray = intArrayOf(
            android.R.attr.textAppearance, R.attr.autoSizeMaxTextSize, R.attr.autoSizeMinTextSize, R.attr.autoSizePresetSizes,
            R.attr.autoSizeStepGranularity, R.attr.autoSizeTextType, R.attr.drawableBottomCompat, R.attr.drawableEndCompat,
            R.attr.drawableLeftCompat, R.attr.drawableRightCompat, R.attr.drawableStartCompat, R.attr.drawableTint, R.attr.drawableTintMode,
            R.attr.drawableTopCompat, R.attr.emojiCompatEnabled, R.attr.firstBaselineToTopHeight, R.attr.fontFamily, R.attr.fontVariationSettings,
            R.attr.lastBaselineToBottomHeight, R.attr.lineHeight, R.attr.textAllCaps, R.attr.textLocale
        )

        /**
         * The largest array, covering window, action bar, action mode, color, dialog, list and
         * widget-style theme ids. Only its first two entries come from android.R.
         */
        @JvmField
        val themeAttrs: IntArray = intArrayOf(
            android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, R.attr.actionBarDivider, R.attr.actionBarItemBackground,
            R.attr.actionBarPopupTheme, R.attr.actionBarSize, R.attr.actionBarSplitStyle, R.attr.actionBarStyle, R.attr.actionBarTabBarStyle,
            R.attr.actionBarTabStyle, R.attr.actionBarTabTextStyle, R.attr.actionBarTheme, R.attr.actionBarWidgetTheme, R.attr.actionButtonStyle,
            R.attr.actionDropDownStyle, R.attr.actionMenuTextAppearance, R.attr.actionMenuTextColor, R.attr.actionModeBackground,
            R.attr.actionModeCloseButtonStyle, R.attr.actionModeCloseContentDescription, R.attr.actionModeCloseDrawable,
            R.attr.actionModeCopyDrawable, R.attr.actionModeCutDrawable, R.attr.actionModeFindDrawable, R.attr.actionModePasteDrawable,
            R.attr.actionModePopupWindowStyle, R.attr.actionModeSelectAllDrawable, R.attr.actionModeShareDrawable,
            R.attr.actionModeSplitBackground, R.attr.actionModeStyle, R.attr.actionModeTheme, R.attr.actionModeWebSearchDrawable,
            R.attr.actionOverflowButtonStyle, R.attr.actionOverflowMenuStyle, R.attr.activityChooserViewStyle,
            R.attr.alertDialogButtonGroupStyle, R.attr.alertDialogCenterButtons, R.attr.alertDialogStyle, R.attr.alertDialogTheme,
            R.attr.autoCompleteTextViewStyle, R.attr.borderlessButtonStyle, R.attr.buttonBarButtonStyle, R.attr.buttonBarNegativeButtonStyle,
            R.attr.buttonBarNeutralButtonStyle, R.attr.buttonBarPositiveButtonStyle, R.attr.buttonBarStyle, R.attr.buttonStyle,
            R.attr.buttonStyleSmall, R.attr.checkboxStyle, R.attr.checkedTextViewStyle, R.attr.colorAccent, R.attr.colorBackgroundFloating,
            R.attr.colorButtonNormal, R.attr.colorControlActivated, R.attr.colorControlHighlight, R.attr.colorControlNormal, R.attr.colorError,
            R.attr.colorPrimary, R.attr.colorPrimaryDark, R.attr.colorSwitchThumbNormal, R.attr.controlBackground, R.attr.dialogCornerRadius,
            R.attr.dialogPreferredPadding, R.attr.dialogTheme, R.attr.dividerHorizontal, R.attr.dividerVertical, R.attr.dropDownListViewStyle,
            R.attr.dropdownListPreferredItemHeight, R.attr.editTextBackground, R.attr.editTextColor, R.attr.editTextStyle, R.attr.homeAsUpIndicator,
            R.attr.imageButtonStyle, R.attr.listChoiceBackgroundIndicator, R.attr.listChoiceIndicatorMultipleAnimated,
            R.attr.listChoiceIndicatorSingleAnimated, R.attr.listDividerAlertDialog, R.attr.listMenuViewStyle, R.attr.listPopupWindowStyle,
            R.attr.listPreferredItemHeight, R.attr.listPreferredItemHeightLarge, R.attr.listPreferredItemHeightSmall,
            R.attr.listPreferredItemPaddingEnd, R.attr.listPreferredItemPaddingLeft, R.attr.listPreferredItemPaddingRight,
            R.attr.listPreferredItemPaddingStart, R.attr.panelBackground, R.attr.panelMenuListTheme, R.attr.panelMenuListWidth,
            R.attr.popupMenuStyle, R.attr.popupWindowStyle, R.attr.radioButtonStyle, R.attr.ratingBarStyle, R.attr.ratingBarStyleIndicator,
            R.attr.ratingBarStyleSmall, R.attr.searchViewStyle, R.attr.seekBarStyle, R.attr.selectableItemBackground,
            R.attr.selectableItemBackgroundBorderless, R.attr.spinnerDropDownItemStyle, R.attr.spinnerStyle, R.attr.switchStyle,
            R.attr.textAppearanceLargePopupMenu, R.attr.textAppearanceListItem, R.attr.textAppearanceListItemSecondary,
            R.attr.textAppearanceListItemSmall, R.attr.textAppearancePopupMenuHeader, R.attr.textAppearanceSearchResultSubtitle,
            R.attr.textAppearanceSearchResultTitle, R.attr.textAppearanceSmallPopupMenu, R.attr.textColorAlertDialogListItem,
            R.attr.textColorSearchUrl, R.attr.toolbarNavigationButtonStyle, R.attr.toolbarStyle, R.attr.tooltipForegroundColor,
            R.attr.tooltipFrameBackground, R.attr.viewInflaterClass, R.attr.windowActionBar, R.attr.windowActionBarOverlay,
            R.attr.windowActionModeOverlay, R.attr.windowFixedHeightMajor, R.attr.windowFixedHeightMinor, R.attr.windowFixedWidthMajor,
            R.attr.windowFixedWidthMinor, R.attr.windowMinWidthMajor, R.attr.windowMinWidthMinor, R.attr.windowNoTitle
        )

        /**
         * A one-entry array holding the app's allowStacking id.
         */
        @JvmField
        val allowStackingAttrs: IntArray = intArrayOf(
            R.attr.allowStacking
        )

        /**
         * Pairs the platform checkMark attribute with the app's compat check-mark and its tint
         * ids.
         */
        @JvmField
        val checkedTextAttrs: IntArray = intArrayOf(
            android.R.attr.checkMark, R.attr.checkMarkCompat, R.attr.checkMarkTint, R.attr.checkMarkTintMode
        )

        /**
         * Pairs the platform button attribute with the app's buttonCompat and its tint ids.
         */
        @JvmField
        val compoundButtonAttrs: IntArray = intArrayOf(
            android.R.attr.button, R.attr.buttonCompat, R.attr.buttonTint, R.attr.buttonTintMode
        )

        /**
         * The first five ids are platform layout attributes, and the last four are the app's
         * divider settings.
         */
        @JvmField
        val linearLayoutAttrs: IntArray = intArrayOf(
            android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum, R.attr.divider, R.attr.dividerPadding, R.attr.measureWithLargestChild, R.attr.showDividers
        )

        /**
         * Holds the two platform drop-down offset ids.
         */
        @JvmField
        val dropDownItemAttrs: IntArray = intArrayOf(
            android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset
        )

        /**
         * Holds only platform ids, for a menu group's state and ordering.
         */
        @JvmField
        val menuGroupAttrs: IntArray = intArrayOf(
            android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior
        )

        /**
         * Platform menu item ids come first, then the app's action-view, modifier, icon-tint and
         * tooltip ids.
         */
        @JvmField
        val menuItemAttrs: IntArray = intArrayOf(
            android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            R.attr.actionLayout, R.attr.actionProviderClass, R.attr.actionViewClass, R.attr.alphabeticModifiers, R.attr.contentDescription,
            R.attr.iconTint, R.attr.iconTintMode, R.attr.numericModifiers, R.attr.showAsAction, R.attr.tooltipText
        )

        /**
         * Platform menu panel appearance ids, followed by two app ids.
         */
        @JvmField
        val menuViewAttrs: IntArray = intArrayOf(
            android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider,
            android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha, R.attr.preserveIconSpacing, R.attr.subMenuArrow
        )

        /**
         * Two platform popup ids plus the app's overlapAnchor.
         */
        @JvmField
        val popupWindowAttrs: IntArray = intArrayOf(
            android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, R.attr.overlapAnchor
        )

        /**
         * Two app padding ids, one for a layout with no buttons and one for a layout with no
         * title.
         */
        @JvmField
        val alertDialogPaddingAttrs: IntArray = intArrayOf(
            R.attr.paddingBottomNoButtons, R.attr.paddingTopNoTitle
        )

        /**
         * Platform focus, width and input ids, then the app's icon, hint and layout ids.
         */
        @JvmField
        val searchViewAttrs: IntArray = intArrayOf(
            android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.closeIcon,
            R.attr.commitIcon, R.attr.defaultQueryHint, R.attr.goIcon, R.attr.iconifiedByDefault, R.attr.layout, R.attr.queryBackground,
            R.attr.queryHint, R.attr.searchHintIcon, R.attr.searchIcon, R.attr.submitBackground, R.attr.suggestionRowLayout, R.attr.voiceIcon
        )

        /**
         * Platform entries, popup and width ids, then the app's popupTheme.
         */
        @JvmField
        val spinnerAttrs: IntArray = intArrayOf(
            android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, R.attr.popupTheme
        )

        /**
         * Platform text, shadow and font ids come first, and the app's font and locale ids follow.
         */
        @JvmField
        val fontTextAttrs: IntArray = intArrayOf(
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily,
            R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale
        )

        /**
         * Platform gravity and minHeight, then the app's inset, title, navigation and menu ids.
         */
        @JvmField
        val toolbarAttrs: IntArray = intArrayOf(
            android.R.attr.gravity, android.R.attr.minHeight, R.attr.buttonGravity, R.attr.collapseContentDescription, R.attr.collapseIcon,
            R.attr.contentInsetEnd, R.attr.contentInsetEndWithActions, R.attr.contentInsetLeft, R.attr.contentInsetRight,
            R.attr.contentInsetStart, R.attr.contentInsetStartWithNavigation, R.attr.logo, R.attr.logoDescription, R.attr.maxButtonHeight,
            R.attr.menu, R.attr.navigationContentDescription, R.attr.navigationIcon, R.attr.popupTheme, R.attr.subtitle,
            R.attr.subtitleTextAppearance, R.attr.subtitleTextColor, R.attr.title, R.attr.titleMargin, R.attr.titleMarginBottom,
            R.attr.titleMarginEnd, R.attr.titleMarginStart, R.attr.titleMarginTop, R.attr.titleMargins, R.attr.titleTextAppearance,
            R.attr.titleTextColor
        )

        /**
         * Lists the theme id twice, once from android.R and once from the app's R.
         */
        @JvmField
        val themeWrapperAttrs: IntArray = intArrayOf(
            android.R.attr.theme, android.R.attr.focusable, R.attr.paddingEnd, R.attr.paddingStart, R.attr.theme
        )

        /**
         * The platform background id with the app's background tint and tint-mode ids.
         */
        @JvmField
        val viewBackgroundAttrs: IntArray = intArrayOf(
            android.R.attr.background, R.attr.backgroundTint, R.attr.backgroundTintMode
        )

        /**
         * Holds the platform ids id, layout and inflatedId.
         */
        @JvmField
        val includeAttrs: IntArray = intArrayOf(
            android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId
        )

        /**
         * This and the next two fields are three separate CoroutineLauncher objects, so an
         * identity comparison between any two of them is false.
         */
        @JvmField
        val defaultInstance = CoroutineLauncher()

        @JvmField
        val sharedInstance = CoroutineLauncher()

        @JvmField
        val extraInstance = CoroutineLauncher()

        /**
         * Turns each parameter descriptor into a constructor signature. For example, "I" becomes
         * "<init>(I)V", and calling with no arguments gives an empty array.
         */
        @JvmStatic
        fun constructorDescriptors(vararg parameters: String): Array<String> {
            // map keeps the argument order and keeps duplicates, so each input produces exactly
            // one output.
            return parameters.map { param -> "<init>($param)V" }.toTypedArray()
        }

        /**
         * Prefixes each signature with the internal class name and a dot. For example,
         * "java/lang/String" with "length()I" gives "java/lang/String.length()I".
         */
        @JvmStatic
        fun memberSignatures(internalName: String, vararg signatures: String): LinkedHashSet<String> {
            // toSet drops repeated signatures but keeps first-seen order, and mapTo into a
            // LinkedHashSet keeps that order in the result.
            return signatures.toSet().mapTo(LinkedHashSet()) { "$internalName.$it" }
        }

        /**
         * Builds the java/lang/ internal name from a simple class name, such as "Integer", and
         * delegates to memberSignatures.
         */
        @JvmStatic
        fun javaLangSignatures(className: String, vararg signatures: String): LinkedHashSet<String> {
            return memberSignatures("java/lang/$className", *signatures)
        }

        /**
         * Does the same as javaLangSignatures, but under the java/util/ package.
         */
        @JvmStatic
        fun javaUtilSignatures(className: String, vararg signatures: String): LinkedHashSet<String> =
            memberSignatures("java/util/$className", *signatures)

        /**
         * Starts RouterActivity with the deep link as its data, plus a string form of the calling
         * context and the id as extras.
         */
        @JvmStatic
        fun openRouterActivity(context: Context?, deepLink: String, id: Int?) {
            val intent = Intent(context, RouterActivity::class.java)
            // setDataAndNormalize lowercases the scheme, so a link beginning "APP:" is delivered
            // as "app:".
            intent.setDataAndNormalize(Uri.parse(deepLink))
            // A null context gives a null string here, because of the safe call.
            intent.putExtra("ExtrasContext", context?.toString())
            intent.putExtra("ExtrasID", id)
            // The safe call means that with a null context nothing is started.
            context?.startActivity(intent)
        }

        /**
         * Swaps the fragment into the flPelteMex container of the given activity.
         */
        @JvmStatic
        fun addFragmentToPelteMex(activity: androidx.fragment.app.FragmentActivity?, fragment: Fragment) {
            // With a null activity the method returns without doing anything.
            val fragmentManager = activity?.supportFragmentManager ?: return
            val transaction = fragmentManager.beginTransaction()
            // replace removes whatever fragment the container held before.
            transaction.replace(R.id.flPelteMex, fragment)
            // The back-stack entry named "drug_tool" lets Back undo this replace and restore the
            // previous fragment.
            transaction.addToBackStack("drug_tool")
            // commit only schedules the transaction, so the new fragment is not attached when this
            // method returns.
            transaction.commit()
        }

        /**
         * Opens the url in an outside app through ACTION_VIEW, after the webview feature check.
         */
        @JvmStatic
        fun openExternalUrl(context: Context?, url: String) {
            // The comparison with false is needed because a null context makes this expression
            // null, not false. In that case the else branch runs.
            if (context?.packageManager?.hasSystemFeature("android.software.webview") == false) {
                AlertHelper.showMessage(context as Activity, R.string.ef_error_null_cursor, 0)
            } else {
                // The url passes through UrlHelper.normalizeUrl before parsing, and only the
                // result is opened.
                val webpage = Uri.parse(UrlHelper.normalizeUrl(url))
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                val manager = context?.packageManager
                // resolveActivity returns null when no installed app handles the intent, and that
                // case shows the generic error instead of starting.
                if (intent.resolveActivity(manager!!) != null) context!!.startActivity(intent)
                else AlertHelper.showMessage(context as Activity, R.string.error_generic, 0)
            }
        }

        /**
         * Opens InternalWebviewActivity after substituting the caller's token and user id into
         * placeholders in the url.
         */
        @JvmStatic
        fun openInternalWebview(
            context: Context?, url: String?, title: String?, userId: Int? = 0, sessionToken: String? = "",
            isCacheable: Boolean? = true, timeout: Int = 5
        ) {
            // As in openExternalUrl, only a non-null context that reports no webview feature takes
            // the error branch.
            if (context?.packageManager?.hasSystemFeature("android.software.webview") == false) {
                AlertHelper.showMessage(context as Activity, R.string.ef_error_null_cursor, 0)
            } else {
                val resolvedUrl: String?
                if (url != null) {
                    // Every "srx_session_token" in the url is replaced by sessionToken, with a
                    // null token treated as "". For example, "a?t=srx_session_token" with token
                    // "xy" becomes "a?t=xy".
                    val withToken = Pattern.compile("srx_session_token").matcher(url).replaceAll(sessionToken ?: "")
                    // This runs after the token swap. Every "srx_user_id" becomes
                    // userId.toString(), so the default 0 gives "0" and a null id gives "null".
                    resolvedUrl = withToken.replace("srx_user_id", userId.toString())
                } else resolvedUrl = url
                // The intent is always built, but it is started only when the check below passes.
                val intent = Intent(context, InternalWebviewActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", resolvedUrl)
                // is_cacheable and timeout default to true and 5 here. openDeepLink passes its own
                // values, false and 10 unless given.
                intent.putExtra("is_cacheable", isCacheable)
                intent.putExtra("timeout", timeout)
                // This checks the original url, not resolvedUrl. A null url gives null, which is
                // not true, so nothing starts.
                val isNotBlank: Boolean? = if (url != null) !url.isBlank() else null
                // Starts only for a non-blank url and a non-null context. Otherwise the call does
                // nothing and shows no message.
                if (isNotBlank == true && context != null) context.startActivity(intent)
            }
        }

        /**
         * Routes a link either into the app's router or into the internal webview.
         */
        @JvmStatic
        fun openDeepLink(context: Context, url: String, id: Int = 0, title: String = "", isCacheable: Boolean = false, timeout: Int = 10) {
            try {
                // Reads the "$deeplink_path" query parameter, with the dollar sign escaped in the
                // Kotlin string. For a url whose query is "$deeplink_path=post/5", the value is
                // "post/5", and that path rather than the whole url goes to RouterActivity.
                val deepLinkPath = UrlQuerySanitizer(url).getValue("\$deeplink_path")
                // A url without that parameter gives null and falls through to the webview with an
                // empty session token.
                if (deepLinkPath != null) openRouterActivity(context, deepLinkPath, id)
                else openInternalWebview(context, url, title, id, "", isCacheable, timeout)
            } catch (e: Exception) {
                // Any exception from parsing or routing is printed and then handled by the same
                // webview fallback.
                e.printStackTrace()
                // The fallback makes an exception inside openRouterActivity open the url in the
                // webview too.
                openInternalWebview(context, url, title, id, "", isCacheable, timeout)
            }
        }

        /**
         * Starts GroupActivity with each argument under its own "Extras…" key. openGroup reaches
         * this method too.
         */
        @JvmStatic
        fun openGroupActivity(
            context: Context, groupId: Int, alias: String?, name: String?, acronym: String?, schedule: String, contact: String?,
            address: String?, website: String?, accessCode: String?, referralCode: String?, about: String?
        ) {
            // Null string arguments are still put as extras, holding null.
            val intent = Intent(context, GroupActivity::class.java)
            intent.putExtra("ExtrasID", groupId)
            intent.putExtra("ExtrasAlias", alias)
            intent.putExtra("ExtrasName", name)
            intent.putExtra("ExtrasAcronym", acronym)
            intent.putExtra("ExtrasSchedule", schedule)
            intent.putExtra("ExtrasContact", contact)
            intent.putExtra("ExtrasAddress", address)
            intent.putExtra("ExtrasWebsite", website)
            intent.putExtra("ExtrasAccessCode", accessCode)
            intent.putExtra("ExtrasReferralCode", referralCode)
            intent.putExtra("ExtrasAbout", about)
            // The context must be non-null here, since it is a non-null parameter.
            context.startActivity(intent)
        }

        /**
         * The group picker's form (app.peltemex.GenericDrugClickListener): the group's photo url in the
         * sixth place, which may be null (sent as "").
         */
        @JvmStatic
        fun openGroup(
            context: Context, groupId: Int, alias: String?, name: String?, acronym: String?, imageUrl: String?, contact: String?,
            address: String?, website: String?, accessCode: String?, referralCode: String?, about: String?
        ) = openGroupActivity(context, groupId, alias, name, acronym, imageUrl ?: "", contact, address, website, accessCode, referralCode, about)

        /**
         * openPopupWebView under the name the Java link listeners call, with Kotlin's defaults mask
         * as they pass it (bit 8: isTermsOrPrivacy defaults to false, bit 16: timeout to 10).
         */
        @JvmStatic
        fun openLink(context: Context?, url: String?, title: String?, isTermsOrPrivacy: Boolean, timeout: Int, defaults: Int) =
            openPopupWebView(context, url, title, if (defaults and 8 != 0) false else isTermsOrPrivacy, if (defaults and 16 != 0) 10 else timeout)

        /**
         * Opens PopupWebViewActivity. openWebPage and openLink both reach it.
         */
        @JvmStatic
        fun openPopupWebView(context: Context?, url: String?, title: String?, isTermsOrPrivacy: Boolean = false, timeout: Int = 10) {
            // Uses the same webview feature test as the other web openers.
            if (context?.packageManager?.hasSystemFeature("android.software.webview") == false) {
                AlertHelper.showMessage(context as Activity, R.string.ef_error_null_cursor, 0)
            } else {
                // The screen starts only when NetworkHelper.isConnected reports a connection.
                // Otherwise the no-connection message shows instead.
                if (NetworkHelper.isConnected(context)) {
                    val intent = Intent(context, PopupWebViewActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", url)
                    intent.putExtra("timeout", timeout)
                    // ExtrasTNCPrivacyPolicy carries isTermsOrPrivacy. Through openLink, a
                    // defaults mask of 24 sets both bits and gives false with a timeout of 10.
                    intent.putExtra("ExtrasTNCPrivacyPolicy", isTermsOrPrivacy)
                    context?.startActivity(intent)
                } else AlertHelper.showMessage(context as Activity, R.string.error_internetconnection, 0)
            }
        }

        /**
         * Starts PostActivity with the post id under ExtrasID.
         */
        @JvmStatic
        fun openPostActivity(context: Context?, postId: Int?) {
            val intent = Intent(context, PostActivity::class.java)
            intent.putExtra("ExtrasID", postId)
            context?.startActivity(intent)
        }

        /**
         * Picks which profile screen to open and starts it, but only when online and when
         * profileId is not 0.
         */
        @JvmStatic
        fun openViewProfile(context: Context, profileId: Int, currentUserId: Int, role: String) {
            // An id of 0 also takes the else branch and shows the same connection message.
            if (NetworkHelper.isConnected(context) && profileId != 0) {
                // The view_profile event is logged before the screen opens, once per successful
                // call.
                AnalyticsLogger.logEvent("view_profile", mapOf(Pair("user_id", profileId)))
                // The branches are checked in order, so the user's own id wins over role. For
                // example, id 7 with current user 7 and role "page" still opens
                // ViewProfileActivity. Only another id with role "page" opens
                // ViewPageProfileActivity, and any other role falls to ViewProfileActivity.
                val intent = when {
                    (profileId == currentUserId) -> ViewProfileActivity.newIntent(profileId, context)
                    (role == "page") -> ViewPageProfileActivity.IntentBuilder.create(profileId, context)
                    else -> ViewProfileActivity.newIntent(profileId, context)
                }
                // From an Activity the screen starts for a result with request code 434, and from
                // any other Context it starts normally.
                if (context is Activity) context.startActivityForResult(intent, 434)
                else context.startActivity(intent)
            } else AlertHelper.showMessage(context as Activity, R.string.error_internetconnection, 0)
        }

        // The screens call the openers above under these names too.

        @JvmStatic
        fun openProfile(context: Context, profileId: Int, currentUserId: Int, role: String?) =
            openViewProfile(context, profileId, currentUserId, role ?: "")

        /**
         * A null role becomes "", so the call never takes the page-profile branch.
         */
        @JvmStatic
        fun openUserProfile(context: Context, profileId: Int, currentUserId: Int, role: String?) =
            openViewProfile(context, profileId, currentUserId, role ?: "")

        /**
         * The chat screen's form (the other user's id, photo and name): a user's profile, not a
         * page's (the photo and name are shown by the profile screen itself).
         */
        @JvmStatic
        fun openUserProfile(context: Context, profileId: Int, photoUrl: String?, name: String?) =
            openViewProfile(context, profileId, 0, "")

        /**
         * A null context makes this a no-op. Otherwise the url goes through openDeepLink with id
         * 0, isCacheable false and timeout 10.
         */
        @JvmStatic
        @JvmOverloads
        fun openUrl(context: Context?, url: String, title: String = "") {
            // @JvmOverloads gives Java a two-argument form where title is "".
            if (context != null) openDeepLink(context, url, 0, title)
        }

        @JvmStatic
        @JvmOverloads
        fun openWebView(context: Context?, url: String?, title: String?, userId: Int? = 0, sessionToken: String? = "") =
            openInternalWebview(context, url, title, userId, sessionToken)

        /**
         * Uses openPopupWebView's defaults: not the terms page, with a timeout of 10.
         */
        @JvmStatic
        fun openWebPage(context: Context?, url: String?, title: String?) = openPopupWebView(context, url, title)

        /**
         * The as? cast turns any Context that is not a FragmentActivity into null, and
         * addFragmentToPelteMex then returns without replacing anything.
         */
        @JvmStatic
        fun showFragment(activity: Context?, fragment: Fragment) =
            addFragmentToPelteMex(activity as? androidx.fragment.app.FragmentActivity, fragment)

        /**
         * Does the same as showFragment.
         */
        @JvmStatic
        fun openFragment(activity: Context?, fragment: Fragment) = showFragment(activity, fragment)

        /**
         * Shares the details of group [groupId] as text (the group screen's share button): its
         * name and acronym, what it is about, when and where it meets, how to reach it, and the
         * codes that let another user join it; empty details are left out.
         */
        @JvmStatic
        fun shareGroup(
            context: Context, groupId: Int, alias: String, name: String, acronym: String, schedule: String?,
            contact: String, address: String, website: String, accessCode: String, referralCode: String, about: String
        ) {
            // Only schedule can be null, and isNullOrBlank drops null, empty and whitespace-only
            // entries alike. For example, name "Club", acronym "" and about "Reading" give
            // "Club\nReading". groupId is not used in the text.
            val text = listOf(name, acronym, about, schedule, contact, address, website, accessCode, referralCode)
                .filter { !it.isNullOrBlank() }
                .joinToString("\n")
            // setType and putExtra return the same Intent, so the chain builds a single object.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, alias.ifEmpty { name })
                .putExtra(Intent.EXTRA_TEXT, text)
            // A null title gives the chooser no heading text.
            context.startActivity(Intent.createChooser(intent, null))
        }

        /**
         * In UTF-8, continuation bytes run from 0x80 to 0xBF, which is -128 to -65 as a signed
         * Byte. Only values above -65 are not continuation bytes, so 0x41 (65) gives true and 0xBF
         * (-65) gives false.
         */
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean {
            return value > -65
        }

        /** The Room converter of the cpd table's packages column (CpdDaoImpl): its JSON text back to the list. */
        @JvmStatic
        fun toStringList(value: String?): ArrayList<cpd.CpdEntity.Package>? = value?.let {
            // The anonymous TypeToken subclass keeps the ArrayList<Package> type argument at
            // runtime, so Gson builds Package objects rather than maps. A null input returns null
            // without calling Gson.
            com.google.gson.Gson().fromJson(it, object : com.google.gson.reflect.TypeToken<ArrayList<cpd.CpdEntity.Package>>() {}.type)
        }
    }
}
