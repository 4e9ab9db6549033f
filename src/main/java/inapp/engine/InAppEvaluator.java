/*
 * Decides which in-app campaign may be shown now. selectCampaign walks the list in order and
 * returns the first campaign whose checkEligibility result is 9, or null, so list order sets
 * priority. checkEligibility runs its checks in a fixed order and returns the code of the first
 * that fails: 8 blocked screen, 1 global delay, 2 expired, 3 wrong screen, 4 context, 5 clicked
 * and not persistent, 6 maximum count, 7 per-campaign delay. Time values come from the
 * InAppGlobalState argument and the campaign's own state.
 */
package inapp.engine;

import com.moengage.inapp.InAppController;

import inapp.core.CoreUtils;
import inapp.core.Logger2;
import inapp.core.SdkConfigManager;
import inapp.engine.model.InAppGlobalState;
import inapp.engine.model.meta.CampaignMeta;
import inapp.engine.model.meta.CampaignState;
import inapp.engine.model.meta.InAppCampaign;

import java.util.List;
import java.util.Set;

/**
 * Meant for evaluating campaigns for all conditions required to show in-app inside an Activity.
 */
public class InAppEvaluator {

	/**
	 * Iterates through the list of campaigns and returns the first eligible campaign.
	 *
	 * @return a campaign which is eligible for being shown in the current context
	 */
	public InAppCampaign selectCampaign(List<InAppCampaign> campaigns, InAppGlobalState timeProvider,
	                                    List<String> contextList) {
		InAppLoader.getInstance();

		InAppCampaign eligibleCampaign = null;
		InAppCampaign inAppCampaign;

		int index = 0;
		for (; index < campaigns.size(); index++) {
			inAppCampaign = campaigns.get(index);

			InAppController controller2 = InAppController.getInstance();
			// The controller's f supplies the string compared as the current screen in the screen
			// checks.
			String screenName = controller2.f();
			int eligibility = checkEligibility(inAppCampaign, contextList, screenName, timeProvider);

			// 9 is returned only after every check has passed; the loop stops at the first such
			// campaign.
			if (eligibility == 9) {
				eligibleCampaign = inAppCampaign;
				break;
			}

			InAppLoader.getInstance();
		}

		// An empty list or a list in which no campaign passes yields null.
		if (eligibleCampaign == null) {
			return null;
		}

		CoreUtils.currentTime();
		// the campaigns after the eligible one are only read, not evaluated
		for (int i = index + 1; i < campaigns.size(); i++) {
			inAppCampaign = campaigns.get(i);

			InAppLoader.getInstance();
			String campaignId = inAppCampaign.campaignMeta.campaignId;
		}

		return eligibleCampaign;
	}

	/**
	 * Evaluates all the eligibility conditions for in-app campaign display.
	 *
	 * @return 9 if the campaign can be shown, otherwise the code of the check that failed.
	 */
	public int checkEligibility
			(InAppCampaign campaign, List contextList, String currentScreen, InAppGlobalState timeProvider) {

		CampaignMeta meta = campaign.campaignMeta;
		CampaignState campaignState = campaign.campaignState;

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Evaluating campaign: " + meta.campaignId +
				"\n Campaign meta: " + meta + "\n Campaign state: " + campaignState);

		boolean canAllowDisplay = true;
		List<String> blockedScreens = SdkConfigManager.getInstance().blockedScreens;
		// A null blocked-screen list blocks no screen.
		if(blockedScreens != null && blockedScreens.contains(currentScreen)) {
			canAllowDisplay = false;
			Logger2.info("InApp_4.2.03_InAppEvaluator canShowInAppOnActivity() : reason: in-app blocked on screen. Screen Name: " + currentScreen);
		}
		if (!canAllowDisplay) {
			Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId
					+ "reason: in-app blocked on screen.");
			return 8;
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : InApp Blocked on screen check passed.");

		long currentTime = timeProvider.currentTime;
		// Example: globalDelay 900, lastShowTime 1000, now 1500 gives elapsed 500, which is below
		// 900, so the result is 1 unless the campaign's ignoreGlobalDelay is set.
		long elapsedTime = currentTime - timeProvider.lastShowTime;
		if (timeProvider.globalDelay > elapsedTime && !meta.deliveryControl.frequencyCapping.ignoreGlobalDelay) {
			Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId
					+ "reason: global delay failure");
			return 1;
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Global minimum delay check passed.");

		// The check is strict: an expiry time equal to the current time still passes.
		if (meta.expiryTime < currentTime) {
			Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId
					+ "reason: campaign expired");
			return 2;
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Campaign expiry check passed.");
		String showOnlyInScreenName = meta.displayControl.rules.screenName;

		// A null screen name allows every screen; otherwise the match is an exact, case-sensitive
		// equals.
		if (showOnlyInScreenName != null && !showOnlyInScreenName.equals(currentScreen)) {
			Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
					meta.campaignId + "reason: cannot show in-app on this screen");
			return 3;
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay(): Show only in screen check has passed ");

		Set<String> contexts = meta.displayControl.rules.contexts;

		// A null or empty context set puts no limit on contexts. Otherwise at least one entry of
		// contextList must be in the set, and a null contextList fails with 4.
		if (contexts != null && !contexts.isEmpty()) {
			boolean isAllowed = false;
			if (contextList == null) {
				return 4;
			}

			for (String s : (List<String>) contextList) {
				if (contexts.contains(s)) {
					isAllowed = true;
				}
			}

			if (!isAllowed) {
				Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
						meta.campaignId + "reason: current contextList not as");
				return 4;
			}
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay(): Context check has passed.");

		// A click blocks only campaigns that are not persistent; persistent ones can show again
		// after a click.
		if (!meta.deliveryControl.persistent && campaignState.isClicked) {
			Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId
					+ "reason: already clicked and campaign is not persistent");
			return 5;
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay(): Persistent check passed.");

		// A maxCount of 0 or less means no cap. With maxCount 3, a showCount of 3 fails with 6.
		if (meta.deliveryControl.frequencyCapping.maxCount > 0L) {
			long count = campaignState.showCount;
			long maxCount = meta.deliveryControl.frequencyCapping.maxCount;

			if (count >= maxCount) {
				Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId
						+ "reason: already shown max times");
				return 6;
			}
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay(): Max count check passed.");

		long lastImpressionTime = campaignState.lastShowTime;
		// Example: minimumDelay 60 and lastShowTime 1000 give 1060. At time 1050 the result is 7,
		// while at 1060 or later the check passes.
		if (meta.deliveryControl.frequencyCapping.minimumDelay + lastImpressionTime > currentTime) {
			Logger2.info("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + meta.campaignId
					+ "reason: minimum delay between same campaign");
			return 7;
		}

		Logger2.verbose("InApp_4.2.03_InAppEvaluator isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed.");

		return 9;
	}
}
