/*
 * Hosts the profile editing screen: a list adapter shows the user, organizations and interests
 * from a view model, and taps in that list reach the activity through one listener that logs an
 * analytics event and opens the matching section editor for a result. The view model is loaded in
 * onResume with the cached user's id, and the swipe refresh asks it to fetch again. Each
 * successful editor result shows a success toast and sets that section's bit in a mask. The
 * activity then returns the mask to its own caller.
 */
package com.normezo.v5.screens.main.others.profile.edit

import app.education.EducationPresenter
import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.post.ui.ToolbarActivity
import com.peldalix.normezo.entity.http.response.user.User
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.ActivityViewProfileBinding
import app.di2.AppComponent
import app.model.enums.ProfileSection
import app.di.SingleUseValue
import app.validation.ActivitySetup
import app.di3.ActivityHolder
import app.profile.edit.EditInterestViewModel
import app.profile.edit.UserActionListener
import adapter.ProfileAdapter
import app.repository.AppCache
import app.ui.util.ToastUtils

class EditProfileActivity : ToolbarActivity() {

    /**
     * The four lateinit fields are set in onCreate before variableHandler reads them, so touching
     * them earlier throws.
     */
    lateinit var editProfileViewModel: EditInterestViewModel
    lateinit var editReusableAdapter: ProfileAdapter
    lateinit var binding: ActivityViewProfileBinding
    lateinit var appCache: AppCache

    /**
     * Exposed as a plain field to Java callers; the adapter receives this listener and calls it
     * for each section action.
     */
    @JvmField
    val sectionListener = object : UserActionListener {
        // Sends the current interests, or an empty list when none are loaded, through
        // interestsResult; the observer in variableHandler then opens the interest editor.
        override fun onCancel() {
            val profile = editProfileViewModel.interests.value
            val list = (profile ?: emptyList())
            editProfileViewModel.interestsResult.value = SingleUseValue(list)
        }

        override fun onSaveClicked() {

            val map = hashMapOf<String, String>()
            map["form"] = "general_information"
            Analytics.Events.trackEventWithParams("general_information", map)

            // The same EditAboutActivity handles both the general and the about section; the
            // key_type extra selects which one, and the request code selects which bit is set on
            // return.
            val intent = Intent(this@EditProfileActivity, EditAboutActivity::class.java)
            intent.putExtra("key_type", "general")
            startActivityForResult(intent, ProfileSection.General.value)
        }

        override fun onStart() {
        }

        override fun onFinished() {

            val map = hashMapOf<String, String>()
            map["form"] = "education_details"
            Analytics.Events.trackEventWithParams("education", map)
            //navigate to fill in education details
            startActivityForResult(Intent(this@EditProfileActivity, EditEducationActivity::class.java), ProfileSection.Education.value)
        }

        // Opens the work editor under the Work request code, so a successful result sets the Work
        // bit.
        override fun onError() {

            val map = hashMapOf<String, String>()
            map["form"] = "work_details"
            Analytics.Events.trackEventWithParams("work_experience", map)
            //navigate to fill in work details
            startActivityForResult(Intent(this@EditProfileActivity, EditWorkActivity::class.java), ProfileSection.Work.value)
        }

        override fun onStop() {

            val map = hashMapOf<String, String>()
            map["form"] = "about_me"
            Analytics.Events.trackEventWithParams("about_me_form", map)

            //edit the about section
            val intent = Intent(this@EditProfileActivity, EditAboutActivity::class.java)
            intent.putExtra("key_type", "about")
            startActivityForResult(intent, ProfileSection.About.value)
        }

        override fun onLoading() {

        }

        // Copies the user into extras so the basic editor can show them. Nullable fields become
        // empty strings, and types are joined with commas, so a user with types a and b sends
        // "a,b".
        override fun onUserLoaded(user: User) {

            val map = hashMapOf<String, String>()
            map["form"] = "basic"
            Analytics.Events.trackEventWithParams("basic_form", map)

            //user is asking to enter basic info
            val intent = Intent(this@EditProfileActivity, EditBasicProfileActivity::class.java)
            intent.putExtra("ExtrasID", user.id)
            intent.putExtra("ExtrasEmail", user.email)
            intent.putExtra("ExtrasFirstName", user.firstName)
            intent.putExtra("ExtrasMiddleName", user.middleName)
            intent.putExtra("ExtrasLastName", user.lastName)
            intent.putExtra("ExtrasMobileNumber", user.mobile)
            intent.putExtra("ExtrasCountry", user.country.orEmpty())
            intent.putExtra("ExtrasProvince", user.province.orEmpty())
            intent.putExtra("ExtrasCity", user.city.orEmpty())
            intent.putExtra("ExtrasDisplayPhoto", user.displayPhoto?.url.orEmpty())
            intent.putExtra("ExtrasUserTypes", user.types?.joinToString(",").orEmpty())
            startActivityForResult(intent, ProfileSection.Basic.value)
        }

        // The save, update, select and change callbacks do nothing on this screen.
        override fun onUserSaved(user: User) {

        }

        override fun onUserUpdated(user: User) {

        }

        override fun onUserSelected(user: User) {

        }

        override fun onUserChanged(user: User, dirty: Boolean) {

        }

    }


    companion object {
        /**
         * Starting value of the edited section mask: no bits set.
         */
        const val NO_SECTIONS = 0b0
    }

    /**
     * Bit mask of sections saved in this session: bit n is set when the editor for the section
     * whose value is n returns OK.
     */
    private var editedSections: Int = NO_SECTIONS

    /**
     * Sends the toolbar up button through the back path and returns true to mark it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed editor leaves the mask and the result already set unchanged.
        if (resultCode != Activity.RESULT_OK) {

            return
        }

        when (requestCode) {
            ProfileSection.Basic.value -> {
                ToastUtils.show(this, R.string.all_success, Toast.LENGTH_LONG)

                // Sets this section's bit without clearing others; for example, a section value of
                // 2 ORs in 0b100, so a mask of 0b10 becomes 0b110.
                editedSections = editedSections or (0x01 shl ProfileSection.Basic.value)
            }
            ProfileSection.About.value -> {

                ToastUtils.show(this, R.string.all_success, Toast.LENGTH_LONG)

                editedSections = editedSections or (0x01 shl ProfileSection.About.value)
            }
            ProfileSection.General.value -> {

                ToastUtils.show(this, R.string.all_success, Toast.LENGTH_LONG)

                editedSections = editedSections or (0x01 shl ProfileSection.General.value)
            }
            ProfileSection.Work.value -> {
                ToastUtils.show(this, R.string.all_success, Toast.LENGTH_LONG)

                editedSections = editedSections or (0x01 shl ProfileSection.Work.value)
            }
            ProfileSection.Education.value -> {
                ToastUtils.show(this, R.string.all_success, Toast.LENGTH_LONG)

                editedSections = editedSections or (0x01 shl ProfileSection.Education.value)
            }
            ProfileSection.Interest.value -> {
                ToastUtils.show(this, R.string.all_success, Toast.LENGTH_LONG)

                editedSections = editedSections or (0x01 shl ProfileSection.Interest.value)
            }
            // For this request code, no toast is shown and no bit is set; when data is present,
            // its ExtrasPosition (default -1) and the whole intent are passed to the adapter to
            // update that row.
            6972 -> {
                if (data != null) {
                    val position = data.getIntExtra("ExtrasPosition", -1)
                    editReusableAdapter.updateItem(position, data)
                }
            }
            else -> {
            }
        }

        //always return the sections edited
        val returnIntent = Intent()
        // The result is replaced after every OK result, so the caller always gets the full mask of
        // all sections saved so far.
        returnIntent.putExtra("ExtrasEditProfileSection", editedSections)
        setResult(Activity.RESULT_OK, returnIntent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Builds a component from this activity and the application's component; the view model
        // factory and appCache take their dependencies from it.
        val component = AppComponent.AppComponentBuilder().apply {
            this.appModule = ActivityHolder(this@EditProfileActivity)
            this.componentModule = NormeZo.NormeZoAccessor.fromActivity(this@EditProfileActivity).component
        }.build()

        // The factory supplies the cache and repositories, and ViewModelProvider returns the same
        // instance across configuration changes.
        editProfileViewModel = ViewModelProvider(this, EditInterestViewModel.EditInterestViewModelFactory(
                appCache = component.appModule.getLogger(),
                userRepository = component.provideAuthManager(),
                organizationRepository = component.provideStoreFactory(),
                topicRepository = component.createNotifyViewModel())
        ).get(EditInterestViewModel::class.java)

        //initialize our custom input
        editReusableAdapter = ProfileAdapter(this, sectionListener)

        // Set before variableHandler, whose refresh listener reads it, and before onResume, which
        // loads the user.
        appCache = component.appModule.getLogger()

        // The binding must exist before variableHandler, which wires the toolbar, list and refresh
        // layout through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_profile)
        Analytics.trackScreen("screen_edit_profile")

        //set up layout
        variableHandler()

        // Runs after the layout and observers are in place.
        ActivitySetup.setUp(this)
    }

    /**
     * Sets up the toolbar and list, then links the view model's live data to the adapter, refresh
     * spinner, toasts and interest editor.
     */
    private fun variableHandler() {

        //initialize our custom the default tool bar
        setSupportActionBar(binding.loadingState.toolbar)

        //show the up button and hide the default title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        //set title
        binding.loadingState.titleText.text = this.getString(R.string.profile_title_editprofile)

        binding.listView.adapter = editReusableAdapter
        binding.listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.refreshLayout.setOnRefreshListener {
            val appUser = appCache.getUser(false)
            // The !! throws if the cache has no user at the moment of refresh.
            editProfileViewModel.reFetchOrganizationsAndTopics(appUser!!.id.toString())
        }

        //observe the profile data
        editProfileViewModel.profile.observe(this) { result ->
            editReusableAdapter.pushUser(result.user)
            // A new profile replaces the adapter's user, so the organizations and interests
            // already loaded are applied again, as empty lists when absent.
            editReusableAdapter.setOrganizations(editProfileViewModel.organizations.value.orEmpty())
            editReusableAdapter.setInterests(editProfileViewModel.interests.value.orEmpty())
        }
        // The !! throws if organizations ever emits null.
        editProfileViewModel.organizations.observe(this) { data ->
            editReusableAdapter.modifyOrganizations(data!!)
        }

        editProfileViewModel.interests.observe(this) { data2 ->
            editReusableAdapter.modifyInterest(data2 ?: emptyList())
        }

        // Only errors that carry a message produce a toast.
        editProfileViewModel.errorState.observe(this) { data ->
            data?.message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }

        editProfileViewModel.loading.observe(this) {
            // A null loading value counts as not loading, which hides the spinner.
            binding.refreshLayout.isRefreshing = (it == true)
        }
        editProfileViewModel.interestsResult.observe(this) { result ->
            // The interests are handed to their editor once per emission.
            val interests = result.take()
            // The interest editor opens only when take() returns a value, so onCancel is the only
            // path shown here that launches it.
            if (interests != null) {
                Analytics.trackEvent("edit_profile_interests")
                val intent = Intent(this, EditInterestActivity::class.java)
                // Copied into an ArrayList so the interests can be put into the intent.
                intent.putExtra("ExtrasSelectedTopic", ArrayList(interests))
                startActivityForResult(intent, ProfileSection.Interest.value)
            }
        }

    }

    /**
     * Loading on every resume picks up changes saved by the section editors before they return.
     */
    override fun onResume() {
        super.onResume()

        val user = appCache.getUser(true)
        // With no cached user, the load is requested for id 0.
        editProfileViewModel.load(userId = (user?.id ?: 0))
    }
}
