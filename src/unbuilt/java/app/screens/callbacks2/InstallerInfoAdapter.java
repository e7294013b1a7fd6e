/*
 * Implements several callback interfaces, with the kind field choosing the apply branch. On a
 * positive feature check, it copies a settings payload into FeatureState and enables it. extract
 * passes the installer's package name through FirebaseCommonRegistrar.b, or returns an empty
 * string when no installer is recorded.
 */
package app.screens.callbacks2;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseCommonRegistrar;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.ForceContentUpdateCallback;

import checks.NullChecks;
import androidx.sqlite.db.SupportSQLiteDatabase;
import features.AppSettings;
import features.AppSettingsData;
import app.login.LoginDialog;
import state.FeatureState;

public final class InstallerInfoAdapter implements functions.Function, features.FeatureCheck.Callback, versions.VersionComponent.Extractor, listeners.ListenerHub.Entry.Callback, ForceContentUpdateCallback, reactive.Function {
    public final int kind;

    public InstallerInfoAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onContentUpdated(boolean updated) {
        Leanplum.d(updated);
    }

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            AppSettings settings = AppSettings.INSTANCE;
            // FeatureState.value keeps its previous payload when the settings lookup returns null.
            AppSettingsData data = AppSettings.query(FacebookSdk.getApplicationId(), false);
            if (data != null) {
                FeatureState.value = data.payload;
            }
            // Tested after the lookup, so a payload stored earlier still turns enabled on when
            // this lookup found nothing; enabled is never reset to false here.
            if (FeatureState.value != null) {
                FeatureState.enabled = true;
            }
        }
    }

    @Override
    public String extract(Context context) {
        String str2;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, for example for an
        // app installed through adb.
        if (installerPackageName != null) {
            str2 = FirebaseCommonRegistrar.b(installerPackageName);
        } else {
            str2 = "";
        }
        return str2;
    }

    @Override
    public Object apply(Object o) {
        // kind 0 executes a SupportSQLiteDatabase; any other kind converts a CharSequence to a String.
        switch (kind) {
            case 0:
                return ((SupportSQLiteDatabase)o).execute();
            default:
                int flag = LoginDialog.DEFAULT_FLAG;
                NullChecks.checkParameter((CharSequence) o, "it");
                return ((CharSequence) o).toString();
        }
    }

}
