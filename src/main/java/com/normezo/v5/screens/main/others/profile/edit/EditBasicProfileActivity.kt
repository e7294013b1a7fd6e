/*
 * Lets a user edit basic profile fields and email, keeping an EditBasicProfileViewModel in step
 * with the form. createIntent packs the user's current values into extras. onCreate injects
 * dependencies and unpacks the extras into the view model's starting form and live fields. It then
 * wires the views so each edit writes its field back and recomputes formChanged. Location fields
 * are chosen through LocationPickerDialog and user types through UserTypeDialog, while a picked
 * photo goes to a crop screen and then to onActivityResult, which resolves a file path and uploads
 * it. Rx subscriptions on errors, loading and success drive toasts, the isSubmitting flag and
 * finishing with RESULT_OK, and canNavigateAway gates back and up navigation on those flags and
 * the account status.
 */
package com.normezo.v5.screens.main.others.profile.edit

import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.post.ui.ToolbarActivity
import app.repository.AppCache
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem.LocationType
import com.theartofdev.edmodo.cropper.CropImage
import app.di2.AppComponent
import app.databinding.FormBinding
import app.profile.edit.EditBasicProfileViewModel
import app.profile.edit.LocationPickerDialog
import app.profile.edit.LocationViewModel
import app.profile.edit.SaveOrDiscardDialog
import app.profile.edit.UserTypeDialog
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity
import app.util.AppHelper
import app.misc.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.Image
import app.di3.ActivityHolder
import app.permissions.PhotoIntentHelper
import app.model.enums.AccountStatus
import app.validation.ActivitySetup
import java.io.File
import java.util.Locale
import javax.inject.Inject

class EditBasicProfileActivity : ToolbarActivity() {

    companion object IntentBuilder {
        const val NO_VALUE = 0

        /**
         * Flattens the user into string extras, turning nulls into empty strings: province comes
         * from user.location first, then user.province, then "". User types are joined with
         * commas, e.g. ["a","b"] becomes "a,b", which onCreate splits back into a list.
         */
        fun createIntent(context: AppCompatActivity, user: User, pendingDeeplink: String): Intent {
            return Intent(context, EditBasicProfileActivity::class.java).apply {
                putExtra("ExtrasID", user.id)
                putExtra("ExtrasEmail", user.email)
                putExtra("ExtrasFirstName", user.firstName)
                putExtra("ExtrasMiddleName", user.middleName)
                putExtra("ExtrasLastName", user.lastName)
                putExtra("ExtrasMobileNumber", user.mobile)
                putExtra("ExtrasCountry", user.location?.country?.name ?: "")
                putExtra("ExtrasProvince", user.location?.province ?: (user.province ?: ""))
                putExtra("ExtrasCity", user.location?.city ?: (user.city ?: ""))
                putExtra("ExtrasDisplayPhoto", user.displayPhoto?.url ?: "")
                putExtra("ExtrasUserTypes", user.types?.joinToString(",") ?: "")
                putExtra("ExtrasStatus", user.status ?: "")
                putExtra("ExtrasPendingDeeplink", pendingDeeplink)
            }
        }
    }

    /**
     * Filled by inject(this) in onCreate; reading any injected field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var editBasicProfileViewModel: EditBasicProfileViewModel

    @Inject
    lateinit var locationViewModel: LocationViewModel

    /**
     * Holds the errors, loading and success subscriptions made in onCreate; disposed in onDestroy.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    lateinit var binding: FormBinding

    /**
     * Set while the save-or-discard dialog is open so canNavigateAway does not open a second one
     * on top.
     */
    var exitDialogShowing = false

    /**
     * Mirrors formChanged through an observer, with null counted as false.
     */
    var hasChanges = false

    /**
     * Mirrors the view model's loading stream; while true, trying to leave cancels the submission
     * instead of leaving.
     */
    var isSubmitting = false

    lateinit var loadingHandler: PhotoIntentHelper

    /**
     * Lookup cache for findViewByIdCached, keyed by view id.
     */
    var viewCache = LinkedHashMap<Int, View>()

    /**
     * Request code for ChangeEmailActivity, matched in onActivityResult to read back the new
     * email.
     */
    val emailRequestCode = 12810

    /**
     * Account status from the extras; a value equal to AccountStatus.Pending.description makes any
     * attempt to leave submit the profile.
     */
    var status: String = ""

    /** The one type that stands for the user's choice in the type dialog (student first). */
    var selectedType: String = ""

    /**
     * Passes its result to onActivityResult under the crop request code, so it takes the same path
     * resolution and upload branch.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, result.resultCode, result.data)
    }

    /**
     * Only an OK result with a data uri starts the crop screen, whose result then arrives in
     * onActivityResult with the crop request code; a cancelled pick does nothing.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val source = result.data?.data
        if (result.resultCode == RESULT_OK && source != null) {
            CropImage.activity(source).start(this)
        }
    }

    @JvmField
    val userTypesListener = object : UserTypeDialog.SelectionListener {
        override fun onSelectionChanged(items: ArrayList<UserTypeDialog.UserType>) {
            val viewModel = requireViewModel()
            viewModel.userTypes.value = items.map { it.value }
            // Selected types count as changed when they differ from the original ones, ignoring order.
            val selected = viewModel.getUserTypes().sorted()
            // For example, original [a, b] and selected [b, a] both sort to [a, b], so formChanged
            // becomes false.
            val original = viewModel.requireForm().userTypes.sorted()
            viewModel.formChanged.value = selected != original

            (findViewByIdCached(R.id.tiet_usertype) as TextInputEditText).setText(items.joinToString { it.value })
        }
    }

    /**
     * Every callback clears exitDialogShowing, so a later back press can open the dialog again.
     */
    val exitDialogListener = object : SaveOrDiscardDialog.ProfileEditListener {
        override fun onSaveClicked() {
            exitDialogShowing = false
            setResult(RESULT_CANCELED)
            finish()
        }

        override fun onDiscardClicked() {
            exitDialogShowing = false
            val viewModel = requireViewModel()
            // Pushing true to loading lets isSubmitting follow it; the success subscription in
            // onCreate finishes the screen if success emits.
            viewModel.loading.onNext(true)
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.updateBasicProfile()
            }
        }

        override fun onDismiss() {
            exitDialogShowing = false
        }
    }

    /**
     * Keeps the location fields hierarchical: a country clears province and city, a province
     * clears city, and each choice clears the errors of the fields it resets. The text watchers in
     * onCreate see these setText calls, so country, province and city in the view model update and
     * formChanged is recomputed.
     */
    val locationPickerListener = object : LocationPickerDialog.LocationPickerCallback {
        // Returns an empty label for every location and type.
        override fun resolveLabel(location: Location, type: LocationType): String = ""

        override fun onLocationSelected(location: Location, type: LocationType) {
            when (type) {
                LocationType.Country -> {
                    binding.dateInput.setText(location.country?.name ?: "")
                    binding.timeInput.setText("")
                    binding.priceInput.setText("")
                    binding.bodyLayout.error = ""
                    binding.timeLayout.error = ""
                    binding.titleLayout.error = ""
                }
                LocationType.Province -> {
                    binding.timeInput.setText(location.province)
                    binding.priceInput.setText("")
                    binding.timeLayout.error = ""
                    binding.titleLayout.error = ""
                }
                LocationType.City -> {
                    binding.priceInput.setText(location.city)
                    binding.titleLayout.error = ""
                }
            }
        }
    }

    /**
     * Returns the cached view, or looks it up and caches it; a missing view is not cached, so the
     * next call looks it up again.
     */
    fun findViewByIdCached(id: Int) = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // provide activity and build component
        AppComponent.AppComponentBuilder().apply {
            // Injection must come first, since requireViewModel and the other injected fields are
            // lateinit and throw when read before inject(this).
            appModule = ActivityHolder(this@EditBasicProfileActivity)
            componentModule = NormeZo.get(this@EditBasicProfileActivity).component
        }.build().inject(this)

        // set views
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_basic_profile)

        val email = intent.getStringExtra("ExtrasEmail") ?: ""
        val firstname = intent.getStringExtra("ExtrasFirstName") ?: ""
        val middlename = intent.getStringExtra("ExtrasMiddleName") ?: ""
        val lastname = intent.getStringExtra("ExtrasLastName") ?: ""
        val mobile = intent.getStringExtra("ExtrasMobileNumber") ?: ""
        val displayphoto = intent.getStringExtra("ExtrasDisplayPhoto") ?: ""
        val usertypes = intent.getStringExtra("ExtrasUserTypes") ?: ""
        // An empty extra becomes an empty list, because "".split(",") gives [""], one empty type
        // rather than none.
        val types = if (usertypes.isEmpty()) {
            listOf<String>()
        } else {
            usertypes.split(",")
        }
        var city = intent.getStringExtra("ExtrasCity") ?: ""
        var province = intent.getStringExtra("ExtrasProvince") ?: ""
        var country = intent.getStringExtra("ExtrasCountry") ?: ""
        // Whitespace-only values such as "  " are normalised to empty strings.
        if (country.isBlank()) country = ""
        if (province.isBlank()) province = ""
        if (city.isBlank()) city = ""
        val pendingDeeplink = intent.getStringExtra("ExtrasPendingDeeplink") ?: ""
        status = intent.getStringExtra("ExtrasStatus") ?: ""

        // Get user's country code.
        val countryViewModel = requireViewModel()
        // getCountryCodeForRegion maps a region code to its calling code, e.g. "PH" gives 63,
        // stored as "+63"; with no cached code, countryCode is not set here.
        val countrycode = countryViewModel.appCache.getCountry(true)?.info?.code ?: ""
        if (countrycode.length > 0) {
            countryViewModel.countryCode.value = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(countrycode)
        }

        // Set form values
        val viewModel = requireViewModel()
        // Removes every occurrence of the calling code, e.g. "+639171234567" with "+63" gives
        // "9171234567"; with no code yet, replacing "" leaves the number unchanged.
        val mobileNumber = mobile.replace(requireViewModel().countryCode.value ?: "", "")
        // Form keeps the starting values, which requireForm reads back below and in
        // userTypesListener.
        viewModel.form.value = EditBasicProfileViewModel.Form(
            firstname, middlename, lastname, mobileNumber, country, province,
            city, types, displayphoto)

        // Copies each starting value into its live field and recomputes formChanged after each
        // copy; the last recomputation, after photoUrl, is the one that holds.
        viewModel.firstName.value = viewModel.requireForm().firstName
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.middleName.value = viewModel.requireForm().middleName
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.lastName.value = viewModel.requireForm().lastName
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.mobileNumber.value = viewModel.requireForm().mobileNumber
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.country.value = viewModel.requireForm().country
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.province.value = viewModel.requireForm().province
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.city.value = viewModel.requireForm().city
        viewModel.formChanged.value = viewModel.isFormChanged()
        viewModel.userTypes.value = viewModel.requireForm().userTypes
        viewModel.photoUrl.value = viewModel.requireForm().photoUrl
        viewModel.formChanged.value = viewModel.isFormChanged()

        // Show the country code before the mobile field, and strip it from the mobile number, once it is known.
        requireViewModel().countryCode.observe(this, Observer { code ->
            binding.counterText.text = code
            // Strips the code from the original mobile extra, not from the edited field, each time
            // countryCode changes.
            requireViewModel().mobileNumber.value = mobile.replace(code ?: "", "")
        })

        // Shows the avatar for each photoUrl value, with null treated as an empty url.
        requireViewModel().photoUrl.observe(this, Observer { url ->
            showProfilePhoto(url ?: "")
        })

        // Track unsaved changes.
        requireViewModel().formChanged.observe(this, Observer { changed ->
            hasChanges = changed == true
        })

        // Observe Errors
        disposable.add(
            requireViewModel().errors.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ error ->
                    Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
                }, { it.printStackTrace() })
        )

        // Observe Loading
        disposable.add(
            requireViewModel().loading.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loading ->
                    isSubmitting = loading
                }, { it.printStackTrace() })
        )

        // Observe Success
        disposable.add(
            requireViewModel().success.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Hands the pending deeplink from the extras back to the caller with
                    // RESULT_OK.
                    setResult(RESULT_OK, Intent().putExtra("ExtrasPendingDeeplink", pendingDeeplink))
                    finish()
                }, { it.printStackTrace() })
        )

        binding.setQuery(email)
        binding.setViewModel(requireViewModel())

        // Starts the photo flow with a GET_CONTENT pick of any image type, handled by
        // imagePickerLauncher.
        binding.containerLayout.setOnClickListener {
            imagePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }

        // Each location field opens the picker at its own level, passing all three current texts.
        binding.dateInput.setOnClickListener {
            showLocationDialog(LocationType.Country, binding.dateInput.text.toString(),
                binding.timeInput.text.toString(), binding.priceInput.text.toString())
        }

        binding.timeInput.setOnClickListener {
            showLocationDialog(LocationType.Province, binding.dateInput.text.toString(),
                binding.timeInput.text.toString(), binding.priceInput.text.toString())
        }

        binding.priceInput.setOnClickListener {
            showLocationDialog(LocationType.City, binding.dateInput.text.toString(),
                binding.timeInput.text.toString(), binding.priceInput.text.toString())
        }

        // Opens the type dialog with the current selection; userTypesListener receives the
        // changes.
        binding.locationInput.setOnClickListener {
            UserTypeDialog(this, requireViewModel().getUserTypes()).apply {
                listener = userTypesListener
            }.show()
        }

        // Shows the starting types localized; later changes are written by userTypesListener.
        binding.locationInput.setText(AppHelper.localizeUserTypes(this, types.toTypedArray()))

        // Opens ChangeEmailActivity with the email shown in errorText; the new email comes back in
        // onActivityResult under emailRequestCode.
        binding.submitButton.setOnClickListener {
            startActivityForResult(
                Intent(this, ChangeEmailActivity::class.java).putExtra("ExtrasEmail", binding.errorText.text.toString()),
                emailRequestCode)
        }

        // Clears any error on the mobile field as soon as it gains focus.
        binding.linkInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.linkInput.error = null
            }
        }

        with(binding) {
            // Each watcher writes its field into the view model and recomputes formChanged, which
            // the observer copies into hasChanges. locationInput has no field of its own, since
            // types are set by userTypesListener, so its watcher only recomputes.
            titleInput.doAfterTextChanged {
                requireViewModel().firstName.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            tagInput.doAfterTextChanged {
                requireViewModel().middleName.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            bodyInput.doAfterTextChanged {
                requireViewModel().lastName.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            linkInput.doAfterTextChanged {
                requireViewModel().mobileNumber.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            dateInput.doAfterTextChanged {
                requireViewModel().country.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            timeInput.doAfterTextChanged {
                requireViewModel().province.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            priceInput.doAfterTextChanged {
                requireViewModel().city.value = it?.toString().orEmpty()
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
            locationInput.doAfterTextChanged {
                requireViewModel().formChanged.value = requireViewModel().isFormChanged()
            }
        }

        // Hide email editing for users without an email.
        if (appCache.getUser(true)?.email.isNullOrEmpty()) {
            binding.submitButton.visibility = View.GONE
            findViewById<View>(R.id.v_separator)?.visibility = View.GONE
        }

        // The up button is shown and the default title hidden; the title is set on the included
        // toolbar layout instead.
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarInclude.setTitle(getString(R.string.registration_profile_title_basicprofile))

        // Loads a flag image into the cover for the cached country code, upper-cased with the
        // default locale; with no cached country the code part is empty.
        val countrycode1 = appCache.getCountry(true)?.info?.code ?: ""
        Glide.with(this)
            .load("https://cdn.example/country/${countrycode1.uppercase(Locale.getDefault())}/flag.png")
            .into(binding.coverImage)

        // Shows the photo from the extras at once, before any photoUrl observer delivery.
        showProfilePhoto(displayphoto)

        ActivitySetup.setUp(this)
    }

    /**
     * Returns the injected view model, so it is usable only after inject(this) in onCreate.
     */
    fun requireViewModel(): EditBasicProfileViewModel {
        return editBasicProfileViewModel
    }

    /**
     * An empty url hides the avatar and shows footerLayout in its place; a non-empty url does the
     * reverse.
     */
    fun showProfilePhoto(url: String) {
        ImageLoader.loadImage(this@EditBasicProfileActivity, url, binding.avatarImage)
        binding.avatarImage.visibility =
                if (url.isEmpty()) View.GONE else View.VISIBLE
        binding.footerLayout.visibility =
                if (url.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Disposes the Rx subscriptions so their callbacks stop running for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Checks in this order: an active submission is cancelled and leaving is refused; a pending
     * account submits the profile and refuses; unsaved changes open the save-or-discard dialog
     * once and refuse; otherwise it returns true. Each refusal keeps the screen open until the
     * user tries again or success finishes it.
     */
    fun canNavigateAway(): Boolean {
        if (isSubmitting) {
            requireViewModel().cancelSubmission()
            return false
        }
        if (status == AccountStatus.Pending.description) {
            val viewModel = requireViewModel()
            // Sets loading first so that, once isSubmitting follows it, a further back press
            // cancels instead of submitting again.
            viewModel.loading.onNext(true)
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.updateBasicProfile()
            }
            return false
        }
        if (hasChanges) {
            if (!exitDialogShowing && hasChanges) {
                exitDialogShowing = true
                SaveOrDiscardDialog(this).apply {
                    listener = exitDialogListener
                }.show()
            }
            return false
        }
        return true
    }

    /**
     * Returning true for home when leaving is refused consumes the event, so the up action does
     * not happen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if(!canNavigateAway())
                return true
            return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Super is not called, so a refused back press is simply swallowed; an allowed one navigates
     * up instead of running the default back behaviour.
     */
    override fun onBackPressed() {
        if (canNavigateAway()) {
            onNavigateUp()
        }
    }

    /**
     * Builds a picker for one location level with the shared locationViewModel; selections come
     * back through locationPickerListener.
     */
    fun showLocationDialog(type: LocationType, country: String, province: String, city: String) {
        val dialog = LocationPickerDialog(
            this, locationViewModel,
            type, country, province, city, false)
        dialog.listener = this.locationPickerListener
        dialog.show()
    }

    /**
     * Results other than RESULT_OK return here, so a cancelled crop or email change leaves
     * everything as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        if (resultCode == RESULT_OK && requestCode == 553 && data != null) {
            // Only the first entry of selectedImages is cropped; an empty or missing list ends the
            // handling.
            val images = data.getParcelableArrayListExtra<Image>("selectedImages")
            val image = (if (images != null && images.isNotEmpty()) images[0] else null) ?: return

            // Wraps the image's file path as a file uri for the crop screen.
            val source: Uri = Uri.fromFile(File(image.path))

            // start cropping activity for pre-acquired image saved on the device
            CropImage.activity(source).start(this)
        } else {
            var file = ""
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Takes the crop result's uri; the block below turns it into a file system path.
                var uri: Uri = CropImage.getActivityResult(data).uri

                // Resolve a file path from the cropped image uri.
                val path: String? = run {
                    var selection: String? = null
                    var selectionArgs: Array<String>? = null
                    // Three document providers are handled: external storage, downloads and media.
                    // Other uris go straight to the scheme checks.
                    if (DocumentsContract.isDocumentUri(applicationContext, uri)) {
                        if ("com.android.externalstorage.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // A doc id such as "primary:DCIM/a.jpg" splits into ["primary",
                            // "DCIM/a.jpg"], giving the external storage directory plus
                            // "/DCIM/a.jpg"; the volume part is not used.
                            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            return@run Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            val id = DocumentsContract.getDocumentId(uri)
                            // Rewrites a downloads document into a content uri with the id
                            // appended as a number, which is then queried below.
                            uri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                                    id
                                )
                            )
                        } else if ("com.android.providers.media.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // For a doc id like "image:42" the uri becomes the matching MediaStore
                            // collection and the query selects _id = 42; an unknown prefix keeps
                            // the document uri but still adds the selection.
                            when (split[0]) {
                                "image" -> {
                                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                }

                                "video" -> {
                                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                }

                                "audio" -> {
                                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                }
                            }
                            selectionArgs = arrayOf(split[1])
                            selection = "_id=?"
                        }
                    }
                    // Content uris are queried for the _data column and the first row's value is
                    // returned; an exception or an empty cursor yields null, and the cursor is
                    // closed in every case. File uris return their path, and other schemes give
                    // null.
                    if ("content".equals(uri.scheme!!, ignoreCase = true)) {
                        val projection = arrayOf("_data")
                        var cursor: Cursor? = null
                        try {
                            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
                            val index = cursor?.getColumnIndexOrThrow("_data")
                            if (cursor != null && cursor.moveToFirst()) {
                                return@run cursor.getString(index ?: 0)
                            }
                        } catch (e: Exception) {
                        } finally {
                            cursor?.close()
                        }
                        null
                    } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
                        uri.path
                    } else {
                        null
                    }
                }
                // A null path leaves file empty, so no upload starts.
                if (path != null) {
                    file = path
                }

                val viewModel = requireViewModel()
                if (file.isNotEmpty()) {
                    // Marks loading before the upload so isSubmitting follows it and navigation is
                    // guarded while it runs.
                    viewModel.loading.onNext(true)
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.uploadDisplayPhoto(file)
                    }
                }
            } else if (requestCode == emailRequestCode) {
                // Shows the email returned by ChangeEmailActivity, or an empty string if none came
                // back.
                val email = data?.getStringExtra("ExtrasEmail") ?: ""
                binding.setQuery(email)
            }
        }
    }

    /** Whether the last validation found errors (set by the R8 validation observer). */
    @JvmField
    var hasErrors = false
}
