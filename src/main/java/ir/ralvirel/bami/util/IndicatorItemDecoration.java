/*
 * Draws a page indicator of round-capped line segments, one per adapter item, in a band reserved
 * below the items of a horizontally scrolled RecyclerView. Each frame draws every segment in
 * translucent white, then paints the active one in opaque white on top. As the first visible item
 * slides left, its highlight shrinks from the left while the next segment lights up by the same
 * length.
 */
package ir.ralvirel.bami.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndicatorItemDecoration extends RecyclerView.ItemDecoration {


    private final int bottomOffset;
    private final float strokeWidth;
    private final float dotSize;
    /**
     * The sizes below are dp values multiplied by this system density; at density 2 a segment is
     * 32 px long with 8 px gaps.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float dotSpacing;
    private int selectedColor = 0xffffffff;
    private int unselectedColor = 0x66ffffff;
    private final Interpolator interpolator;
    private final Paint paint;

    public IndicatorItemDecoration() {
        bottomOffset = (int) (density * 16);
        strokeWidth = density * 2;
        dotSize = 16 * density;
        dotSpacing = 4 * density;
        interpolator = new AccelerateDecelerateInterpolator();

        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Every child gets this bottom inset, which is the band the indicator is drawn into.
        rect.bottom = bottomOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Assumes an adapter and a LinearLayoutManager are attached. Example at density 2 with 3
        // items in a 1080 px wide list: 96 + 16 = 112 px of indicator, starting at (1080 - 112) /
        // 2 = 484.
        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotSize * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - bottomOffset / 2F;

        drawUnselectedDots(c, indicatorStartX, indicatorPosY, itemCount);

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // Fraction of the first visible item scrolled off to the left, then eased: left -540 with
        // width 1080 gives 0.5, which the accelerate-decelerate curve keeps at 0.5.
        float progress = interpolator.getInterpolation((float) (left * -1) / width);

        drawSelectedDots(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
    }

    private void drawUnselectedDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        // The paint is shared, so its color is set on each pass; this pass must run first so the
        // highlight is drawn over it.
        paint.setColor(unselectedColor);

        // width of item indicator including padding
        final float itemWidth = dotSize + dotSpacing;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(start, indicatorPosY, start + dotSize, indicatorPosY, paint);
            start += itemWidth;
        }
    }

    private void drawSelectedDots(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress, int itemCount) {
        paint.setColor(selectedColor);

        // width of item indicator including padding
        final float itemWidth = dotSize + dotSpacing;

        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawLine(highlightStart, indicatorPosY, highlightStart + dotSize, indicatorPosY, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // With a 32 px segment and progress 0.25, partialLength is 8: the active segment is
            // lit from its start + 8 to its end and the next from its start to start + 8, so 32 px
            // stay lit. The last item has no next segment, so only the shrinking part is drawn.
            float partialLength = dotSize * progress;

            // draw the cut off highlight
            c.drawLine(highlightStart + partialLength, indicatorPosY,
                    highlightStart + dotSize, indicatorPosY, paint);

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth;
                c.drawLine(highlightStart, indicatorPosY,
                        highlightStart + partialLength, indicatorPosY, paint);
            }
        }
    }
}
