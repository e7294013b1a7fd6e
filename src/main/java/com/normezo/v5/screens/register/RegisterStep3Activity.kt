/*
 * Runs a registration form where the user picks student or professional, ticks pharmacy roles,
 * names a school or company and sets a country, province and city. onCreate builds a per-screen
 * dependency component, takes the shared view model, location view model and two suggestion
 * adapters from it, and subscribes RxJava streams for errors, debounced school and company typing,
 * and loading states, all held in one CompositeDisposable that onDestroy disposes. onResume copies
 * the stored registration into the view model and widgets and reattaches listeners, and onPause
 * writes roles and the unemployed flag back and saves. Location fields open a picker whose choices
 * return through locationPickerCallback.
 */
package com.normezo.v5.screens.register

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import app.newsfeed.actions.DispatchingCallback
import app.newsfeed.actions.MultiScreenObserver

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem

import androidx.core.content.ContextCompat
import app.search.SearchType
import app.search.SilentErrorConsumer

import app.profile.edit.LocationPickerDialog
import app.profile.edit.LocationViewModel

import com.normezo.view.activity.BaseActivity

import app.inapp.DispatchingClickListener as BusinessNatureClickListener
import app.pickers.CountryClickListener

import app.model.AppError
import app.model.enums.ExperienceType
import app.validation.errors.ErrorCode

import app.register.CompanyItemClickListener
import app.register.PharmacistRoleCheckListener
import app.register.PharmacyAssistantCheckListener
import app.register.PharmacyOwnerCheckListener
import app.register.RegisterStep3ViewModel
import app.register.RoleCheckListener
import app.register.SchoolItemClickListener

import app.register.RegisterDetail as AppRegistration

import app.callbacks.ChangeCallback
import io.reactivex.internal.functions.Functions
import app.callbacks.ResultCallback
import app.callbacks.SearchStartCallback

import app.databinding.EditFormBinding

import app.groups3.ProfileClickListener

import app.newsfeed4.OrganizationListAdapter

import app.rx.ValueObservable
import app.rxtext.TextChangeObservable

import app.analytics.Analytics as AnalyticsHolder
import app.di2.AppComponent
import app.di3.ActivityHolder
import app.logging.AppUtils

import app.listeners.MainClickRouter
import app.listeners.ScreenClickListener
import app.listeners.SecondaryClickRouter
import app.listeners.TertiaryClickRouter
import app.listeners2.ActionClickListener
import app.listeners2.SecondaryClickListener
import app.event.scan.ClickDispatcher
import app.routing.UiCallback
import app.arch.CountryObserver
import ui.callbacks.DispatchListener

import app.checks.ManagerCheckListener
import app.errors.ErrorReporter
import app.forms.FieldClickListener
import app.handlers.CityClickHandler
import app.handlers.MessageHandler
import app.hooks.CompanyTextHook
import app.mappers.CompanyQueryMapper
import app.observers.AddressLineObserver
import app.rxhandlers.ErrorListConsumer
import app.rxhandlers.ErrorLogger
import app.rxhandlers.LoadingErrorLogger
import app.login.TextMapper
import app.searchers.CompanySearchConsumer
import app.watchers.WorkSuggestionsObserver

import dagger.internal.Preconditions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import app.di2.provideDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class RegisterStep3Activity : BaseActivity() {
    /**
     * Keyed by view id and filled only by findViewByIdCached; insertion order is kept but nothing
     * here depends on it.
     */
    val viewCache = LinkedHashMap<Int, View>()

    // Looks a view up once and keeps it for later calls; missing views are not cached.
    fun findViewByIdCached(id: Int): View? {
        // A view that was not found is not stored, so each later call for that id searches the
        // hierarchy again until the view exists.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Assigned in onCreate; any read before then, such as from a listener firing early, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registerStep3ViewModel: RegisterStep3ViewModel
    /** registerStep3ViewModel as app.screens.callbacks2.ScreenCallbackDispatcher names it. */
    val viewModel: RegisterStep3ViewModel get() = registerStep3ViewModel
    /**
     * Both lateinit view models and the two adapters come from the component built in onCreate, so
     * this state is only usable after onCreate has run.
     */
    lateinit var locationViewModel: LocationViewModel
    lateinit var schoolSuggestionAdapter: OrganizationListAdapter
    lateinit var workSuggestionAdapter: OrganizationListAdapter
    @JvmField
    var organization: Organization? = null

    /**
     * Passed to every LocationPickerDialog that openLocationPicker creates; it labels rows and
     * carries each pick back into the view model.
     */
    val locationPickerCallback = object : LocationPickerDialog.LocationPickerCallback {
        // Joins a fixed prefix, the type's code, the picked name and "_row"; for a code c and city
        // Lyon a City row gives "register_step_3_c_Lyon_row", and a null name leaves an empty
        // middle, as in "register_step_3_c__row".
        override fun resolveLabel(location: Location, type: LocationItem.LocationType): String {
            return "register_step_3_" + type.code + "_" + when (type) {
                LocationItem.LocationType.Country -> location.country?.name.orEmpty()
                LocationItem.LocationType.Province -> location.province.orEmpty()
                LocationItem.LocationType.City -> location.city.orEmpty()
            } + "_row"
        }

        // Stores the picked value and marks whether it lies in the organization's country.
        override fun onLocationSelected(location: Location, type: LocationItem.LocationType) {
            // All three branches compare only country names, but each first needs the
            // organization's own field for that level to be non-empty; with an organization in
            // country K and an empty province, picking a province in K still sets
            // organizationMatched to false.
            when (type) {
                LocationItem.LocationType.Country -> {
                    registerStep3ViewModel.setSelectedCountry(location.country?.name.orEmpty())
                    registerStep3ViewModel.organizationMatched = !organization?.location?.country?.name.isNullOrEmpty() && location.country?.name == organization?.location?.country?.name
                }

                LocationItem.LocationType.Province -> {
                    registerStep3ViewModel.setProvince(location.province.orEmpty())
                    registerStep3ViewModel.organizationMatched = !organization?.location?.province.isNullOrEmpty() && location.country?.name == organization?.location?.country?.name
                }

                LocationItem.LocationType.City -> {
                    registerStep3ViewModel.setCity(location.city.orEmpty())
                    registerStep3ViewModel.organizationMatched = !organization?.location?.city.isNullOrEmpty() && location.country?.name == organization?.location?.country?.name
                }
            }
            (findViewByIdCached(R.id.ti_student_country) as TextInputLayout).setError(null)
            (findViewByIdCached(R.id.ti_professional_country) as TextInputLayout).setError(null)
            (findViewByIdCached(R.id.ti_student_province) as TextInputLayout).setError(null)
            (findViewByIdCached(R.id.ti_professional_province) as TextInputLayout).setError(null)
            (findViewByIdCached(R.id.ti_student_city) as TextInputLayout).setError(null)
            (findViewByIdCached(R.id.ti_professional_city) as TextInputLayout).setError(null)
        }
    }

    /**
     * Resets the error text on all eleven input layouts of both forms, so it clears every field
     * whichever tab is showing.
     */
    fun clearInputErrors() {
        (findViewByIdCached(R.id.ti_school) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.til_educational_attainment) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_student_country) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_student_province) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_student_city) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_position) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_company_name) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_business_nature) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_professional_country) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_professional_province) as TextInputLayout).setError(null)
        (findViewByIdCached(R.id.ti_professional_city) as TextInputLayout).setError(null)
    }

    /**
     * Holds every RxJava subscription made in onCreate; onDestroy disposes it, which stops the
     * search and loading streams together.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * Builds the role list from widget state in a fixed order: pharmacist, owner, manager,
     * assistant, then student. With pharmacist and manager ticked and the professional tab
     * selected, the result is ["pharmacist", "pharmacy_manager"].
     */
    fun getSelectedRoles(): ArrayList<String> {
        val mySelectedRoles = ArrayList<String>()
        if ((findViewByIdCached(R.id.cb_pharmacist) as AppCompatCheckBox).isChecked) {
            mySelectedRoles.add("pharmacist")
        }
        if ((findViewByIdCached(R.id.cb_pharmacy_owner) as AppCompatCheckBox).isChecked) {
            mySelectedRoles.add("pharmacy_owner")
        }
        if ((findViewByIdCached(R.id.cb_pharmacy_manager) as AppCompatCheckBox).isChecked) {
            mySelectedRoles.add("pharmacy_manager")
        }
        if ((findViewByIdCached(R.id.cb_pharmacy_assistant) as AppCompatCheckBox).isChecked) {
            mySelectedRoles.add("pharmacy_assistant")
        }
        // The student radio adds to whatever checkboxes are ticked and does not replace them, so
        // one list can hold both student and professional roles.
        if ((findViewByIdCached(R.id.rb_student) as RadioButton).isChecked) {
            mySelectedRoles.add("pharmacy_student")
        }
        return mySelectedRoles
    }

    fun openLocationPicker(type: LocationItem.LocationType) {
        // A province needs a country first. The error goes to organizationSuggestionsState, which
        // onCreate routes to ErrorListConsumer instead of opening the dialog.
        if (type == LocationItem.LocationType.Province && registerStep3ViewModel.getSelectedCountry().isEmpty()) {
            registerStep3ViewModel.organizationSuggestionsState.onNext(listOf(AppError(ErrorCode.NoCountrySelected)))
        } else if (type == LocationItem.LocationType.City && (registerStep3ViewModel.getSelectedCountry().isEmpty() || registerStep3ViewModel.getProvince().isEmpty())) {
            registerStep3ViewModel.organizationSuggestionsState.onNext(listOf(AppError(ErrorCode.NoCountrySelected), AppError(ErrorCode.NoProvinceSelected)))
        } else {
            // The dialog starts from the values already stored in the view model, so reopening it
            // shows the previous choice.
            val locationPickerDialog = LocationPickerDialog(this,
                    locationViewModel, type, registerStep3ViewModel.getSelectedCountry(),
                    registerStep3ViewModel.getProvince(), registerStep3ViewModel.getCity(), true)
            // The callback is set before show() so that no pick can arrive without a listener.
            locationPickerDialog.listener = locationPickerCallback
            locationPickerDialog.show()
        }
    }

    /**
     * GONE rather than INVISIBLE removes these fields from the layout. onResume calls this with
     * the inverse of isStudent(), so a checked unemployed box hides the professional fields.
     */
    fun setProfessionalFieldsVisible(isVisible: Boolean) {
        (findViewByIdCached(R.id.ti_company_name) as TextInputLayout).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        (findViewByIdCached(R.id.ti_position) as TextInputLayout).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        (findViewByIdCached(R.id.ti_business_nature) as TextInputLayout).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        (findViewByIdCached(R.id.ti_professional_country) as TextInputLayout).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        (findViewByIdCached(R.id.ti_professional_province) as TextInputLayout).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        (findViewByIdCached(R.id.ti_professional_city) as TextInputLayout).setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Shows the professional form, hides the student form and sets both radios explicitly, so
     * nothing depends on a radio group to uncheck the other. rb_student's colour is set twice, and
     * the later void_black call decides the result.
     */
    fun selectProfessionalTab() {
        (findViewByIdCached(R.id.ll_professional_form) as LinearLayout).setVisibility(View.VISIBLE)
        (findViewByIdCached(R.id.ll_student_form) as LinearLayout).setVisibility(View.GONE)
        (findViewByIdCached(R.id.rb_student) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.void_black))
        (findViewByIdCached(R.id.rb_student) as RadioButton).setChecked(false)
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.color_primary))
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setChecked(true)
        (findViewByIdCached(R.id.rl_student) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.pale_white_lighter))
        (findViewByIdCached(R.id.rb_student) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.void_black))
        (findViewByIdCached(R.id.rl_professional) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.twilight_black))
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.winter_white))
    }

    /**
     * Mirror of selectProfessionalTab: the chosen row gets the twilight_black background with
     * winter_white text, and the other gets pale_white_lighter with void_black. rb_student's
     * color_primary is replaced by the later winter_white call.
     */
    fun selectStudentTab() {
        (findViewByIdCached(R.id.ll_professional_form) as LinearLayout).setVisibility(View.GONE)
        (findViewByIdCached(R.id.ll_student_form) as LinearLayout).setVisibility(View.VISIBLE)
        (findViewByIdCached(R.id.rb_student) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.color_primary))
        (findViewByIdCached(R.id.rb_student) as RadioButton).setChecked(true)
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.void_black))
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setChecked(false)
        (findViewByIdCached(R.id.rl_student) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.twilight_black))
        (findViewByIdCached(R.id.rb_student) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.winter_white))
        (findViewByIdCached(R.id.rl_professional) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.pale_white_lighter))
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setTextColor(ContextCompat.getColor(this, R.color.void_black))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any findViewByIdCached call, because a missing view
        // comes back null and the non-null casts below would then throw.
        val binding: EditFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_step_3)
        // Records one screen event with the Segment analytics library each time the activity is
        // created, with null properties.
        com.segment.analytics.Analytics.with(AnalyticsHolder.context).screen("screen_register_professional", null as com.segment.analytics.Properties?)
        AppUtils.debugLog("Analytics\n Tracked screen: screen_register_professional")
        // Builds a component for this activity from an ActivityHolder wrapping it and the
        // application-wide component, then pulls the view models, both adapters and the disposable
        // bag from it.
        val componentBuilder = AppComponent.AppComponentBuilder()
        componentBuilder.appModule = ActivityHolder(this)
        componentBuilder.componentModule = NormeZo.fromActivity(this).component
        val appComponent: AppComponent = componentBuilder.build()
        registerStep3ViewModel = appComponent.sharedViewModelProvider.get()
        locationViewModel = appComponent.createActivityViewModel()
        // The same provider is called twice, and the school and work adapters are told apart only
        // by the organizationType that onResume sets.
        schoolSuggestionAdapter = appComponent.provideUiHelper()
        workSuggestionAdapter = appComponent.provideUiHelper()
        val disposableBag = appComponent.appModule.provideDisposable()
        // Throws NullPointerException at once if the component gave no bag, instead of failing
        // later at the first disposable.add.
        Preconditions.checkNotNull(disposableBag)
        disposable = disposableBag
        binding.setViewModel(registerStep3ViewModel)
        // A lifecycle owner lets the data-bound layout observe the view model's LiveData and
        // refresh itself when it changes.
        binding.setLifecycleOwner(this)
        setSupportActionBar(findViewByIdCached(R.id.toolbar_action_bar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(getString(R.string.registration_step_3))
        (findViewByIdCached(R.id.text_view_subtitle) as TextView?)?.setText(getString(R.string.registration_title_profile))
        // Each LambdaObserver takes onNext, onError, an empty onComplete and an empty onSubscribe,
        // and adding it to the bag lets onDestroy end it.
        val loadingErrorObserver = LambdaObserver(MessageHandler(9, this), ErrorLogger(5), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        registerStep3ViewModel.loadingError.subscribe(loadingErrorObserver)
        disposable.add(loadingErrorObserver)
        // Validation errors from openLocationPicker and elsewhere arrive here as lists of
        // AppError; SilentErrorConsumer handles failures of the stream itself.
        val inputErrorsObserver = LambdaObserver(ErrorListConsumer(7, this), SilentErrorConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        registerStep3ViewModel.organizationSuggestionsState.subscribe(inputErrorsObserver)
        disposable.add(inputErrorsObserver)
        (findViewByIdCached(R.id.actv_school) as AutoCompleteTextView).setOnClickListener(ProfileClickListener(7, this))
        // doOnNext runs on every text change before the debounce, while the search consumer sees
        // only the value left after 500 ms with no further change; typing "ab" in quick succession
        // and pausing gives one search for "ab".
        val schoolQueries = TextChangeObservable(findViewByIdCached(R.id.actv_school) as AutoCompleteTextView).ValueObservableInner().map(
                TextMapper(4))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchStartCallback(12, this))
                .debounce(500L, TimeUnit.MILLISECONDS)
        val schoolSearchObserver = LambdaObserver(CompanySearchConsumer(14, this), SearchType(3), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        schoolQueries.subscribe(schoolSearchObserver)
        disposable.add(schoolSearchObserver)
        // Same pipeline as the school field but with its own mapper, pre-debounce hook and a
        // separate consumer instance for the company field.
        val companyQueries = TextChangeObservable(findViewByIdCached(R.id.actv_company_name) as AutoCompleteTextView).ValueObservableInner().map(
                CompanyQueryMapper(2))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(CompanyTextHook(8, this))
                .debounce(500L, TimeUnit.MILLISECONDS)
        val companySearchObserver = LambdaObserver(CompanySearchConsumer(10, this), ErrorLogger(5), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        companyQueries.subscribe(companySearchObserver)
        disposable.add(companySearchObserver)
        // The education and work loading streams switch to the main thread before their observers
        // run, so the observers can touch views.
        val educationLoadingObserver = LambdaObserver(DispatchListener(10, this), LoadingErrorLogger(4), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        registerStep3ViewModel.educationLoading.observeOn(AndroidSchedulers.mainThread()).subscribe(educationLoadingObserver)
        disposable.add(educationLoadingObserver)
        val workLoadingObserver = LambdaObserver(WorkSuggestionsObserver(8, this), LoadingErrorLogger(4), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        registerStep3ViewModel.workLoading.observeOn(AndroidSchedulers.mainThread()).subscribe(workLoadingObserver)
        disposable.add(workLoadingObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes after super.onDestroy(), which ends every subscription made in onCreate;
        // LiveData observers end on their own with this lifecycle.
        disposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The view model's list is cleared and refilled rather than replaced, so anything holding
        // that list instance sees the new roles.
        val selectedRoles = getSelectedRoles()
        registerStep3ViewModel.selectedRoles.clear()
        registerStep3ViewModel.selectedRoles.addAll(selectedRoles)
        registerStep3ViewModel.unemployed.setValue((findViewByIdCached(R.id.cb_currently_unemployed) as AppCompatCheckBox).isChecked)
        // save() runs last, after roles and the unemployed flag are copied from the widgets, so it
        // stores what is on screen when the activity pauses.
        registerStep3ViewModel.save()
    }

    override fun onResume() {
        super.onResume()
        // Countries are requested again on every resume, not only the first.
        locationViewModel.loadCountries()
        val appRegistration: AppRegistration = registerStep3ViewModel.registrationRepository.getRegistration()
        registerStep3ViewModel.selectedRoles.clear()
        // A registration with no stored roles leaves the list empty, so neither user-type branch
        // below runs and userType keeps its earlier value.
        registerStep3ViewModel.selectedRoles.addAll(appRegistration.selectedRoles ?: emptyList())
        // The student check comes first, so a list holding pharmacy_student and any professional
        // role is treated as student only.
        if (registerStep3ViewModel.selectedRoles.contains("pharmacy_student")) {
            registerStep3ViewModel.setUserType("student")
            val name: String? = appRegistration.organization?.name
            registerStep3ViewModel.setPharmacyName(name ?: "")
            val educationName: String = appRegistration.recentEducation ?: ""
            // Set only on change, so the LiveData and its observers get no repeated value when
            // nothing changed.
            if (registerStep3ViewModel.educationalAttainment.value != educationName) {
                registerStep3ViewModel.educationalAttainment.setValue(educationName)
            }
        } else if (registerStep3ViewModel.selectedRoles.any { input ->
                    input == "pharmacist" || input == "pharmacy_manager" || input == "pharmacy_owner" || input == "pharmacy_assistant"
                }) {
            registerStep3ViewModel.setUserType("professional")
            val name2: String? = appRegistration.organization?.name
            registerStep3ViewModel.setCompanyName(name2 ?: "")
            val position: String = appRegistration.organization?.position ?: ""
            if (registerStep3ViewModel.position.value != position) {
                registerStep3ViewModel.position.setValue(position)
            }
            val nature: String? = appRegistration.organization?.businessNature
            registerStep3ViewModel.setAddressLine(nature ?: "")
            // Only true counts here: a null isStudent clears the unemployed flag.
            registerStep3ViewModel.unemployed.setValue(appRegistration.isStudent == true)
        }
        // Location is restored for both user types and always comes from the organization; missing
        // parts become empty strings, which openLocationPicker then treats as not selected.
        registerStep3ViewModel.setSelectedCountry(appRegistration.organization?.location?.country?.name.orEmpty())
        registerStep3ViewModel.setProvince(appRegistration.organization?.location?.province.orEmpty())
        registerStep3ViewModel.setCity(appRegistration.organization?.location?.city.orEmpty())
        schoolSuggestionAdapter.organizationType = ExperienceType.EDUCATION
        workSuggestionAdapter.organizationType = ExperienceType.WORK
        (findViewByIdCached(R.id.tiet_student_country) as TextInputEditText).setOnClickListener(CountryClickListener(9, this))
        (findViewByIdCached(R.id.tiet_student_province) as TextInputEditText).setOnClickListener(SecondaryClickRouter(10, this))
        (findViewByIdCached(R.id.tiet_student_city) as TextInputEditText).setOnClickListener(TertiaryClickRouter(11, this))
        (findViewByIdCached(R.id.tiet_educational_attainment) as TextInputEditText).setOnClickListener(ScreenClickListener(8, this))
        (findViewByIdCached(R.id.tiet_professional_country) as TextInputEditText).setOnClickListener(FieldClickListener(5, this))
        (findViewByIdCached(R.id.tiet_professional_province) as TextInputEditText).setOnClickListener(MainClickRouter(7, this))
        (findViewByIdCached(R.id.tiet_professional_city) as TextInputEditText).setOnClickListener(CityClickHandler(7, this))
        (findViewByIdCached(R.id.tiet_business_nature) as TextInputEditText).setOnClickListener(BusinessNatureClickListener(9, this))
        (findViewByIdCached(R.id.actv_school) as AutoCompleteTextView).setAdapter(schoolSuggestionAdapter)
        (findViewByIdCached(R.id.actv_school) as AutoCompleteTextView).setOnItemClickListener(SchoolItemClickListener(this))
        (findViewByIdCached(R.id.actv_company_name) as AutoCompleteTextView).setAdapter(workSuggestionAdapter)
        (findViewByIdCached(R.id.actv_company_name) as AutoCompleteTextView).setOnItemClickListener(CompanyItemClickListener(this))
        // Later roles can undo earlier ones. For ["pharmacist", "pharmacy_assistant"], the
        // pharmacist step ticks pharmacist and unticks and disables assistant, then the assistant
        // step ticks assistant (still disabled) and unticks and disables pharmacist, owner and
        // manager.
        for (role in registerStep3ViewModel.selectedRoles) {
            // On the first resume no check listeners are attached while this loop runs; on later
            // resumes, those set by the previous onResume are attached and fire.
            if (role == "pharmacist") {
                (findViewByIdCached(R.id.cb_pharmacist) as AppCompatCheckBox).setChecked(true)
                (findViewByIdCached(R.id.cb_pharmacy_assistant) as AppCompatCheckBox).setChecked(false)
                (findViewByIdCached(R.id.cb_pharmacy_assistant) as AppCompatCheckBox).setEnabled(false)
            } else if (role == "pharmacy_owner") {
                (findViewByIdCached(R.id.cb_pharmacy_owner) as AppCompatCheckBox).setChecked(true)
            } else if (role == "pharmacy_manager") {
                (findViewByIdCached(R.id.cb_pharmacy_manager) as AppCompatCheckBox).setChecked(true)
            } else if (role == "pharmacy_assistant") {
                (findViewByIdCached(R.id.cb_pharmacy_assistant) as AppCompatCheckBox).setChecked(true)
                (findViewByIdCached(R.id.cb_pharmacist) as AppCompatCheckBox).setEnabled(false)
                (findViewByIdCached(R.id.cb_pharmacist) as AppCompatCheckBox).setChecked(false)
                (findViewByIdCached(R.id.cb_pharmacy_owner) as AppCompatCheckBox).setEnabled(false)
                (findViewByIdCached(R.id.cb_pharmacy_owner) as AppCompatCheckBox).setChecked(false)
                (findViewByIdCached(R.id.cb_pharmacy_manager) as AppCompatCheckBox).setEnabled(false)
                (findViewByIdCached(R.id.cb_pharmacy_manager) as AppCompatCheckBox).setChecked(false)
            }
        }
        (findViewByIdCached(R.id.actv_school) as AutoCompleteTextView).setText(registerStep3ViewModel.getPharmacyName())
        (findViewByIdCached(R.id.tiet_educational_attainment) as TextInputEditText).setText(registerStep3ViewModel.getWorkplaceName())
        (findViewByIdCached(R.id.actv_company_name) as AutoCompleteTextView).setText(registerStep3ViewModel.getCompanyName())
        (findViewByIdCached(R.id.tiet_business_nature) as TextInputEditText).setText(registerStep3ViewModel.getAddressLine())
        (findViewByIdCached(R.id.tiet_position) as TextInputEditText).setText(registerStep3ViewModel.getCountry())
        (findViewByIdCached(R.id.cb_currently_unemployed) as AppCompatCheckBox).setChecked(registerStep3ViewModel.isStudent())
        // Follows the view model's isStudent() value, which the unemployed checkbox just above was
        // set from.
        setProfessionalFieldsVisible(!registerStep3ViewModel.isStudent())
        (findViewByIdCached(R.id.cb_pharmacist) as AppCompatCheckBox).setOnCheckedChangeListener(PharmacyAssistantCheckListener(this))
        (findViewByIdCached(R.id.cb_pharmacy_owner) as AppCompatCheckBox).setOnCheckedChangeListener(RoleCheckListener(this))
        (findViewByIdCached(R.id.cb_pharmacy_manager) as AppCompatCheckBox).setOnCheckedChangeListener(ManagerCheckListener(1, this))
        (findViewByIdCached(R.id.cb_pharmacy_assistant) as AppCompatCheckBox).setOnCheckedChangeListener(PharmacistRoleCheckListener(this))
        (findViewByIdCached(R.id.cb_currently_unemployed) as AppCompatCheckBox).setOnCheckedChangeListener(PharmacyOwnerCheckListener(this))
        (findViewByIdCached(R.id.rb_student) as RadioButton).setOnClickListener(ActionClickListener(6, this))
        (findViewByIdCached(R.id.rb_professional) as RadioButton).setOnClickListener(SecondaryClickListener(9, this))
        (findViewByIdCached(R.id.btn_submit) as MaterialButton).setOnClickListener(ClickDispatcher(6, this))
        // These LiveData observers are bound to this activity's lifecycle, so they receive values
        // only while it is started and are removed on destroy.
        registerStep3ViewModel.countryInput.observe(this, ChangeCallback(7, this))
        registerStep3ViewModel.provinceInput.observe(this, DispatchingCallback(8, this))
        registerStep3ViewModel.cityInput.observe(this, UiCallback(6, this))
        registerStep3ViewModel.addressLineInput.observe(this, AddressLineObserver(11, this))
        registerStep3ViewModel.educationSuggestions.observe(this, ResultCallback(10, this))
        registerStep3ViewModel.workSuggestions.observe(this, WorkSuggestionsObserver(9, this))
        registerStep3ViewModel.isSearching.observe(this, MultiScreenObserver(6, this))
        registerStep3ViewModel.userType.observe(this, CountryObserver(9, this))
    }

    /** The Java listeners read these: the flags value they pass on, and the cached view lookup under their name. */
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /** The cached view lookup under the name the province observer (DispatchingCallback kind 8) calls. */
    fun findCachedViewById(id: Int): View? = findViewByIdCached(id)
}
