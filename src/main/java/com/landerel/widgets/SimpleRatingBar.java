/*
 * Draws five stars in code. onMeasure asks for a default size based on screen density. onDraw
 * splits the padded width into five equal slots and draws a square star centred in each, and
 * buildStar rebuilds the one shared Path for every slot. Each star is first painted grey, then
 * orange clipped to its filled fraction, so a rating of 3.5 shows three full stars, half of the
 * fourth and an empty fifth. setRating stores the value and invalidates the view to redraw it.
 */
package com.landerel.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landerel.R;

/**
 * Shows a rating as five stars in a row: orange up to the rating (a fraction fills part of a
 * star), grey after it. Display only.
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(ContextCompat.getColor(context, R.color.vivid_orange));
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.grey));
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size the bar is five 16dp stars with 2dp between them.
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (16 * density);
        // At density 2.0 each star is 32px and each gap 4px, so the width is 5*32 + 4*4 = 176px
        // plus the horizontal padding.
        int desiredWidth = STARS * starSize + (STARS - 1) * (int) (2 * density) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = starSize + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact size from the layout win, caps the desired size at an upper
        // bound, and uses the desired size when there is no limit.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / STARS;
        // The star side is the smaller of the slot width and the content height, so the square
        // fits in both directions.
        float size = Math.min(slot, height);
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * slot + (slot - size) / 2;
            float top = getPaddingTop() + (height - size) / 2;
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // The fill of star i is the rating minus i, clamped to 0..1. With 3.5, stars 0 to 2
            // get 1, star 3 gets 0.5 and star 4 gets 0. A negative rating fills none, and one
            // above 5 fills all.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // save and restore keep this clip from cutting off the stars drawn after it.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, filledPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside the square at (left, top) with the given side.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float centerX = left + size / 2;
        float centerY = top + size / 2;
        float outer = size / 2;
        // The inner radius, 0.4 of the outer one, sets how deep the notches between the points go.
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees, alternate
            // between outer tips and inner notches.
            double angle = Math.toRadians(-90 + point * 36);
            float radius = point % 2 == 0 ? outer : inner;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
