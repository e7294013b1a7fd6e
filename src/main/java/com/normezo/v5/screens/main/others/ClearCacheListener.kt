/*
 * Clears stored CPD module data when the dialog's negative button is chosen. It empties the local
 * persistence, shows a success snackbar, then deletes the file tree at the app's audio path and
 * logs any failure.
 */
package com.normezo.v5.screens.main.others

import android.content.DialogInterface
import android.widget.Toast
import com.normezo.R
import app.dialogs.DualDialogListener
import app.logging.AppUtils
import app.filewalk.RecursiveDeleter
import app.ui.util.ToastUtils
import app.misc.AppState
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Dialog listener that clears the locally stored CPD module data and its files.
 */
class ClearCacheListener(val fragment: MoreFragment) : DualDialogListener {

    override fun negativeMethod(dialog: DialogInterface) {
        fragment.cpdLocalPersistence.deleteAll()

        val fileToDelete = File(AppState.audioUrl)

        // The snackbar appears before the deletion runs, so it shows even when the deletion then
        // fails.
        ToastUtils.showSnack(fragment.requireActivity(), R.string.success_module_clear, Toast.LENGTH_LONG, R.id.cl_main)

        // Deletion errors are logged and swallowed, so the dialog flow continues.
        try {
            RecursiveDeleter.deleteRecursively(fileToDelete)
        } catch (e: FileNotFoundException) {
            AppUtils.logErrorFor(fragment.requireContext(), ClearCacheListener::class.java, e)
        } catch (e: IOException) {
            AppUtils.logErrorFor(fragment.requireContext(), ClearCacheListener::class.java, e)
        } catch (e: IllegalArgumentException) {
            AppUtils.logErrorFor(fragment.requireContext(), ClearCacheListener::class.java, e)
        }

    }

    override fun positiveMethod(dialog: DialogInterface) {
    }

}
