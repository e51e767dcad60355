/*
 * Enumerates reserved category names, each constant holding its wire string, plus a null-safe test
 * of whether a raw string is reserved.
 */
package net.galnetor;

/**
 * Category types
 */
public enum CategoryType {
    SCREEN_CAT("ah_screen_cat"),
    EXCEPTION_CAT("ah_exp_cat"),
    NOTIF_CAT("ah_notif_cat"),
    PAYMENT_CAT("ah_pay_cat"),
    SYSTEM_CAT("ah_sys_cat"),
    TOPIC_CAT("ah_t_cat"),

    /**
     * Values are compared verbatim by isCategoryReserved, so changing one here means changing its
     * case there too.
     */
    ADD_TO_CART("add_to_card"),
    REMOVE_FROM_CART("remove_from_card"),

    CHECKOUT_PROCESS("checkout_process"),

    ADD_TO_WISHLIST("add_to_wishlist"),
    TOTURIAL_COMPLETE("tutorial_complete"),
    SHARE("share"),
    REGISTER("register"),
    LOGIN("login"),

    ACHIEVE_LEVEL("achieve_level"),
    UNLOCK_ACHIEVEMENT("unlock_achievement"),

    SEARCH("search"),

    VIEW_ITEMS("view_items"),
    VIEW_ITEM("view_item");

    private String value;

    private CategoryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches literal strings, not the constants, so the set is kept by hand: it also accepts
     * "view_cart" and "purchase", which no constant carries, and a constant added without a case
     * here would not count as reserved. Matching is case-sensitive, so "Login" returns false, as
     * does null.
     */
    public static boolean isCategoryReserved(String category) {

        if (category == null) {
            return false;
        }

        switch (category) {
            case "ah_screen_cat":
            case "ah_exp_cat":
            case "ah_notif_cat":
            case "ah_pay_cat":
            case "ah_sys_cat":
            case "ah_t_cat":
            case "add_to_card":
            case "remove_from_card":
            case "view_cart":
            case "checkout_process":
            case "purchase":
            case "add_to_wishlist":
            case "tutorial_complete":
            case "share":
            case "register":
            case "login":
            case "achieve_level":
            case "unlock_achievement":
            case "search":
            case "view_items":
            case "view_item":

                return true;
            default:
                return false;
        }
    }
}
