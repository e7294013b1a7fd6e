package com.normezo.v5.di.component

import app.di2.ActivityComponent

/**
 * The repository component that screens and the upload service inject themselves from.
 */
interface RepositoryComponent : ActivityComponent
