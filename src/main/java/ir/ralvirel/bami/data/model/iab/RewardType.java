/*
 * Maps the integer reward_type codes of rewards to named kinds.
 */
package ir.ralvirel.bami.data.model.iab;

public enum RewardType {
    LOTTERY(1),
    SPECIAL_OFFER(2),
    EXACT_SELL(3),
    Special_FIXED_PRICE(4);
    private final int key;

    RewardType(int key) {
        this.key = key;
    }

    /**
     * Scans all values; formKey(2) gives SPECIAL_OFFER, and unmatched keys return null.
     */
    public static RewardType formKey(int key) {
        RewardType[] values = values();
        for (RewardType value : values) {
            if (value.getKey() == key) return value;
        }
        return null;
    }

    /**
     * Private, so only code inside this enum, such as formKey, reads the key.
     */
    private int getKey() {
        return key;
    }
}
