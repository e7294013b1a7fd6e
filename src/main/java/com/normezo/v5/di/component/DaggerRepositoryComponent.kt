/*
 * Builds the repository component in the shape of a Dagger-generated builder. The Builder accepts
 * modules only to null-check them, and build needs nothing but a ServiceLocator, which goes to the
 * ServiceComponent base. Both forms of appCacheRepository return the base's appCache().
 */
package com.normezo.v5.di.component

import app.di2.ServiceComponent
import app.di2.ServiceLocator
import app.repository.AppCache
import com.normezo.v5.di.module.RepositoryModule
import dagger.internal.Preconditions
import modules.ActivityModule

/**
 * The repository component: the repositories of ServiceComponent over the app's ServiceLocator,
 * for a screen (built with its RepositoryModule or ActivityModule) or a service (with the
 * ServiceLocator alone).
 */
class DaggerRepositoryComponent private constructor(appComponent: ServiceLocator) :
    ServiceComponent(appComponent), RepositoryComponent {

    val appCacheRepository: AppCache get() = appCache()

    fun appCacheRepository(): AppCache = appCache()

    class Builder {
        private var appComponent: ServiceLocator? = null

        // The module is null-checked and then dropped; the component never reads it, and the same
        // holds for activityModule.
        fun repositoryModule(repositoryModule: RepositoryModule) = apply { Preconditions.checkNotNull(repositoryModule) }

        fun activityModule(activityModule: ActivityModule) = apply { Preconditions.checkNotNull(activityModule) }

        fun appComponent(appComponent: ServiceLocator) = apply { this.appComponent = Preconditions.checkNotNull(appComponent) }

        // Another name for appComponent.
        fun componentHolder(componentHolder: ServiceLocator) = appComponent(componentHolder)

        fun build(): DaggerRepositoryComponent {
            // Throws when appComponent was never supplied, so a builder given only modules fails
            // here.
            Preconditions.checkBuilderRequirement(appComponent, ServiceLocator::class.java)
            return DaggerRepositoryComponent(appComponent!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
