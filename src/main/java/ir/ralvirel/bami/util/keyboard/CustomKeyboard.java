/*
 * Numeric keypad view that inflates a grid of twelve card keys (digits, backspace, enter) and
 * keeps the typed text in inputText. initialize reads styled attributes for key background, theme
 * and maximum length, binds each key by its child position in the inflated layout, and registers
 * this view as the touch listener of every key. onTouch does all the work: on press it animates
 * and records the time; on release it appends a digit, deletes, or submits, and reports to
 * KeypadClickListener with a code of 0 to 9, -1 for delete or -2 for submit. Holding enter past
 * 800 ms while the finger moves clears the text and suppresses the submit on release.
 */
package ir.ralvirel.bami.util.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.ralvirel.bami.R;

public class CustomKeyboard extends LinearLayout implements View.OnTouchListener, View.OnClickListener
{
    /**
     * Time of the latest ACTION_DOWN, compared against later ACTION_MOVE events to detect a long
     * press on enter.
     */
    private Long lastTouchTime = (long) 0;
    private String inputText = "";
    /**
     * Set once enter has been held past the clear threshold during the current gesture.
     */
    private boolean enterHeldForClear = false;

    private KeypadClickListener keypadListener;
    private ColorStateList keyBackground = null;
    /**
     * Theme codes compared with the integer read from the styled attributes; any other value
     * applies neither theme.
     */
    private Integer themeDark = 0;
    private Integer themeLight = 1;
    private Integer theme = themeLight;
    /**
     * -1 means no limit on the length of inputText.
     */
    private Integer maxLength = -1;

    CardView keyOne;
    CardView keyTwo;
    CardView keyThree;
    CardView keyFour;
    CardView keyFive;
    CardView keySix;
    CardView keySeven;
    CardView keyEight;
    CardView keyNine;
    CardView backspaceButton;
    CardView keyZero;
    CardView enterButton;

    public CustomKeyboard ( Context context, AttributeSet attrs )
    {
        super ( context, attrs );

        initialize ( context, attrs );
    }

    /**
     * Sends -2 with the current text as both new and old value, since submitting does not change
     * the text.
     */
    private void notifySubmit ()
    {
        if ( this.keypadListener != null )
        {
            this.keypadListener.onKeyAction ( -2, this.inputText, this.inputText );
        }
    }

    private void initialize ( Context context, AttributeSet attrs )
    {
        // Attribute values are read by index into the AndroidCustomKeyboard styleable, so the
        // indices below depend on the order of its declared attributes.
        final TypedArray styledAttributes
                = context.obtainStyledAttributes ( attrs, R.styleable.AndroidCustomKeyboard );

        // Stays null when the attribute is not set.
        this.keyBackground = styledAttributes.getColorStateList ( 0 );
        this.maxLength = styledAttributes.getInteger ( 3, -1 );
        styledAttributes.getColor ( 2, Color.BLUE );
        // With no theme attribute this is -1, which matches neither branch below, so the layout's
        // text colors are kept.
        this.theme = styledAttributes.getInteger ( 1, -1 );
        // Recycled only after every value has been read, because the TypedArray can't be used
        // afterwards.
        styledAttributes.recycle ();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );

        // attachToRoot is true, so the inflated root becomes this view's first child.
        layoutInflater.inflate ( 2131493033, this, true );

        // Keys are found by position rather than by id: children 0 to 8 are digits 1 to 9, 9 is
        // backspace, 10 is zero and 11 is enter, so reordering the layout changes which key does
        // what.
        ViewGroup keysBoardContainer = (ConstraintLayout) getChildAt ( 0 );

        keyOne = (CardView) keysBoardContainer.getChildAt ( 0 );
        TextView tvKeyOne = (TextView) keyOne.getChildAt ( 0 );
        // Each digit label uses the same string resource that onTouch appends, so the shown label
        // and the typed character stay in step.
        tvKeyOne.setText ( context.getString ( 2131755384 ) );

        keyTwo = (CardView) keysBoardContainer.getChildAt ( 1 );
        TextView tvKeyTwo = (TextView) keyTwo.getChildAt ( 0 );
        tvKeyTwo.setText ( context.getString ( 2131755495 ) );

        keyThree = (CardView) keysBoardContainer.getChildAt ( 2 );
        TextView tvKeyThree = (TextView) keyThree.getChildAt ( 0 );
        tvKeyThree.setText ( context.getString ( 2131755483 ) );

        keyFour = (CardView) keysBoardContainer.getChildAt ( 3 );
        TextView tvKeyFour = (TextView) keyFour.getChildAt ( 0 );
        tvKeyFour.setText ( context.getString ( 2131755258 ) );

        keyFive = (CardView) keysBoardContainer.getChildAt ( 4 );
        TextView tvKeyFive = (TextView) keyFive.getChildAt ( 0 );
        tvKeyFive.setText ( context.getString ( 2131755255 ) );

        keySix = (CardView) keysBoardContainer.getChildAt ( 5 );
        TextView tvKeySix = (TextView) keySix.getChildAt ( 0 );
        tvKeySix.setText ( context.getString ( 2131755455 ) );

        keySeven = (CardView) keysBoardContainer.getChildAt ( 6 );
        TextView tvKeySeven = (TextView) keySeven.getChildAt ( 0 );
        tvKeySeven.setText ( context.getString ( 2131755454 ) );

        keyEight = (CardView) keysBoardContainer.getChildAt ( 7 );
        TextView tvKeyEight = (TextView) keyEight.getChildAt ( 0 );
        tvKeyEight.setText ( context.getString ( 2131755157 ) );

        keyNine = (CardView) keysBoardContainer.getChildAt ( 8 );
        TextView tvKeyNine = (TextView) keyNine.getChildAt ( 0 );
        tvKeyNine.setText ( context.getString ( 2131755359 ) );

        // Backspace and enter hold a TextView at child 0 and an ImageView at child 1.
        backspaceButton = (CardView) keysBoardContainer.getChildAt ( 9 );
        TextView tvBackspace = (TextView) backspaceButton.getChildAt ( 0 );
        ImageView backspace = (ImageView) backspaceButton.getChildAt ( 1 );
        // Sets the same icons as the light branch below, so a theme matching neither branch keeps
        // these light icons.
        backspace.setImageResource ( 2131165610 );

        keyZero = (CardView) keysBoardContainer.getChildAt ( 10 );
        TextView tvKeyZero = (TextView) keyZero.getChildAt ( 0 );
        tvKeyZero.setText ( context.getString ( 2131755526 ) );

        enterButton = (CardView) keysBoardContainer.getChildAt ( 11 );
        TextView tvEnter = (TextView) enterButton.getChildAt ( 0 );
        ImageView enter = (ImageView) enterButton.getChildAt ( 1 );
        enter.setImageResource ( 2131165519 );

        // Integer values are compared with equals; == on boxed Integers would compare object
        // identity.
        if ( theme.equals ( themeDark ) )
        {
            tvKeyOne.setTextColor ( Color.WHITE );
            tvKeyTwo.setTextColor ( Color.WHITE );
            tvKeyThree.setTextColor ( Color.WHITE );
            tvKeyFour.setTextColor ( Color.WHITE );
            tvKeyFive.setTextColor ( Color.WHITE );
            tvKeySix.setTextColor ( Color.WHITE );
            tvKeySeven.setTextColor ( Color.WHITE );
            tvKeyEight.setTextColor ( Color.WHITE );
            tvKeyNine.setTextColor ( Color.WHITE );
            tvKeyZero.setTextColor ( Color.WHITE );
            backspace.setImageResource ( 2131165611 );
            enter.setImageResource ( 2131165520 );
        }
        else if ( theme.equals ( themeLight ) )
        {
            tvKeyOne.setTextColor ( Color.BLACK );
            tvKeyTwo.setTextColor ( Color.BLACK );
            tvKeyThree.setTextColor ( Color.BLACK );
            tvKeyFour.setTextColor ( Color.BLACK );
            tvKeyFive.setTextColor ( Color.BLACK );
            tvKeySix.setTextColor ( Color.BLACK );
            tvKeySeven.setTextColor ( Color.BLACK );
            tvKeyEight.setTextColor ( Color.BLACK );
            tvKeyNine.setTextColor ( Color.BLACK );
            tvKeyZero.setTextColor ( Color.BLACK );
            backspace.setImageResource ( 2131165610 );
            enter.setImageResource ( 2131165519 );
        }


        keyOne.setCardBackgroundColor ( this.keyBackground );
        keyTwo.setCardBackgroundColor ( this.keyBackground );
        keyThree.setCardBackgroundColor ( this.keyBackground );
        keyFour.setCardBackgroundColor ( this.keyBackground );
        keyFive.setCardBackgroundColor ( this.keyBackground );
        keySix.setCardBackgroundColor ( this.keyBackground );
        keySeven.setCardBackgroundColor ( this.keyBackground );
        keyEight.setCardBackgroundColor ( this.keyBackground );
        keyNine.setCardBackgroundColor ( this.keyBackground );
        backspaceButton.setCardBackgroundColor ( this.keyBackground );
        keyZero.setCardBackgroundColor ( this.keyBackground );
        enterButton.setCardBackgroundColor ( this.keyBackground );


        // Only touch listeners are set here, and onTouch returns true, so every key's input
        // arrives through onTouch.
        keyOne.setOnTouchListener ( this );
        keyTwo.setOnTouchListener ( this );
        keyThree.setOnTouchListener ( this );
        keyFour.setOnTouchListener ( this );
        keyFive.setOnTouchListener ( this );
        keySix.setOnTouchListener ( this );
        keySeven.setOnTouchListener ( this );
        keyEight.setOnTouchListener ( this );
        keyNine.setOnTouchListener ( this );
        backspaceButton.setOnTouchListener ( this );
        keyZero.setOnTouchListener ( this );
        enterButton.setOnTouchListener ( this );

    }

    /**
     * Once the text reaches maxLength the character is dropped without notice; e.g. with maxLength
     * 4 and text "1234", pressing 5 leaves "1234" and the listener still receives 5 with equal new
     * and old text.
     */
    private void appendText ( String text )
    {
        if ( this.maxLength == -1 || this.inputText.length () < this.maxLength )
        {
            this.inputText += text;
        }
    }

    /**
     * Does not notify the listener.
     */
    public void clearText ()
    {
        this.inputText = "";
    }

    /**
     * Reports -1 to the listener even when the text was already empty, in which case new and old
     * text are both "".
     */
    public void deleteLast ()
    {
        String oldValue = this.inputText;
        if ( this.inputText.length () > 0 )
        {
            this.inputText = this.inputText.substring ( 0, this.inputText.length () - 1 );
        }

        // notify keypad listener
        if ( this.keypadListener != null )
        {
            this.keypadListener.onKeyAction ( -1, this.inputText, oldValue );
        }
    }

    /**
     * Only logs.
     */
    @Override
    public void onClick ( View v )
    {
        Log.e ( "customKeyBoard", "onClick " + v );
    }

    /**
     * Loads the fade-in animation anew on every press.
     */
    public void animatePress ( View view )
    {
        view.startAnimation ( AnimationUtils.loadAnimation ( view.getContext (), R.anim.fade_in ) );
    }

    /**
     * Returning true consumes every event, so the key views' own click handling never runs.
     * Actions other than DOWN, MOVE and UP, such as ACTION_CANCEL, change nothing.
     */
    @Override
    public boolean onTouch ( View v, MotionEvent event )
    {
        Log.e ( "CustomKeyBoard", "onTouch " + event.getAction () );
        if ( event.getAction () == MotionEvent.ACTION_DOWN )
        {
            animatePress ( v );
            this.lastTouchTime = System.currentTimeMillis ();
            // Reset on each new press so a long press earlier does not block a later submit.
            this.enterHeldForClear = false;
        }
        else if ( event.getAction () == MotionEvent.ACTION_MOVE )
        {
            // Only enter reacts to a long hold; a digit held down still types once, on release.
            if ( v.getId () == this.enterButton.getId () )
            {
                // Held for more than 800 ms
                if ( System.currentTimeMillis () - this.lastTouchTime > 800 )
                {
                    // The clear needs a MOVE event after the threshold: a press at t=1000 ms with
                    // a MOVE at t=1900 ms gives 900 > 800 and clears, but if no MOVE arrives after
                    // 800 ms the release submits. The clear does not notify the listener.
                    this.enterHeldForClear = true;
                    // clear
                    if ( !this.inputText.isEmpty () )
                        clearText ();
                }
            }
        }
        else if ( event.getAction () == MotionEvent.ACTION_UP )
        {
            // After a long-press clear, releasing enter does not submit.
            String oldValue = this.inputText;
            // Cases match against R.id values, so each key in the layout must carry the matching
            // id, in addition to the position used in initialize.
            switch ( v.getId () )
            {
                // Each digit case appends its character, then reports the digit with the text
                // after and before the append.
                case R.id.keyOne:
                    this.appendText ( keyOne.getContext ().getResources ().getString ( 2131755384 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 1, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyTwo:
                    this.appendText ( keyTwo.getContext ().getResources ().getString ( 2131755495 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 2, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyThree:
                    this.appendText ( keyThree.getContext ().getResources ().getString ( 2131755483 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 3, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyFour:
                    this.appendText ( keyFour.getContext ().getResources ().getString ( 2131755258 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 4, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyFive:
                    this.appendText ( keyFive.getContext ().getResources ().getString ( 2131755255 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 5, this.inputText, oldValue );
                    }
                    break;

                case R.id.keySix:
                    this.appendText ( keySix.getContext ().getResources ().getString ( 2131755455 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 6, this.inputText, oldValue );
                    }
                    break;

                case R.id.keySeven:
                    this.appendText ( keySeven.getContext ().getResources ().getString ( 2131755454 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 7, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyEight:
                    this.appendText ( keyEight.getContext ().getResources ().getString ( 2131755157 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 8, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyNine:
                    this.appendText ( keyNine.getContext ().getResources ().getString ( 2131755359 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 9, this.inputText, oldValue );
                    }
                    break;

                case R.id.keyZero:
                    this.appendText ( keyZero.getContext ().getResources ().getString ( 2131755526 ) );
                    if ( this.keypadListener != null )
                    {
                        this.keypadListener.onKeyAction ( 0, this.inputText, oldValue );
                    }
                    break;

                // deleteLast does its own listener notification with -1.
                case R.id.backspaceButton:
                    deleteLast ();
                    break;

                case R.id.enterButton:
                    // True only if a MOVE after 800 ms cleared the text during this press.
                    if ( !this.enterHeldForClear )
                    {
                        notifySubmit ();
                    }
                    break;

                default:
                    break;
            }
        }

        return true;
    }

    /**
     * A null listener is allowed; every notification checks for it.
     */
    public void setKeypadClickListener ( KeypadClickListener listener )
    {
        this.keypadListener = listener;
    }

    /**
     * Replaces the text without notifying the listener and without applying maxLength; a longer
     * value simply blocks further digits until it is shortened.
     */
    public void setString ( String value )
    {
        this.inputText = value;
    }
}
