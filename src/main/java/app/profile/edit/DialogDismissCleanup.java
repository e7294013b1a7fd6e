/*
 * Stops the location picker's background work when its dialog is dismissed. The dialog's Rx
 * subscriptions are cleared, and the view model's countries, cities and provinces coroutine jobs
 * are each cancelled if set.
 */
package app.profile.edit;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

public final class DialogDismissCleanup implements DialogInterface.OnDismissListener {

    public final LocationPickerDialog owner;
    public final LocationViewModel viewModel;

    public DialogDismissCleanup(LocationPickerDialog locationPickerDialog, LocationViewModel locationViewModel) {
        owner = locationPickerDialog;
        viewModel = locationViewModel;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LocationPickerDialog locationPickerDialog = owner;
        LocationViewModel locationViewModel = viewModel;
        // clear disposes the held subscriptions but leaves the bag usable, so a later show can add
        // new ones.
        locationPickerDialog.disposables.clear();
        Job countriesJob = locationViewModel.loadCountriesJob;
        // Each job is null-checked because it may not have been set; cancel with a null cause uses
        // the default cancellation.
        if (countriesJob != null) {
            countriesJob.cancel(null);
        }
        Job citiesJob = locationViewModel.citiesJob;
        if (citiesJob != null) {
            citiesJob.cancel(null);
        }
        Job provincesJob = locationViewModel.provincesJob;
        if (provincesJob != null) {
            provincesJob.cancel(null);
        }
    }
}
