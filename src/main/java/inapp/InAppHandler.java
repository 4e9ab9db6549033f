/*
 * Contract for the in-app module that InAppManager loads by reflection. It provides lifecycle
 * hooks for initialization, activity start and stop, and app foreground and background. It also
 * has entry points for clearing data, handling push payloads, tracking events and creating a
 * controller for a data request.
 */
package inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moe.pushlibrary.models.Event;

import core.model.InAppController2;
import core.model.InAppDataRequest;

public interface InAppHandler {

    void initialize(Context context);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void clearInAppData(Context context);

    void handlePushPayload(Context context, Bundle pushPayload);

    void onAppForeground(Context context);

    void onAppBackground(Context context);

    void trackInAppEvent(Context context, Event event);

    InAppController2 createInAppController(InAppDataRequest dataRequest);
}
