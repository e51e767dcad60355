package ir.ralvirel.bami.util.view;

/**
    Converts an integer (0-9) to its Persian word representation.
    @param $this$toPersianWord [Int] The integer to convert (0-9).
    @return [String] The Persian word representation
*/
public final class NumberWordsKt {
    /**
     * Works on a single digit only; multi-digit numbers are not spelled out.
     */
    public static final String toPersianWord(int $this$toPersianWord) {
        switch ($this$toPersianWord) {
            case 0:
                return "\u0635\u0641\u0631";
            case 1:
                return "\u06cc\u06a9";
            case 2:
                return "\u062f\u0648";
            case 3:
                return "\u0633\u0647";
            case 4:
                return "\u0686\u0647\u0627\u0631";
            case 5:
                return "\u067e\u0646\u062c";
            case 6:
                return "\u0634\u0634";
            case 7:
                return "\u0647\u0641\u062a";
            case 8:
                return "\u0647\u0634\u062a";
            case 9:
                return "\u0646\u0647";
            // Negative numbers and values above 9 give an empty string, not an exception.
            default:
                return "";
        }
    }
}
