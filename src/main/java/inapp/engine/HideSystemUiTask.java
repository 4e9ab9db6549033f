/*
 * Runnable that, when run, sets the activity's decor view system UI flags to fullscreen alone,
 * which hides the status bar.
 */
package inapp.engine;

import android.app.Activity;
import android.view.View;

public class HideSystemUiTask implements Runnable {
	public final Activity activity;

	public HideSystemUiTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
}
