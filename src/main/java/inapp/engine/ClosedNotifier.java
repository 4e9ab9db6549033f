/*
 * Runnable that, when run, hands the campaign event given at construction to the registered
 * listener's onClosed; the controller argument is not stored.
 */
package inapp.engine;

import com.moengage.inapp.InAppController;

import inapp.engine.model.CampaignEvent;

public class ClosedNotifier implements Runnable {
	public final CampaignEvent event;

	public ClosedNotifier(final InAppController controller, CampaignEvent event) {
		this.event = event;
	}

	@Override
	public void run() {
		InAppListenerRegistry.getInstance().listener.onClosed(event);
	}
}
