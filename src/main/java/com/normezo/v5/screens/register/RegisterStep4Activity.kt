/*
 * Runs the fourth registration step, where the user enters a verification code sent to the email
 * address or mobile number cached by earlier steps, and receives the callbacks of the group
 * dialogs. onCreate injects dependencies first, sets the toolbar and subtitle by account type,
 * places a fresh PinCodeView in the verification layout, and seeds viewModel.initData with the
 * cached contact. Results come back through LiveData observers: success and verified events open
 * RegistrationCompleteActivity with a verified flag, loading toggles the verify button, errors
 * open ErrorDialogs, and a sent code locks the mobile field. Group dialog callbacks forward to
 * groupViewModel, and views are read through the id cache in findCachedViewById.
 */
package com.normezo.v5.screens.register

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.analytics.Analytics as AnalyticsTracker
import app.repository.AppCache
import di.DaggerActivityComponent
import modules.ActivityModule
import app.utils.ErrorMessenger as ErrorDialogs
import app.validation.errors.ErrorCode as ErrorType
import app.model.AppError
import app.di.SingleUseValue as Event
import app.groups3.GroupJoinDialog
import app.groups3.GroupListDialog
import app.groups3.GroupListViewModel
import app.groups3.GroupSelectDialog
import app.groups3.GroupSelectionDialog
import app.model.enums.ProfileContactType
import app.register.RegisterStep4ViewModel
import app.register.VerifyContinueClickListener
import app.register.VerifyPinClickListener
import app.ui.util.NetworkUtils
import app.web.PinCodeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.NormeZo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * One instance is the listener for the pin view and for all four group dialog types, so each
 * dialog reports straight back to this activity.
 */
class RegisterStep4Activity : AppCompatActivity(), PinCodeView.PinCompleteListener, GroupListDialog.Listener,
    GroupJoinDialog.Listener, GroupSelectDialog.Listener, GroupSelectionDialog.Listener {

    /**
     * Every cache read and write in this activity, including the user lookups in onBackPressed and
     * onOptionsItemSelected, goes through this field.
     */
    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var viewModel: RegisterStep4ViewModel

    @Inject
    lateinit var groupViewModel: GroupListViewModel

    /**
     * Disposed in onDestroy; after that, RxJava disposes at once anything added to it.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * These three are lateinit with no assignment in this class, so reading one before it is set
     * throws; groupSwitchDialog avoids that with an isInitialized check.
     */
    lateinit var groupListDialog: GroupListDialog
    lateinit var groupJoinDialog: GroupJoinDialog
    lateinit var groupSelectDialog: GroupSelectDialog
    /** The join dialog while it exists, as app.screens.callbacks2.ScreenCallbackDispatcher kind 8 shows its loading state. */
    val groupSwitchDialog: GroupJoinDialog? get() = if (::groupJoinDialog.isInitialized) groupJoinDialog else null

    /**
     * Reset to false whenever the view model reports that a code was sent.
     */
    private var isEditingMobileNumber = false

    /**
     * Keyed by view id and holding only views that were found, so an id with no view is searched
     * again on every call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        const val UNSET_FLAG = 0
    }

    /**
     * The repository's current group is set before groupSwitched changes, so observers notified by
     * that assignment already see the new group.
     */
    override fun onGroupSwitched(response: GroupResponse) {
        AnalyticsTracker.logEvent("group_switch", mapOf("group_id" to response.id))
        groupViewModel.groupRepository.setCurrentGroup(response)
        groupViewModel.groupSwitched.value = Event(response)
    }

    override fun onCancelled() {
        groupViewModel.setDialogVisible(false)
    }

    // Enables or locks the mobile number field and tints it accordingly
    fun setMobileNumberEditable(editable: Boolean) {
        // The same colour goes to the number and the country code: void_black while editable,
        // pale_white while locked.
        val color = ContextCompat.getColor(this, if (editable) R.color.void_black else R.color.pale_white)
        findCachedViewById(R.id.include_mobile_number_confirmation)!!
            .findViewById<TextInputEditText>(R.id.tiet_mobile_number).isEnabled = editable
        findCachedViewById(R.id.include_mobile_number_confirmation)!!
            .findViewById<TextInputEditText>(R.id.tiet_mobile_number).setTextColor(color)
        findCachedViewById(R.id.include_mobile_number_confirmation)!!
            .findViewById<TextView>(R.id.tv_country_code).setTextColor(color)
    }

    /**
     * The cached registration info is saved before the view model moves on.
     */
    override fun onSkipGroupList() {
        val registrationInfo = appCacheRepository.getPreferencesSettings()
        appCacheRepository.setPreferences(registrationInfo)
        // onSkipGroupJoin runs the same cache steps and this same call, so skipping from either
        // dialog ends the same way.
        groupViewModel.skipGroupSelection()
    }

    override fun onJoinGroup(response: GroupResponse) {
        groupViewModel.joinGroup(response)
    }

    override fun onSearchGroups() {
        groupViewModel.searchGroups()
    }

    /**
     * With neither view model loading, the screen is popped and then, only if a user is cached, an
     * EMAIL account opens the complete screen with its email-verified flag and a MOBILE account
     * calls finish; with no cached user, back only pops.
     */
    override fun onBackPressed() {
        // Back is ignored while a request is running
        if (groupViewModel.isLoading.value != true) {
            if (viewModel.isLoading.value != true) {
                super.onBackPressed()
                val user = appCacheRepository.getUser(true)
                if (user != null) {
                    when (appCacheRepository.getPreferencesSettings().accountType) {
                        ProfileContactType.EMAIL -> {
                            val intent = Intent(this, RegistrationCompleteActivity::class.java)
                            intent.putExtra("ExtrasIsAccountVerified", user.isEmailVerified)
                            startActivity(intent)
                        }
                        ProfileContactType.MOBILE -> finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_step_4)
        // Injection has to come before the appCacheRepository read below, because the lateinit
        // fields are empty until inject runs.
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)

        val registrationInfo = appCacheRepository.getPreferencesSettings()
        val contactType = registrationInfo.accountType

        setSupportActionBar(findCachedViewById(R.id.toolbar_action_bar) as Toolbar?)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.registration_step_4)
        (findCachedViewById(R.id.text_view_subtitle) as TextView?)?.text = when (contactType) {
            ProfileContactType.EMAIL -> getString(R.string.registration_step_4_sub_title)
            ProfileContactType.MOBILE -> getString(R.string.registration_step_4_sub_title_mobile_number)
        }

        // The pin layout is cleared before the new view is added, so it holds exactly one
        // PinCodeView, whose completion calls onPinComplete here.
        val pinCodeView = PinCodeView(this)
        pinCodeView.buildPinFields()
        pinCodeView.listener = this
        findCachedViewById(R.id.include_verification)!!
            .findViewById<LinearLayout>(R.id.layout_custom_pin_code).removeAllViews()
        findCachedViewById(R.id.include_verification)!!
            .findViewById<LinearLayout>(R.id.layout_custom_pin_code).addView(pinCodeView)

        // Registered before initData is set below; LiveData holds the value and hands the loginID
        // to the field once the activity is started.
        viewModel.initData.observe(this) { contactInfo ->
            findCachedViewById(R.id.include_mobile_number_confirmation)!!
                .findViewById<TextInputEditText>(R.id.tiet_mobile_number).setText(contactInfo.loginID)
        }
        val cachedInfo = appCacheRepository.getPreferencesSettings()
        val cachedContactType = cachedInfo.accountType
        val contact = when (cachedContactType) {
            ProfileContactType.EMAIL -> cachedInfo.email
            // A missing mobile number becomes an empty string, so InitData always gets a non-null
            // contact.
            ProfileContactType.MOBILE -> cachedInfo.mobileNumber ?: ""
        }
        viewModel.initData.value = RegisterStep4ViewModel.InitData(cachedContactType, contact)

        // RegistrationCompleteActivity's verify button sets this extra to true; for an email
        // account that flag skips the automatic send, and a mobile account never gets one here, so
        // its code is only sent from the confirm or resend buttons.
        val isUserVerifying = intent.getBooleanExtra("ExtrasIsUserVerifying", false)
        if (!isUserVerifying && registrationInfo.accountType == ProfileContactType.EMAIL) {
            viewModel.sendVerificationCode(false)
        }

        // The account is made: the result screen says whether its address is verified.
        viewModel.registrationSuccess.observe(this) { result ->
            val intent = Intent(this, RegistrationCompleteActivity::class.java)
            intent.putExtra("ExtrasIsAccountVerified", result.isEmailVerified)
            startActivity(intent)
        }
        // A later verification of the address went through.
        viewModel.emailVerifiedEvent.observe(this) { verified ->
            val intent = Intent(this, RegistrationCompleteActivity::class.java)
            intent.putExtra("ExtrasIsAccountVerified", verified)
            startActivity(intent)
        }
        // The verify button stays disabled while a verification request is loading, which blocks a
        // second submit.
        viewModel.isLoading.observe(this) { isLoading ->
            findCachedViewById(R.id.include_verification)!!
                .findViewById<MaterialButton>(R.id.btn_verify_now).isEnabled = !isLoading
        }
        viewModel.errorEvent.observe(this) { error ->
            ErrorDialogs.showError(this, error)
        }
        // Once a code is sent the number is locked again, so the number on screen matches the one
        // the code went to.
        viewModel.verificationCodeSent.observe(this) {
            isEditingMobileNumber = false
            setMobileNumberEditable(false)
        }

        groupViewModel.isLoading.observe(this) { }
        groupViewModel.groups.observe(this) { }
        groupViewModel.joinedGroup.observe(this) { }
        groupViewModel.groupJoinRequested.observe(this) { }
        groupViewModel.groupSwitchCompleted.observe(this) { }
        groupViewModel.showGroupList.observe(this) { }
        groupViewModel.showJoinDialog.observe(this) { }
        groupViewModel.showSelectDialog.observe(this) { }
        groupViewModel.showSelectionDialog.observe(this) { }
        groupViewModel.error.observe(this) { error -> ErrorDialogs.showError(this, error) }
        groupViewModel.groupStepFinished.observe(this) { }

        // Resend and confirm both pass true, while the automatic send in onCreate passes false.
        findCachedViewById(R.id.include_verification)!!.findViewById<MaterialButton>(R.id.btn_resend_code)
            .setOnClickListener { viewModel.sendVerificationCode(true) }
        // Both verify listeners get this activity and the isUserVerifying flag read above.
        findCachedViewById(R.id.include_verification)!!.findViewById<MaterialButton>(R.id.btn_verify_now)
            .setOnClickListener(VerifyPinClickListener(this, isUserVerifying))
        findCachedViewById(R.id.include_verification)!!.findViewById<MaterialButton>(R.id.btn_verify_later)
            .setOnClickListener(VerifyContinueClickListener(this, isUserVerifying))
        findCachedViewById(R.id.include_mobile_number_confirmation)!!
            .findViewById<MaterialButton>(R.id.btn_edit_mobile_number)
            .setOnClickListener { setMobileNumberEditable(true) }
        findCachedViewById(R.id.include_mobile_number_confirmation)!!
            .findViewById<MaterialButton>(R.id.btn_confirm)
            .setOnClickListener { viewModel.sendVerificationCode(true) }
        findCachedViewById(R.id.include_mobile_number_confirmation)!!
            .findViewById<MaterialButton>(R.id.btn_save)
            .setOnClickListener { setMobileNumberEditable(false) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Home opens the complete screen for any cached user, mobile accounts included, with the flag
     * taken from the account type: EMAIL uses isEmailVerified, anything else
     * isMobileNumberVerified; the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val user = appCacheRepository.getUser(true)
            if (user != null) {
                val contactType = appCacheRepository.getPreferencesSettings().accountType
                val intent = Intent(this, RegistrationCompleteActivity::class.java)
                intent.putExtra(
                    "ExtrasIsAccountVerified",
                    if (contactType == ProfileContactType.EMAIL) user.isEmailVerified else user.isMobileNumberVerified
                )
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no connection, no join request is made and a NetworkError dialog is shown instead.
     */
    override fun onCodeEntered(groupId: Int, code: String) {
        if (NetworkUtils.isConnected(this)) {
            groupViewModel.joinGroupWithCode(groupId, code, true)
        } else {
            ErrorDialogs.show(this, AppError(ErrorType.NetworkError))
        }
    }

    override fun onSkipGroupJoin() {
        val registrationInfo = appCacheRepository.getPreferencesSettings()
        appCacheRepository.setPreferences(registrationInfo)
        groupViewModel.skipGroupSelection()
    }

    override fun onRequestToJoin(response: GroupResponse) {
        groupViewModel.joinGroup(response)
    }

    override fun onPinComplete() {}

    // Looks a view up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        // For example, the first call for R.id.toolbar_action_bar finds the view and stores it,
        // and later calls return that stored view without searching the layout again.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDismiss() {}

    override fun onClosed() {}

    // The Java click listeners of this screen (app.ui.callbacks3.ItemClickListener, app.ui.TypedClickListener,
    // app.callbacks.ScreenCallback) use these names.
    fun setEditMode(editable: Boolean) = setMobileNumberEditable(editable)

    fun findCachedView(id: Int): View? = findCachedViewById(id)
}
