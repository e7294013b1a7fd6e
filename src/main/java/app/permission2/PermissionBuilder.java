/*
 * Base for permission-request builders that holds the request settings: permissions, rationale
 * text, button labels, icon and result listener. Every setter returns this cast to the self-bound
 * T, so chained calls keep the subclass type. The button labels start from string resources read
 * through the provider's context when the builder is constructed.
 */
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

    /**
     * The constructor reads TedPermissionProvider.context, so that context must be set before any
     * builder is made. If it is null, the first getString call fails.
     */
    public PermissionBuilder() {
        context = TedPermissionProvider.context;

        closeText = context.getString(R.string.tedpermission_close);
        confirmText = context.getString(R.string.tedpermission_confirm);
        // The icon starts at -1 until a subclass sets it, and rationales show every time by
        // default.
        iconId = -1;
    }

    // TedPermission's builder names, which the screens chain (ViewPhotoActivity, ScanQRActivityViewImpl).

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissions) {
        // The caller's array itself is kept, not a copy, so later edits to that array change the
        // request.
        this.permissions = permissions;
        return (T) this;
    }

    /** A listener of the library's type is wrapped, so that the builder keeps the app's type. */
    @SuppressWarnings("unchecked")
    public T setPermissionListener(com.gun0912.tedpermission.PermissionListener listener) {
        // A listener that is already the app's type is kept as it is, so it is never wrapped
        // twice. Any other listener gets an adapter that forwards both callbacks to it.
        if (listener instanceof PermissionListener) {
            this.listener = (PermissionListener) listener;
        } else {
            this.listener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    listener.onPermissionGranted();
                }

                @Override
                public void onPermissionDenied(java.util.List<String> list) {
                    listener.onPermissionDenied(list);
                }
            };
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setRationaleMessage(CharSequence rationale) {
        this.rationale = rationale;
        return (T) this;
    }
}
