/*
 * Custom view that draws count dots in a centred row, painting the dot at position in the selected
 * colour.
 */
package pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots marking the selected page of a pager.
 */
public class PageIndicatorView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int position;
    public int selectedColour = 0xFF000000;
    public int unselectedColour = 0x66000000;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any change triggers a redraw through invalidate.
     */
    public void setPage(int count, int position) {
        this.count = count;
        this.position = position;
        invalidate();
    }

    public int getSelectedColour() {
        return selectedColour;
    }

    public void setSelectedColour(int colour) {
        selectedColour = colour;
        invalidate();
    }

    public void setUnselectedColour(int colour) {
        unselectedColour = colour;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots sit one view height apart. Width 100, height 10 and count 3 give radius 2.5, step
        // 10 and start 40, so the centres fall at 40, 50 and 60.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // A position outside 0 to count - 1 leaves every dot unselected, and a count of 0
            // draws nothing.
            paint.setColor(i == position ? selectedColour : unselectedColour);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
