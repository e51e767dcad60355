// Stand-in for TriStateToggleButton (not served here): a small off/mid/on switch that shows its layout's word.
package it.beppi.tristatetogglebutton_library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TriStateToggleButton extends TextView {
    public enum ToggleStatus { off, mid, on }

    public interface OnToggleChanged {
        void onToggle(ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ToggleStatus status = ToggleStatus.off;
    private OnToggleChanged listener;

    public TriStateToggleButton(Context context) {
        this(context, null);
    }

    public TriStateToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriStateToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // a tap flips between off and on (from mid it goes on) and tells the listener
        setOnClickListener(v -> {
            setStatus(status == ToggleStatus.on ? ToggleStatus.off : ToggleStatus.on);
            if (listener != null) listener.onToggle(status, status == ToggleStatus.on, status.ordinal());
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    /** Sets the state from code; the listener hears only taps. */
    public void setToggleOff() {
        setStatus(ToggleStatus.off);
    }

    public void setToggleOn() {
        setStatus(ToggleStatus.on);
    }

    private void setStatus(ToggleStatus status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(status == ToggleStatus.on ? Color.rgb(19, 170, 178)
                : status == ToggleStatus.mid ? Color.GRAY : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        super.onDraw(canvas);
    }
}
