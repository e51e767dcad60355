/*
 * Four reserved label names, each holding a fixed string value. isLabelReserved tests a key
 * against those same strings, written out as literals, so a new constant also needs a matching
 * case there.
 */
package net.galnetor;

public enum ReservedLabel {
    SCREEN_LABEL("ah_screen_label"),
    EXCEPTION_LABEL("ah_exp_label"),
    TOPIC_FAILED_LABEL("ah_t_failed_label"),
    TOPIC_CANCEL_LABEL("ah_t_cancel_label");

    private String value;

    ReservedLabel(String value) {
        this.value = value;
    }

    public static boolean isLabelReserved(String key) {
        // A switch on a null String would throw NullPointerException, so null is answered false
        // here first.
        if (key == null)
            return false;

        switch (key) {
            case "ah_screen_label":
                return true;
            case "ah_exp_label":
                return true;
            case "ah_t_failed_label":
                return true;
            case "ah_t_cancel_label":
                return true;
            default:
                return false;
        }
    }

    public String getValue() {
        return value;
    }
}
