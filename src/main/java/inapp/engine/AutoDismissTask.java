/*
 * Runnable that first checks that the in-app view is still a child of its layout, and logs and
 * stops if it is not. Otherwise it passes the campaign, activity and view to the controller's p,
 * then the campaign to h. Last, it tracks a MOE_IN_APP_AUTO_DISMISS event that carries the
 * campaign name and id and is marked non-interactive.
 */
package inapp.engine;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.InAppController;

import inapp.core.EventProperties;
import inapp.core.Logger2;
import inapp.engine.model.CampaignPayload;

public class AutoDismissTask implements Runnable {

	public final Activity activity;
	public final CampaignPayload campaign;
	public final FrameLayout layout;
	public final View view;
	public final InAppController controller;

	public AutoDismissTask(final InAppController controller, FrameLayout layout, final View view,
	                final CampaignPayload campaign, final Activity activity) {
		this.controller = controller;
		this.layout = layout;
		this.view = view;
		this.campaign = campaign;
		this.activity = activity;
	}

	@Override
	public void run() {
		// indexOfChild gives -1 once the view is no longer attached, so a campaign closed before
		// this task runs is neither passed to the controller nor tracked as auto-dismissed.
		if (layout.indexOfChild(view) == -1) {
			Logger2.verbose("InApp_4.2.03_InAppController autoDismissInAppIfRequired() : in-app was closed " +
					"before being auto dismissed");
			return;
		}

		controller.p(campaign, activity, view);
		controller.h(campaign);

		EventProperties properties = new EventProperties();
		properties.addAttribute("campaign_name", campaign.campaignName);
		properties.addAttribute("campaign_id", campaign.campaignId);
		properties.setNonInteractive();

		MoEHelper.getInstance(activity.getApplicationContext())
				.h("MOE_IN_APP_AUTO_DISMISS", properties);
	}

}
