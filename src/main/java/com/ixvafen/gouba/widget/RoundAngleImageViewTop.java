/*
 * Clips the image drawing to a rectangle whose top-left and top-right corners are rounded by 6 dp,
 * while the bottom corners stay square.
 */
package com.ixvafen.gouba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded top corners (product cards); the bottom corners stay square.
 */
public class RoundAngleImageViewTop extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float[] radii;

    public RoundAngleImageViewTop(Context context) {
        this(context, null);
    }

    public RoundAngleImageViewTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageViewTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float r = 6 * context.getResources().getDisplayMetrics().density;
        // addRoundRect reads these as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the first two corners are rounded.
        radii = new float[]{r, r, r, r, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so the clip follows the current size. save and restore
        // keep the clip from affecting later drawing on the canvas.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
