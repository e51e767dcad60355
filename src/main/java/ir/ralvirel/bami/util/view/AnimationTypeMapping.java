/*
 * Fills a lookup table once, when the class is first loaded, so that setCustomAnimation can branch
 * on a fixed number rather than on the enum constant.
 */
package ir.ralvirel.bami.util.view;

/* Maps each AnimationType to the branch used by setCustomAnimation. */
public final class AnimationTypeMapping {
    /**
     * Sized by the enum's constant count; a constant not assigned below stays 0 and gets no
     * animation.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AnimationType.values().length];

    static {
        $EnumSwitchMapping$0[AnimationType.SLIDE_IN.ordinal()] = 1;
        $EnumSwitchMapping$0[AnimationType.SLIDE_UP.ordinal()] = 2;
        $EnumSwitchMapping$0[AnimationType.FADE.ordinal()] = 3;
        $EnumSwitchMapping$0[AnimationType.NO_ANIMATION.ordinal()] = 4;
    }
}
