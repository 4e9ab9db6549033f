/*
 * Performs the actions a user triggers on the widgets of an in-app campaign. performAction
 * switches on the ordinal of the action type and routes each action to one handler. Most handlers
 * check the action's concrete class and required text first, then start an intent, copy to the
 * clipboard, track data through MoEHelper or call the registered InAppListener. Condition and
 * user-input actions read a rating from a MoERatingBar and pass nested actions back to
 * performAction, so actions can nest. An exception raised while performAction runs a handler is
 * logged rather than passed to the caller.
 */
package inapp.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.activities.MoEActivity;
import com.moengage.inapp.InAppController;
import com.moengage.widgets.MoERatingBar;

import common.util.ClipboardUtils;
import inapp.conditions.FilterProcessor;
import inapp.core.ActionHandler;
import inapp.core.CoreUtils;
import inapp.core.EventProperties;
import inapp.core.Logger2;
import inapp.engine.listeners.InAppListener;
import inapp.engine.model.CampaignEvent;
import inapp.engine.model.CampaignPayload;
import inapp.engine.model.actions.CallAction;
import inapp.engine.model.actions.ConditionAction;
import inapp.engine.model.actions.CopyAction;
import inapp.engine.model.actions.CustomAction;
import inapp.engine.model.actions.FilterGroup;
import inapp.engine.model.actions.InAppAction;
import inapp.engine.model.actions.NavigationAction;
import inapp.engine.model.actions.ShareAction;
import inapp.engine.model.actions.SmsAction;
import inapp.engine.model.actions.TrackAction;
import inapp.engine.model.actions.UserInputAction;
import inapp.engine.model.enums.ActionType;
import inapp.engine.model.enums.NavigationTarget;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performs the actions attached to the widgets of an in-app campaign.
 */
public class InAppActionManager extends ActionHandler {

	/**
	 * Performs the given action of the campaign, chosen by the action type.
	 *
	 * @param activity The current {@link Activity}.
	 * @param widget   The widget with which the user engaged.
	 * @param action   The action described in the layout.
	 * @param campaign The current campaign payload.
	 */
	public void performAction(Activity activity, View widget, InAppAction action,
	                          CampaignPayload campaign) {
		// An exception from any handler, such as ClassNotFoundException from navigation or a
		// failed cast, ends here and is only logged.
		try {
			// Dispatch uses the ordinal, which follows the order in which ActionType declares its
			// constants, so reordering those constants changes which handler runs for each action.
			switch (action.actionType.ordinal()) {
				// Ordinal 0 passes the campaign, the application context and the widget to the
				// controller's p, then the campaign to h, the same pair of calls AutoDismissTask
				// makes.
				case 0:
					Logger2.verbose("InApp_4.2.03_ActionManager dismissAction() : Will try to dismiss in-app");
					InAppController.getInstance().p(campaign, activity.getApplicationContext(), widget);
					InAppController.getInstance().h(campaign);
					break;

				case 1:
					trackAction2(activity, action, campaign.campaignId);
					break;

				case 2:
					navigateAction2(activity, action, campaign);
					break;

				case 3:
					shareAction2(activity, action, campaign.campaignId);
					break;

				case 4:
					copyAction2(activity, action, campaign.campaignId);
					break;

				case 5:
					callAction2(activity, action, campaign.campaignId);
					break;

				case 6:
					smsAction2(activity, action, campaign.campaignId);
					break;

				case 7:
					customAction2(action, campaign);
					break;

				case 8:
					conditionAction2(activity, widget, action, campaign);
					break;

				case 9:
					userInputAction2(activity, widget, action, campaign);
					break;

				// Ordinals with no case are logged and ignored; returning here has the same effect
				// as a break.
				default:
					Logger2.verbose("InApp_4.2.03_ActionManager onActionPerformed() : Not a valid action.");
					return;
			}
		} catch (Exception e) {
			Logger2.error("InApp_4.2.03_ActionManager onActionPerformed() : ", e);
		}
	}

	/**
	 * Shares the text of a share action.
	 */
	public final void shareAction2(Context activity, InAppAction action,
	                          String campaignId) {
		Logger2.verbose("InApp_4.2.03_ActionManager shareAction() : will try to share text");
		if (!(action instanceof ShareAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager shareAction() : Not a valid share action. Campaign-id: " +
					campaignId);
			return;
		}
		ShareAction shareAction = (ShareAction) action;
		Logger2.verbose("InApp_4.2.03_ActionManager shareAction() : Share Action: " + shareAction);
		// Null or empty share text stops the action, so no share intent is started without text.
		if (CoreUtils.isEmptyString(shareAction.shareText)) {
			Logger2.verbose("InApp_4.2.03_ActionManager shareAction() : Text to share is empty, aborting action." + " " +
					"Campaign id: " + campaignId);
			return;
		}
		triggerShareIntent(activity, shareAction.shareText);
	}

	/**
	 * Copies textToCopy to the clipboard through ClipboardUtils and passes the action's message
	 * along. An action that is not a CopyAction, or whose text is empty, is logged and ignored.
	 */
	public final void copyAction2(Context activity, InAppAction action, String campaignId) {
		Logger2.verbose("InApp_4.2.03_ActionManager copyAction() : will try to copy text on clipboard");
		if (!(action instanceof CopyAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager copyAction() : Not a valid copy action. Campaign-id: " +
					campaignId);
			return;
		}

		CopyAction copyAction = (CopyAction) action;
		Logger2.verbose("InApp_4.2.03_ActionManager copyAction() : Copy Action: " + copyAction);

		if (CoreUtils.isEmptyString(copyAction.textToCopy)) {
			Logger2.verbose("InApp_4.2.03_ActionManager copyAction() : Text to copy is empty, aborting action. " +
					"Campaign id: " + campaignId);
			return;
		}
		ClipboardUtils.copyToClipboard(activity, copyAction.textToCopy, copyAction.message);
	}

	/**
	 * Starts a call intent only when the number is non-empty and passes isPhoneNumberValid. Both
	 * failures lead to the same log line and return.
	 */
	public final void callAction2(Context activity, InAppAction action, String campaignId) {
		Logger2.verbose("InApp_4.2.03_ActionManager callAction() : will try to trigger call intent");
		if (!(action instanceof CallAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager callAction() : Not a valid call action. Campaign-id: " +
					campaignId);
			return;
		}
		CallAction callAction = (CallAction) action;
		Logger2.verbose("InApp_4.2.03_ActionManager callAction() : Call Action: " + callAction);

		if (CoreUtils.isEmptyString(callAction.phoneNumber) || !isPhoneNumberValid(callAction.phoneNumber)) {
			Logger2.verbose("InApp_4.2.03_ActionManager callAction() : Phone number is empty, aborting action. Campaign-id: " +
					campaignId);
			return;
		}
		triggerCallIntent(activity, callAction.phoneNumber);
	}

	/**
	 * Opens a messaging screen with a prefilled body. It needs both a number and a message; if
	 * either is empty, nothing is started.
	 */
	public final void smsAction2(Context activity, InAppAction action, String campaignId) {
		Logger2.verbose("InApp_4.2.03_ActionManager smsAction() : will try to trigger sms intent");
		if (!(action instanceof SmsAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager smsAction() : Not a valid sms action returning. Campaign-id: " + campaignId);
			return;
		}

		SmsAction smsAction = (SmsAction) action;
		Logger2.verbose("InApp_4.2.03_ActionManager smsAction() : Sms Action: " + smsAction);

		if (CoreUtils.isEmptyString(smsAction.phoneNumber) || CoreUtils.isEmptyString(smsAction.message)) {
			Logger2.verbose("InApp_4.2.03_ActionManager smsAction() : Either number or body is null" + " " +
					"Campaign id: " + campaignId);
			return;
		}

		// For the number 12345 the URI is smsto:12345. ACTION_SENDTO with the smsto scheme targets
		// messaging apps, and sms_body is the extra those apps read as prefilled text.
		String uri = "smsto:" + smsAction.phoneNumber;
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
		intent.putExtra("sms_body", smsAction.message);
		activity.startActivity(intent);
	}

	/**
	 * Reads the rating from the rating bar and wraps it as {"rating": value}. Each condition
	 * group's filter is then evaluated against it, and every group that matches runs its actions
	 * in list order, so more than one group can fire. Exceptions are caught and logged within this
	 * method.
	 */
	public final void conditionAction2(Activity activity, View widget, InAppAction action,
	                              CampaignPayload campaign) {
		try {
			Logger2.verbose("InApp_4.2.03_ActionManager conditionAction() : Will try to perform actionType based on " +
					"condition.");
			if (!(action instanceof ConditionAction)) {
				Logger2.verbose("InApp_4.2.03_ActionManager conditionAction() : Not a valid Condition actionType. Will " +
						"return. Campaign-id: " + campaign.campaignId);
				return;
			}

			ConditionAction conditionAction = (ConditionAction) action;
			Logger2.verbose("InApp_4.2.03_ActionManager conditionAction() : Condition Action: " + conditionAction);

			// widget view ids are offset by 30000
			View view = widget.findViewById(conditionAction.widgetId + 30000);
			if (view == null) {
				Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : Did not find widget with the given id.");
				return;
			}

			if (!(view instanceof MoERatingBar)) {
				Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : Given view is not a rating widget.");
				return;
			}
			float rating = ((MoERatingBar) view).getRating();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("rating", rating);

			for (FilterGroup filterGroup : conditionAction.conditions) {
				JSONObject filter = filterGroup.filter;
				// Each single filter is wrapped as {"filter_operator":"and","filters":[filter]};
				// with one element, the "and" leaves that filter alone to decide the match.
				JSONObject jsonFilter = new JSONObject();
				jsonFilter.put("filter_operator", "and");
				JSONArray jsonFilters = new JSONArray();
				jsonFilters.put(filter);
				jsonFilter.put("filters", jsonFilters);

				FilterProcessor filterProcessor = new FilterProcessor(jsonFilter, jsonObject);
				if (filterProcessor.evaluate()) {
					for (InAppAction inAppAction : filterGroup.actions) {
						// Nested actions go back through performAction, which catches its own
						// exceptions, so one failing nested action does not stop the rest of the
						// loop.
						performAction(activity, widget, inAppAction, campaign);
					}
				}
			}
		} catch (Exception e) {
			Logger2.error("InApp_4.2.03_ActionManager conditionAction() : ", e);
		}
	}

	/**
	 * Hands a custom action to the app's listener. The listener is read at call time, but the
	 * CampaignEvent is built and delivered later, inside the Runnable passed to the post method of
	 * the controller's h.
	 */
	public final void customAction2(InAppAction action, final CampaignPayload campaign) {
		Logger2.verbose("InApp_4.2.03_ActionManager customAction() : will try to trigger a custom action callback");
		if (!(action instanceof CustomAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager customAction() : Not a valid custom action. " +
					"Camapaign-id: " + campaign.campaignId);
			return;
		}

		final CustomAction customAction = (CustomAction) action;
		final InAppListener listener = InAppListenerRegistry.getInstance().listener;

		InAppController.getInstance().h.post(new Runnable() {
			@Override
			public void run() {
				CampaignEvent campaignEvent = new CampaignEvent(campaign.campaignId, campaign.campaignName,
						customAction);
				listener.onCustomAction(campaignEvent);
			}
		});
	}

	/**
	 * Any target other than rich landing is first offered to the app's listener; a true result
	 * means the app handled it and nothing more is done. Otherwise ordinal 0 treats the url as an
	 * activity class name with the pairs as string extras. Ordinal 1 views the url with the pairs
	 * as query parameters, and ordinal 2 opens MoEActivity with that built url. Any other ordinal
	 * leaves the intent null, so nothing starts.
	 */
	public final void navigateAction2(Activity activity, InAppAction action, CampaignPayload campaign)
			throws
			ClassNotFoundException {
		Logger2.verbose("InApp_4.2.03_ActionManager navigateAction() : Will try to navigate user");
		if (!(action instanceof NavigationAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager navigateAction() : Not a valid navigation action. " +
					"Campaign-id: " + campaign.campaignId);
			return;
		}
		NavigationAction navigationAction = (NavigationAction) action;
		Logger2.verbose("InApp_4.2.03_ActionManager navigateAction() : Navigation Action: " +
				navigationAction.toString());
		if (CoreUtils.isEmptyString(navigationAction.url)) {
			Logger2.verbose("InApp_4.2.03_ActionManager navigateAction() : Navigation url empty, aborting" + " " +
					"action. Campaign id: " + campaign.campaignId);
			return;
		}

		InAppListener listener = InAppListenerRegistry.getInstance().listener;
		/* Check whether application handled the navigation */
		if (!(navigationAction.navigationType == NavigationTarget.RICH_LANDING)) {
			if (listener.onNavigation(new CampaignEvent(campaign.campaignId, campaign.campaignName, navigationAction))) {
				Logger2.verbose("InApp_4.2.03_ActionManager navigateAction() : Navigation handled by the app, SDK " +
						"need not take any action");
				return;
			}
		}

		Intent intent = null;
		switch (navigationAction.navigationType.ordinal()) {
			case 0:
				// the url is an activity class name
				intent = new Intent(activity, Class.forName(navigationAction.url));
				Bundle bundle = new Bundle();
				Map<String, Object> data = navigationAction.keyValuePairs;
				if (data != null) {
					for (Map.Entry<String, Object> next : data.entrySet()) {
						// Every value becomes a string: the number 3 becomes "3" and a null value
						// becomes "null".
						bundle.putString(next.getKey(), String.valueOf(next.getValue()));
					}
					// A pairs map with no entries leaves the intent without extras.
					if (!bundle.isEmpty()) {
						intent.putExtras(bundle);
					}
				}
				break;

			case 1:
				intent = new Intent(Intent.ACTION_VIEW, buildUri(navigationAction));
				break;

			case 2:
				Class<?> richLandingActivity = MoEActivity.class;
				intent = new Intent(activity, richLandingActivity);
				intent.putExtra("gcm_webUrl", buildUri(navigationAction).toString());
				intent.putExtra("isEmbeddedWebView", true);
				break;
		}

		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	/**
	 * Parses the url and, when pairs exist, appends each one as a query parameter that Uri.Builder
	 * encodes. The pair a→1 adds ?a=1, or &a=1 if the url already has a query.
	 */
	public final Uri buildUri(NavigationAction navigationAction) {
		Uri uri = Uri.parse(navigationAction.url);

		if (navigationAction.keyValuePairs == null) {
			return uri;
		}

		Uri.Builder uriBuilder = uri.buildUpon();
		for (Map.Entry<String, Object> entry : navigationAction.keyValuePairs.entrySet()) {
			uriBuilder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return uriBuilder.build();
	}

	/**
	 * Track type ordinal 1 passes the trimmed name and the value to MoEHelper's g, ordinal 0
	 * tracks an event through trackEvent2, and any other ordinal does nothing.
	 */
	public final void trackAction2(Context activity, InAppAction action, String campaignId) {
		Logger2.verbose("InApp_4.2.03_ActionManager trackAction() : Will try to track data.");
		if (!(action instanceof TrackAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager trackAction() : Not a valid track" + " " +
					"action. Campaign-id: " + campaignId);
			return;
		}
		TrackAction trackAction = (TrackAction) action;
		switch (trackAction.trackType.ordinal()) {
			case 1:
				Logger2.verbose("InApp_4.2.03_ActionManager trackUserAttribute() : Will try to track user attribute");
				// The name must be non-null; trim on null throws, and performAction's catch logs
				// it. A name of only spaces trims to empty and is refused.
				if (CoreUtils.isEmptyString(trackAction.name.trim())) {
					Logger2.verbose("InApp_4.2.03_ActionManager trackUserAttribute() : Cannot " +
							"track user attribute with empty name. Campaign id: " + campaignId);
					return;
				}
				MoEHelper.getInstance(activity).g(trackAction.name.trim(), trackAction.value);
				break;
			case 0:
				trackEvent2(activity, trackAction, campaignId);
				break;
		}
	}

	/**
	 * Copies every entry of the action's attributes into new EventProperties, then passes the
	 * trimmed name and those properties to MoEHelper's h. A name that is blank after trimming
	 * stops it.
	 */
	public final void trackEvent2(Context activity, TrackAction action, String campaignId) {
		Logger2.verbose("InApp_4.2.03_ActionManager trackEvent() : Will try to track event");
		if (CoreUtils.isEmptyString(action.name.trim())) {
			Logger2.verbose("InApp_4.2.03_ActionManager trackEvent() : Event name is empty cannot track event. " +
					"Campaign id: " + campaignId);
			return;
		}
		EventProperties properties = new EventProperties();
		Map<String, Object> data = action.attributes;
		if (data != null) {
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				properties.addAttribute(entry.getKey(), entry.getValue());
			}
		}
		MoEHelper.getInstance(activity).h(action.name.trim(), properties);
	}

	/**
	 * Only input type ordinal 0, the rating bar, is handled. The rating is read once and then used
	 * by each nested action: TRACK_DATA actions take the rating as their value, and all other
	 * actions go to performAction unchanged.
	 */
	public final void userInputAction2(Activity activity, View widget, InAppAction action,
	                              CampaignPayload campaign) {
		Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : Will try to capture user input.");
		if (!(action instanceof UserInputAction)) {
			Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : Not a valid User-Input action " +
					"returning. Campaign-id:" + campaign);
			return;
		}
		UserInputAction userInputAction = (UserInputAction) action;
		Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : User Input Action: " + userInputAction);

		switch (userInputAction.userInputType.ordinal()) {
			case 0:
				// widget view ids are offset by 30000
				View view = widget.findViewById(userInputAction.widgetId + 30000);

				if (view == null) {
					Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : Did not find widget with the " +
							"given id.");
					return;
				}

				if (!(view instanceof MoERatingBar)) {
					Logger2.verbose("InApp_4.2.03_ActionManager userInputAction() : Given view is not a rating widget.");
					return;
				}

				float rating = ((MoERatingBar) view).getRating();

				for (InAppAction action2 : userInputAction.actions) {
					if (action2.actionType == ActionType.TRACK_DATA) {
						// The cast relies on every TRACK_DATA action being a TrackAction. A
						// mismatch throws to performAction's catch, which ends the rest of this
						// loop.
						TrackAction track = (TrackAction) action2;
						switch (track.trackType.ordinal()) {
							case 1: {
								MoEHelper helper = MoEHelper.getInstance(activity);
								String attributeName = track.name.trim();
								if (attributeName == null) {
									Logger2.error("Core_MoEHelper User attribute value cannot be null");
									break;
								}
								JSONObject attribute = new JSONObject();
								try {
									// The rating becomes the value of a JSON object keyed by the
									// trimmed name, which goes to the helper's e.a. Failures are
									// logged here, and the loop goes on to the next action.
									attribute.put(attributeName.trim(), rating);
									helper.e.a(attribute);
								} catch (Exception e) {
									Logger2.error("Core_MoEHelper setUserAttribute", e);
								}
								break;
							}
							case 0:
								// The rating is written into the action's own attributes map, when
								// it has one. It stays there for later uses of the same action
								// until the next rating replaces it.
								if (track.attributes == null) {
									// With no attributes map, an event is sent whose only property
									// is the rating, and only if the trimmed name is not blank.
									if (!CoreUtils.isEmptyString(track.name.trim())) {
										EventProperties properties = new EventProperties();
										properties.addAttribute("rating", rating);
										MoEHelper.getInstance(activity).h(track.name.trim(), properties);
									}
									break;
								}
								track.attributes.put("rating", rating);
								// trackEvent2 copies the whole map, so attributes {source: "x"}
								// with rating 4.0 send an event carrying both source and rating
								// 4.0.
								trackEvent2(activity, track, campaign.campaignId);
								break;
						}
					} else {
						// Non-track nested actions, such as a dismiss, run through the normal
						// dispatch after the rating has been read.
						performAction(activity, widget, action2, campaign);
					}
				}
				break;
		}
	}
}
