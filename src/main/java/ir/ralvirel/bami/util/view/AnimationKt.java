package ir.ralvirel.bami.util.view;

import androidx.fragment.app.FragmentTransaction;

public final class AnimationKt {
    public static final void setCustomAnimation(FragmentTransaction $this$setCustomAnimation, AnimationType type) {
        // Arguments to setCustomAnimations are enter, exit, popEnter and popExit. They only affect
        // operations added to the transaction after this call.
        int i = AnimationTypeMapping.$EnumSwitchMapping$0[type.ordinal()];
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    $this$setCustomAnimation.setCustomAnimations(2130772002, 2130772003, 2130772002, 2130772003);
                    return;
                }
                // NO_ANIMATION (4) and any unmapped type (0) leave the transaction's animations
                // unchanged.
                return;
            }
            // SLIDE_UP uses the same pair for push and pop.
            $this$setCustomAnimation.setCustomAnimations(2130771996, 2130771999, 2130771996, 2130771999);
            return;
        }
        // Only SLIDE_IN uses four separate animations, so pop plays a different motion than push.
        $this$setCustomAnimation.setCustomAnimations(2130771997, 2130772001, 2130771998, 2130772000);
    }
}
