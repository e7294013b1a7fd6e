package app.permission2;

import java.util.List;

/**
 * The app's name for TedPermission's listener: TedPermissionActivity calls it back with the result.
 */
public interface PermissionListener extends com.gun0912.tedpermission.PermissionListener {

    void onPermissionGranted();

    /**
     * Receives the permissions that were not granted.
     */
    void onPermissionDenied(List<String> list);

}
