/*
 * Enumerates the six reserved action names, each constant carrying its wire string, and offers a
 * check of whether a raw string is one of them.
 */
package net.galnetor;

/**
 * Action types
 */
public enum ActionType {
    SCREEN_ACTION("ah_screen_action"),
    EXCEPTION_ACTION("ah_exp_action"),
    NOTIF_OPEN_ACTION("ah_n_open_action"),
    NOTIF_RECEIVE_ACTION("ah_n_receive_action"),
    TOPIC_SUB_ACTION("ah_t_sub_action"),
    TOPIC_UNSUB_ACTION("ah_t_unsub_action");

    private String value;

    private ActionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares against literal strings rather than the constants, so a new constant needs a
     * matching case here; null returns false.
     */
    public static boolean isActionReserved(String action) {

        if (action == null) {
            return false;
        }

        switch (action) {
            case "ah_screen_action":
            case "ah_exp_action":
            case "ah_n_open_action":
            case "ah_n_receive_action":
            case "ah_t_sub_action":
            case "ah_t_unsub_action":
                return true;
            default:
                return false;
        }
    }
}
