/*
 * Confirm-button handler for the logout dialog. It clears Leanplum user content, reads the saved
 * token and shows a progress dialog labelled with the logging-out text. It then passes the
 * fragment, the dialog and the token to a LogoutAction coroutine launched on the main dispatcher.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.di3.Utils;
import app.misc.CoroutineLauncher;
import progress.ProgressDialogFragment;

import com.leanplum.Leanplum;
import com.normezo.R;
import com.normezo.v5.screens.main.others.MoreFragment;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final MoreFragment fragment;

    public LogoutDialogListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int j = MoreFragment.DEFAULT_INDEX;
        MoreFragment moreTab = this.fragment;
        Intrinsics.checkNotNullParameter(moreTab, "this$0");
        Leanplum.clearUserContent();
        // The token is read here, before the coroutine starts, so LogoutAction gets the value held
        // at click time.
        String token = moreTab.getAppCache().getToken();
        FragmentManager supportFragmentManager = moreTab.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "childFragmentManager");
        String string = moreTab.getString(R.string.load_loggingout);
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // A null label leaves the key out of the bundle rather than storing null.
        if (string != null) {
            args.putString("ExtrasProgressDialogLabel", string);
        }
        progressDialog.setArguments(args);
        // Shown on the child fragment manager, so it belongs to this fragment rather than to the
        // activity.
        progressDialog.show(supportFragmentManager, "ProgressDialog");
        // The scope follows the fragment's view lifecycle, so the launched work is cancelled when
        // the view is destroyed.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(moreTab.getViewLifecycleOwner());
        CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
        CoroutineLauncher.launch(lifecycleScope, Dispatchers.getMain(), new LogoutAction(moreTab, dialogInterface, token, null), 2);
    }


}
