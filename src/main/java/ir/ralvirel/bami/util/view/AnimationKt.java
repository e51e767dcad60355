/*
 * Applies enter, exit, pop-enter and pop-exit animations to a fragment transaction, using
 * AnimationTypeMapping to turn an AnimationType into a branch.
 */
package ir.ralvirel.bami.util.view;

import androidx.fragment.app.FragmentTransaction;

public final class AnimationKt {
    public static final void setCustomAnimation(FragmentTransaction $this$setCustomAnimation, AnimationType type) {
        // For example, SLIDE_IN maps to 1, which sets right-in and left-out for forward navigation
        // and left-in and right-out for back navigation. NO_ANIMATION maps to 4, which matches no
        // branch, so the transaction is left as it was.
        int i = AnimationTypeMapping.$EnumSwitchMapping$0[type.ordinal()];
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    $this$setCustomAnimation.setCustomAnimations(ir.ralvirel.bami.R.anim.fade_in, ir.ralvirel.bami.R.anim.fade_out, ir.ralvirel.bami.R.anim.fade_in, ir.ralvirel.bami.R.anim.fade_out);
                    return;
                }
                return;
            }
            $this$setCustomAnimation.setCustomAnimations(ir.ralvirel.bami.R.anim.slide_up_in, ir.ralvirel.bami.R.anim.slide_down_out, ir.ralvirel.bami.R.anim.slide_up_in, ir.ralvirel.bami.R.anim.slide_down_out);
            return;
        }
        $this$setCustomAnimation.setCustomAnimations(ir.ralvirel.bami.R.anim.slide_right_in, ir.ralvirel.bami.R.anim.slide_left_out, ir.ralvirel.bami.R.anim.slide_left_in, ir.ralvirel.bami.R.anim.slide_right_out);
    }
}
