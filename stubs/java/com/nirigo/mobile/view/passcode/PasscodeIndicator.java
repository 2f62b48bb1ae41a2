package com.nirigo.mobile.view.passcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the passcode view library (not served here): a row of four dots, as many filled as
 * digits typed. A wrong passcode empties it at once (no animation).
 */
public class PasscodeIndicator extends View {

    private static final int INDICATOR_LENGTH = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorLevel;

    public PasscodeIndicator(Context context) {
        this(context, null);
    }

    public PasscodeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Fixed false in this stub, which never animates, where the library reports true while its
     * wrong-passcode animation plays.
     */
    public boolean isAnimationInProgress() {
        return false;
    }

    public int getIndicatorLength() {
        return INDICATOR_LENGTH;
    }

    public int getIndicatorLevel() {
        return indicatorLevel;
    }

    public void setIndicatorLevel(int level) {
        indicatorLevel = Math.max(0, Math.min(level, INDICATOR_LENGTH));
        invalidate();
    }

    public void decrementIndicatorLevel() {
        setIndicatorLevel(indicatorLevel - 1);
    }

    public void clear() {
        setIndicatorLevel(0);
    }

    public void wrongPasscode() {
        clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 3f;
        float step = getWidth() / (float) (INDICATOR_LENGTH + 1);
        for (int i = 0; i < INDICATOR_LENGTH; i++) {
            paint.setStyle(i < indicatorLevel ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(step * (i + 1), getHeight() / 2f, radius, paint);
        }
    }
}
