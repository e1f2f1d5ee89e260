// Stand-in for io.github.yuweiguocn.lib.squareloading's SquareLoading (not served by the registry):
// a loading indicator, a square that turns and pulses while it is shown.
package io.github.yuweiguocn.lib.squareloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SquareLoading extends View {
    private static final long TURN_MS = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareLoading(Context context) {
        this(context, null);
    }

    public SquareLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float phase = (SystemClock.uptimeMillis() % TURN_MS) / (float) TURN_MS;
        float half = Math.min(getWidth(), getHeight()) / 3f;
        // One quarter turn per cycle, the square's opacity going down and back up.
        paint.setAlpha((int) (255 * (0.4f + 0.6f * Math.abs(1 - 2 * phase))));
        canvas.save();
        canvas.rotate(90 * phase, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(getWidth() / 2f - half, getHeight() / 2f - half,
                getWidth() / 2f + half, getHeight() / 2f + half, paint);
        canvas.restore();
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
