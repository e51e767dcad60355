/*
 * Public data fields: a button with id and text, an Action list, and a raw JSONObject.
 */
package net.galnetor;

import java.util.List;

import org.json.JSONObject;

public class Payload {
    public Button2 button;
    public List<Action> actions;
    public JSONObject json;

    public static class Button2 {
        public String id;
        public String text;
    }
    public static class Action {
    }
}
