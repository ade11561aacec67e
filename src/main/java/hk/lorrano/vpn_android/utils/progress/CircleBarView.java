/*
 * Draws a fixed figure: a red square outline from (50,50) to (350,350) and, inside the same
 * bounds, a blue anti-aliased arc covering three quarters of a circle. Neither shape reacts to a
 * progress value or to the view's size.
 */
package hk.lorrano.vpn_android.utils.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleBarView extends View {
    private Paint rectPaint, progressPaint;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both paints use STROKE, so the square and the arc are drawn as outlines rather than filled
     * shapes.
     */
    private void init(Context context, AttributeSet attrs) {
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.RED);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(50, 50, 350, 350);
        // Angle 0 is the 3 o'clock position, and the 270-degree sweep runs clockwise to 12
        // o'clock. Passing useCenter false leaves out the lines to the centre, so no pie wedge is
        // drawn.
        canvas.drawArc(rectF, 0, 270, false, progressPaint);
        canvas.drawRect(rectF, rectPaint);
    }
}
