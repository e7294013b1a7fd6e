package app.permission2;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.normezo.R;

public abstract class PermissionBuilder<T extends PermissionBuilder> {

    public final Context context;

    public String[] permissions;
    public CharSequence rationale;
    public boolean showRationaleAlways = true;
    public String closeText;
    public String confirmText;
    public int iconId;
    public PermissionListener listener;

    public PermissionBuilder() {
        // The provider's context must already be set before any builder is constructed, or the
        // getString calls below fail.
        context = TedPermissionProvider.context;

        closeText = context.getString(R.string.tedpermission_close);
        confirmText = context.getString(R.string.tedpermission_confirm);
        // Stays -1 until a caller sets an icon.
        iconId = -1;
    }
}
