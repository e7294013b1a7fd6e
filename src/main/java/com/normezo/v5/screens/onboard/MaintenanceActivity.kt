/*
 * Shows a maintenance screen: onCreate runs the base setup, inflates the binding, seeds the view
 * model with InitialState, starts its loader, then observes state and wires the action button. The
 * view model comes from a factory built on a Dagger activity component over the app component. A
 * lazily created ActivityComponentManager serves generatedComponent. An optional holder is cleared
 * on destroy, and any dialog is dismissed on stop.
 */
package com.normezo.v5.screens.onboard

import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import observers.FunctionObserver
import observers.UiLambda

import dagger.hilt.internal.GeneratedComponentManagerHolder

import androidx.core.view.ViewCompat

import callbacks.ClickListener
import callbacks.ContextListener

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider


import com.google.firebase.crashlytics.internal.send.InsetsListener

import maintenance.InitialState
import maintenance.MaintenanceViewModel

import com.normezo.view.activity.BaseActivity

import databinding.ActivityMaintenanceBinding

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import dagger.hilt.android.internal.managers.ActivityComponentManager

import di.DaggerActivityComponent
import com.normezo.NormeZo
import modules.ActivityModule

import app.login.ErrorDialog as MessageDialog

class MaintenanceActivity : BaseActivity(), GeneratedComponentManagerHolder {
    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    var presenter: SavedStateHandleHolder? = null

    /**
     * Volatile lets the unlocked null check in componentManager see a fully built manager written
     * by another thread.
     */
    @Volatile
    @JvmField
    var activityComponentManager: ActivityComponentManager? = null

    lateinit var binding: ActivityMaintenanceBinding

    @JvmField
    var dialog: MessageDialog? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 15))
    }

    /**
     * Resolved on first access, using the factory from getDefaultViewModelProviderFactory.
     */
    private val viewModel: MaintenanceViewModel by viewModels()

    // Creates the component manager once, guarded by double-checked locking.
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    fun initializeOnCreate(bundle: Bundle?) {
        // super.onCreate must run here, before onCreate inflates and sets the content view.
        super.onCreate(bundle)
        // Hilt's holder needs Hilt's generated components, which this build does not make: it stays
        // unset (the fields come from ContextListener(this, 15), the view model from the factory below).
        val holder = presenter ?: return
        presenter = holder
        // An invalid holder is cleared at once.
        if (holder.isInvalid) {
            holder.clear()
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Builds a fresh component on every call; it only matters when the store holds no model yet.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DaggerActivityComponent.builder().activityModule(ActivityModule(this)).appComponent(NormeZo.get(this).appComponent).build().maintenanceViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        initializeOnCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, InsetsListener(9))

        // This first access creates the model, and InitialState is set before the loader starts.
        val model = viewModel
        model.mutableState.setValue(InitialState())
        model.loader.load(model.loaderParams)

        viewModel.state.observe(this, FunctionObserver(9, UiLambda(this, 27)))

        binding.actionButton.setOnClickListener(ClickListener(this, 21))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    override fun onStop() {
        super.onStop()
        // The safe call makes this a no-op when no dialog was shown.
        dialog?.dismiss()
    }
}
