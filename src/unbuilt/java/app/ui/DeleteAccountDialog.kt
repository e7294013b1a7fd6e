package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.databinding.DeleteAccountBinding
import app.di2.AppComponentImpl
import app.di3.AccountRepositoryFactory
import app.di3.AccountServiceFactory
import app.di3.AccountUseCaseFactory
import app.di3.DeleteAccountViewModelFactory
import checks.NullChecks
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R
import com.normezo.v5.screens.main.others.DeleteAccountActivity
import inject.ProviderDelegate
import modules.DeleteAccountDialogModule
import scoping.ScopedProvider
import java.util.LinkedHashMap

class DeleteAccountDialog : BottomSheetDialogFragment() {
  lateinit var binding : DeleteAccountBinding
  var listener: DeleteAccountListener? = null

  override fun L0(): Int {
    return R.style.V6_BottomSheetDialog
  }

  override fun onAttach(context: Context) {
    // Assumes the host activity is DeleteAccountActivity; any other host throws ClassCastException
    // here.
    val activityComponent =  (activity as DeleteAccountActivity).component
    val dialogModule = DeleteAccountDialogModule(this)
    val appComponent = (activityComponent as AppComponentImpl).root
    // Wires the dialog's dependency providers into the shared delegate
    val delegate = ProviderDelegate()
    val moduleProvider = androidx.recyclerview.widget.n_2.c(dialogModule)
    ProviderBinding.bind(
      delegate, moduleProvider,
      AccountUseCaseFactory(appComponent.contextProvider, appComponent.accountProvider)
    )
    androidx.fragment.app.i0_2.f(
      delegate, moduleProvider,
      AccountRepositoryFactory(
        appComponent.contextProvider, appComponent.accountProvider,
        appComponent.sessionProvider
      )
    )
    ScopedProvider.of(
      DeleteAccountViewModelFactory(
        delegate, moduleProvider,
        AccountServiceFactory(
          appComponent.contextProvider, appComponent.apiServiceProvider,
          appComponent.preferencesProvider, appComponent.repositoryProvider
        )
      )
    )

    // Fails fast during attach if the module returns no instance, instead of failing later on
    // first use.
    NullChecks.requireNonNull(appComponent.module.provideInstance())

    // The dependencies are wired before super.onAttach, so they exist before the fragment's own
    // attach work runs.
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = DeleteAccountBinding.inflate(inflater, container, false)

    binding.H(this)

    return binding.root
  }

  override fun c0() {
    // Sets the flag before J0, so J0 sees the new state.
    e0 = true
    J0()
  }

  override fun d0() {
    super.d0()
    // Clears extras after the parent teardown, so no stale entries outlive the view.
    extras.clear()
  }

  @JvmField
  val extras: LinkedHashMap<Any, Any> = LinkedHashMap()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Cancel and close share id 0 but go through different listener classes; confirm uses id 0 of
    // ActionClickListener2, the delete path.
    binding.cancelView.setOnClickListener(ClickDispatcher(0, this))
    binding.closeButton.setOnClickListener(ActionClickListener(0, this))
    binding.confirmButton.setOnClickListener(ActionClickListener2(0, this))
    // The confirm button stays disabled until the typed text matches the confirmation string.
    binding.tietDeletion.addTextChangedListener(ConfirmTextWatcher(binding, this))

    android.support.v4.media.c_2.f(
      Analytics.context, "screen_delete_account_confirmation", null,
      "Analytics\n Tracked screen: screen_delete_account_confirmation"
    )
  }

  interface DeleteAccountListener {
    fun onConfirm()
  }

  companion object {
    const val DEFAULT = 0
  }
}
