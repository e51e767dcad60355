package ir.ralvirel.bami.util.view;

/**
 Enum for different types of view animations.
*/
public enum AnimationType {
    /**
     * Adding a constant also needs an entry in AnimationTypeMapping, or it animates as
     * NO_ANIMATION.
     */
    FADE,    // Animate by fading in/out
    SLIDE_UP,    // Animate by sliding up
    SLIDE_IN,     // Animate by sliding in
    NO_ANIMATION /* Do not apply any animation */
}
