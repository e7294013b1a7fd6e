package com.normezo.v5.di.module

import androidx.appcompat.app.AppCompatActivity

/**
 * The repository module: a screen builds DaggerRepositoryComponent with it; EventsRepositoryFactory
 * takes it with no screen.
 */
class RepositoryModule(@JvmField val activity: AppCompatActivity? = null)
