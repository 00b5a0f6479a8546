/*
 * Custom view that draws a colour swatch. Setting the colour, the shape or the selected state
 * calls invalidate, which leads to a new onDraw. Drawing fills a rounded rectangle and, when
 * selected, shrinks it and draws a contrast ring in the gap left at the edge.
 */
package com.calranix.android.dynamic.support.picker.color.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Colour swatch: draws its colour as a circle (shape 0) or a rounded square, ringed when selected. */
public class DynamicColorView extends View {

    /**
     * One anti-aliased Paint is reused for fill and ring, so onDraw must set style, colour and
     * width before each draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds an ARGB int, 0 until set, which draws as transparent.
     */
    private int color;
    private int colorShape;

    public DynamicColorView(Context context) {
        this(context, null);
    }

    public DynamicColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        redraw();
    }

    public void setColorShape(int colorShape) {
        this.colorShape = colorShape;
        redraw();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        redraw();
    }

    /** Redraws the swatch. */
    public void redraw() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 40dp in pixels; at density 2.75 that is 110 px. resolveSize then fits
        // it to the parent's exact or at-most limits.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A selected 110 px swatch gets an inset of 13.75 px, which leaves room for the ring;
        // unselected it fills the view.
        float inset = isSelected() ? getWidth() / 8f : 0f;
        // Shape 0 uses half the smaller side, so a square view gives a circle, for example 55 px.
        // Any other value rounds corners by a sixth of the width, 18.3 px at 110.
        float radius = colorShape == 0 ? Math.min(getWidth(), getHeight()) / 2f : getWidth() / 6f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset,
                radius, radius, paint);
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is half the inset wide. The ring is centred at inset/4, so it covers from
            // the edge to inset/2 and leaves a clear gap before the fill starts at inset.
            paint.setStrokeWidth(inset / 2f);
            // A luminance above 0.5 means a light colour, which gets a black ring; darker colours
            // get white, so the ring stands out.
            paint.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawRoundRect(inset / 4f, inset / 4f, getWidth() - inset / 4f,
                    getHeight() - inset / 4f, radius, radius, paint);
        }
    }
}
