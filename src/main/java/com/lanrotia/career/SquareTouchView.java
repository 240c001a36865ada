/*
 * Clickable View that sizes itself to an eighth of ScreenInfo.getScreenSize in each dimension
 * unless the parent constrains it, and records for isDown whether a touch is currently down. Width
 * and height resolve separately, so it is square only when both specs allow the same size.
 */
package com.lanrotia.career;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SquareTouchView extends View {
    private boolean pressed;

    public SquareTouchView(Context context) {
        this(context, null);
    }

    public SquareTouchView(Context context, AttributeSet attrs) {
        // Falls back to the zebraButtonStyle theme attribute for default styling.
        this(context, attrs, R.attr.zebraButtonStyle);
    }

    public SquareTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, super.onTouchEvent would decline ACTION_DOWN and the view would miss the
        // rest of the gesture, including the UP that clears pressed.
        setClickable(true);
    }

    private int measureDimension(int measureSpec, int prefSize) {
        int result = prefSize;
        int size = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED keeps prefSize. With a screen size of 800 the preference is 100, AT_MOST 80
        // gives 80, and EXACTLY 300 gives 300.
        switch(MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.AT_MOST:
                result = Math.min(prefSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
        }
        return result;
    }

    private int resolveWidth(int measureSpec) {
        return measureDimension(measureSpec, getPreferredWidth());
    }

    private int resolveHeight(int measureSpec) {
        return measureDimension(measureSpec, getPreferredHeight());
    }

    public static int getPreferredWidth() {
        return ScreenInfo.getScreenSize() / 8;
    }

    public static int getPreferredHeight() {
        return ScreenInfo.getScreenSize() / 8;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveWidth(widthMeasureSpec);
        int height = resolveHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Only DOWN sets and only UP or CANCEL clears the state. Every other action keeps the current
     * value and skips the redraw.
     */
    private boolean updatePressed(MotionEvent event, boolean currentState) {
        boolean newState = currentState;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                newState = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                newState = false;
                invalidate();
                break;
        }
        return newState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // pressed is updated before delegating, and super's return value decides whether later
        // events in the gesture arrive.
        pressed = updatePressed(event, pressed);
        return super.onTouchEvent(event);
    }

    public boolean isDown() {
        return pressed;
    }
}
