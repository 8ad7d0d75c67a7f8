package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * A launcher from the activity's result registry: launch asks for the given permissions, and the
 * answer goes to the callback until unregister.
 */
public final class PermissionLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final PermissionContract contract;
    public final ActivityResultHandler callback;

    public PermissionLauncher(ActivityResultRegistry registry, String key, PermissionContract contract, ActivityResultHandler callback) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(String[] permissions) {
        registry.launch(this, permissions);
    }

    public final void launch(android.content.IntentSender sender) {
        registry.launch(this, sender);
    }

    public final void unregister() {
        registry.unregister(key);
    }
}
