/*
 * Runnable that, when run, gives the shared TaskExecutor a CampaignUpdateTask for the stored
 * context and campaign id, but only when the flag passed at construction is true.
 */
package inapp.engine;

import android.content.Context;

import com.moengage.inapp.InAppController;

import inapp.core.executor.TaskExecutor;
import inapp.engine.tasks.CampaignUpdateTask;

public class EventDispatchTask implements Runnable {
	public final boolean isEnabled;
	public final Context context;
	public final String campaignId;

	public EventDispatchTask(final InAppController controller, boolean isEnabled, Context context, String campaignId) {
		this.isEnabled = isEnabled;
		this.context = context;
		this.campaignId = campaignId;
	}

	@Override
	public void run() {
		// The flag is fixed at construction, so a disabled task stays a no-op however often it
		// runs.
		if (!isEnabled) {
			return;
		}
		TaskExecutor.getInstance().execute(new CampaignUpdateTask(context, campaignId));
	}

}
