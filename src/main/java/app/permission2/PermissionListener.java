package app.permission2;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    /**
     * Receives the permissions that were not granted.
     */
    void onPermissionDenied(List<String> list);

}
