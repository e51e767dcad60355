/*
 * Holds one message payload, a list of payloads, and the mode for displaying them.
 */
package net.galnetor;

import java.util.List;

public class InAppMessageConfig {

    public Payload message;

    public List<Payload> messages;

    public DisplayType displayType;

    public enum DisplayType {
        Notification,
        InAppAlert,
        None
    }
}
