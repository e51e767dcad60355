/*
 * Maps the integer row_type codes of reward rows to named layouts.
 */
package ir.ralvirel.bami.data.model.iab;

public enum RewardRowType {
    TRIPLET(3),
    DYADIC(2),
    FULL_HORIZONTAL(1),
    SEMI_HORIZONTAL(4),
    SIMPLE_HORIZONTAL(5);
    private final int key;

    RewardRowType(int key) {
        this.key = key;
    }

    /**
     * Scans all values. Keys are not in declaration order, so formKey(4) gives SEMI_HORIZONTAL,
     * and unknown keys give null.
     */
    public static RewardRowType formKey(int key) {
        RewardRowType[] values = values();
        for (RewardRowType value : values) {
            if (value.getKey() == key) return value;
        }
        return null;
    }

    public int getKey() {
        return key;
    }
}
