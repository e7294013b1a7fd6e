package app.di3

import android.app.Application

/**
 * The application module of the app-wide component (app.di2.AppServiceLocator): it holds the
 * Application that ApplicationProvider and ApplicationInstanceProvider hand out as the Context.
 */
class ApplicationHolder(@JvmField val application: Application)
