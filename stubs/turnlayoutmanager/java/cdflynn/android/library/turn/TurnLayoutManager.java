// Stand-in for TurnLayoutManager (not served here): a linear list whose items are bent along an arc.
package cdflynn.android.library.turn;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Items are laid out and scrolled as by LinearLayoutManager, then moved across the list onto a circle
 * of the given radius whose edge comes peekDistance into the list from the gravity side (START or
 * END); with rotate, each item is also turned to follow the circle.
 */
public class TurnLayoutManager extends LinearLayoutManager {
    private final int gravity;
    private final int radius;
    private final int peekDistance;
    private final boolean rotate;

    public TurnLayoutManager(Context context, int gravity, int orientation, int radius, int peekDistance, boolean rotate) {
        super(context, orientation, false);
        this.gravity = gravity;
        this.radius = radius;
        this.peekDistance = peekDistance;
        this.rotate = rotate;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        bendChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        bendChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        bendChildren();
        return scrolled;
    }

    private void bendChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        boolean end = gravity == Gravity.END;
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        float across = horizontal ? getHeight() : getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float along = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float d = Math.max(-radius, Math.min(radius, along - middle));
            float depth = (float) Math.sqrt((double) radius * radius - d * d);
            // position across the list of the item's edge on the circle's side, and where it now is
            float target = end ? across + radius - peekDistance - depth : -radius + peekDistance + depth;
            float edge = horizontal ? (end ? getDecoratedBottom(child) : getDecoratedTop(child))
                    : (end ? getDecoratedRight(child) : getDecoratedLeft(child));
            if (horizontal) child.setTranslationY(target - edge);
            else child.setTranslationX(target - edge);
            float angle = radius == 0 ? 0 : (float) Math.toDegrees(Math.asin(d / radius));
            child.setRotation(rotate ? (horizontal == end ? angle : -angle) : 0);
        }
    }
}
