/*
 * Switches a window's status bar between light and normal icon mode by changing window flags and
 * the decor view's system UI visibility bits.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * {@code StatusBarController}, das die Statusleiste
 * über ein gegebenes {@code Window} verwaltet.
 */
public class WindowStatusBarController extends StatusBarController {
	public final Window window;

	public WindowStatusBarController(Window window) {
		this.window = window;
	}

	@Override
	public final void setLightStatusBar(boolean enable) {
		Window viewWindow = this.window;

		if (enable) {
			// The light status bar flag only takes effect when the window draws system bar
			// backgrounds and the status bar is not translucent, so both flags are set first.
			viewWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // {@code WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS} = ((int)0x04000000)
			viewWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // {@code WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS} = ((int)0x80000000)

			View decorView = viewWindow.getDecorView();
			// OR-ing keeps all other visibility bits as they are.
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // {@code View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR} = ((int)0x00002000)
		} else {
			View decorView = viewWindow.getDecorView();
			// Turning it off clears only the light bit; the window flags set when enabling stay in
			// place.
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // {@code View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR} = ((int)0x00002000)
		}
	}
}
