/*
 * An EditText limited to six numeric digits that draws its own box instead of the text. The box is
 * a bordered rectangle split into six cells, with a filled dot centred in the cell of each entered
 * digit. The cursor is hidden, long press is off, and the selection is forced to the end, so
 * digits can only be added or deleted at the end.
 */
package com.ixvafen.gouba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password box: six cells, one dot per typed digit. The text itself is not drawn.
 */
public class NumPswView extends EditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public NumPswView(Context context) {
        this(context, null);
    }

    public NumPswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
    }

    //高度为一格的宽度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height fixed by the layout is kept. Otherwise the height becomes one sixth of the
        // width so the cells are square; for example, 600 px wide gives 100 px tall.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / LENGTH);
        }
    }

    //光标始终在末尾
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        int len = getText() == null ? 0 : getText().length();
        if (selStart != len || selEnd != len) {
            // setSelection calls back here with the end position, which then passes the check, so
            // this does not loop.
            setSelection(len);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2;
        float w = getWidth(), h = getHeight();
        float cell = w / LENGTH;
        // The rectangle is inset by half the stroke so the outer half of the border is not clipped
        // at the view edges.
        rect.set(half, half, w - half, h - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        int n = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of cell width and height; for example, 100 px
        // square cells give 12.5 px.
        float r = Math.min(cell, h) / 8;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(cell * i + cell / 2, h / 2, r, dotPaint);
        }
    }
}
