/*
 * Runs a one-shot delayed task on the first resume of whatever lifecycle this observer is added
 * to. On resume it posts an EmojiCompatInitRunnable to the main looper with a 500 ms delay, then
 * unregisters itself through the stored ObserverRegistry. Later resumes therefore post nothing
 * more for this registration.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class EmojiInitObserver implements DefaultLifecycleObserver {
    public final ObserverRegistry lifecycleObserverRegistry;

    public EmojiInitObserver(EmojiCompatInitializer emojiCompatInitializer, ObserverRegistry observerRegistry) {
        this.lifecycleObserverRegistry = observerRegistry;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // From API 28 the handler is asynchronous, so its messages are not held back by
        // synchronization barriers on the main looper.
        Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerApi28.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        ObserverRegistry observerRegistry = this.lifecycleObserverRegistry;
        handler.postDelayed(new EmojiCompatInitRunnable(), 500L);
        // Removing the observer after posting keeps later resumes from scheduling the task again.
        observerRegistry.removeObserver(this);
    }
}
