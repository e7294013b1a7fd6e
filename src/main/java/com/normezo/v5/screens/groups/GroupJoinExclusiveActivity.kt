package com.normezo.v5.screens.groups

import app.analytics.Analytics
import android.os.Bundle
import android.text.InputFilter
import android.widget.Toast
import com.normezo.R
import com.normezo.NormeZo
import androidx.lifecycle.lifecycleScope
import app.di2.ActivityComponent
import app.di2.AppComponent as DaggerAppComponent
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_group_join_exclusive.*
import app.di3.ActivityHolder
import app.repository.AppCache
import app.repository.GroupRepository
import app.post.ui.ToolbarActivity

/**
 * Screen where a user enters an access code to join a group.
 */
class GroupJoinExclusiveActivity : ToolbarActivity() {

    @Inject
    lateinit var joinViewModel: GroupRepository

    @Inject
    lateinit var appCache: AppCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent: ActivityComponent = DaggerAppComponent.builder().appModule(
            ActivityHolder(this)
        ).componentModule(
            NormeZo.from(this).appComponent()
        ).build()

        // The repository and cache must be injected before the layout is set up, since both are
        // fields used after this point.
        appComponent.inject(this)


        setupToolbar(R.layout.activity_group_join_exclusive, getString(R.string.group_join_button_joingroup))

        Analytics.Events.trackScreen("screen_group_join_exclusive")

        // Typed letters turn into capitals, so the code is always entered in upper case.
        etAccessCode?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        // An empty access code only shows a hint; otherwise the join request is started.
        btnJoin?.setOnClickListener {
            if (etAccessCode?.text.toString().trim { it <= ' ' } == "") {
                ToastUtils.showMessage(this, R.string.hint_groups_accesscode, Toast.LENGTH_SHORT, R.id.rlMain)
            } else {
                btnJoin?.isEnabled = false
                lifecycleScope.launch { join() }
            }
        }

    }

    /**
     * The code names the group: it is verified first (which finds the group), then the user joins
     * that group with it. A failure shows its error and lets the user try again; a join closes
     * the screen.
     */
    suspend fun join() {
        val code = etAccessCode?.text.toString().trim()
        val verified = joinViewModel.verifyAccessCode(null, code, "regular")
        val groupId = verified.successPayload?.id
        val error = verified.error ?: joinViewModel.joinGroup(code, groupId ?: 0, "regular").error
        btnJoin?.isEnabled = true
        if (error != null) {
            // A wrong code shows its own message (the hint app.groups3.JoinGroupContinuation gives it); other errors the common one.
            if (error.code == ErrorCode.InvalidAccessCode) ToastUtils.showToast(this, R.string.error_invalidaccesscode, Toast.LENGTH_SHORT)
            else ErrorMessenger.showError(this, error)
            return
        }
        Analytics.Events.trackEventWithParams("group_join", mapOf("group_id" to groupId))
        setResult(RESULT_OK)
        finish()
    }
}
