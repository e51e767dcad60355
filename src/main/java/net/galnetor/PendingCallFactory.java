package net.galnetor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PendingCallFactory {
    /**
     * One payload per JSON object of the array; the first is the message. A built notification
     * shows it, otherwise an active app shows it as an in-app alert.
     */
    static PendingCall parse(JSONArray messageArray, boolean isActive, boolean buildNotification) {
        InAppMessageConfig config = new InAppMessageConfig();
        config.messages = new ArrayList<>();
        for (int i = 0; i < messageArray.length(); i++) {
            JSONObject json = messageArray.optJSONObject(i);
            if (json == null) continue;
            Payload payload = new Payload();
            payload.json = json;
            config.messages.add(payload);
        }
        if (!config.messages.isEmpty()) config.message = config.messages.get(0);
        config.displayType = buildNotification ? InAppMessageConfig.DisplayType.Notification
                : isActive ? InAppMessageConfig.DisplayType.InAppAlert : InAppMessageConfig.DisplayType.None;
        PendingCall call = new PendingCall();
        call.request = config;
        return call;
    }
}
