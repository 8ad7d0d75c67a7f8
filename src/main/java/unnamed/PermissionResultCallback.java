package unnamed;

/** Told whether a permission request was granted. */
public interface PermissionResultCallback {
    void onResult(boolean granted);
}
