/*
 * An ImageView that paints a progress overlay on top of its image: a translucent wedge covering
 * the unfinished share of a circle, or a centered error icon instead when mError is set. An
 * optional delete badge in the top-right corner is drawn there, and a touch down on it reports
 * mTip to OnDeleteClickListener. Progress and total both default to 100, so no wedge shows until
 * setProgress lowers the progress.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.utils.DensityUtil;

public class ProgressImageView extends ImageView {

    Paint mPaint;
    int mProgress = 100;
    int mTotalProgress = 100;
    int mRadius;

    boolean mError;
    boolean mShowDelete;
    OnDeleteClickListener onDeleteClickListener;
    String mTip;

    public ProgressImageView(Context context) {
        super(context);
        init(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#99ffffff"));
        mPaint.setAntiAlias(true);
        // The radius is 20dp converted to pixels; setRadius replaces it.
        mRadius = DensityUtil.dip2px(context, 20f);
    }

    public int getProgress() {
        return mProgress;
    }

    public float getRate() {
        // The float factor avoids integer division: 30 of 100 gives 0.3 rather than 0.
        return mProgress * 1f / mTotalProgress;
    }

    public int getTotalProgress() {
        return mTotalProgress;
    }

    public boolean isError() {
        return mError;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        if (mError) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inquiry_date_select_close);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2,
                    y - bitmap.getHeight() / 2, mPaint);
        } else {
            // Example: a rate of 0.25 gives 90, so the wedge starts at 0 degrees and sweeps 270
            // clockwise, leaving the quarter from twelve to three o'clock uncovered. At a rate of
            // 1 the sweep is 0 and nothing is drawn.
            int and = (int) (getRate() * 360);
            // This drawArc overload needs API 21, so older devices show no progress overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawArc(x - mRadius, y - mRadius, x + mRadius, y + mRadius,
                        and - 90, 360 - and, true, mPaint);
            }
        }

        if (mShowDelete) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inquiry_sympton_delete_image);
            // The badge is drawn flush with the top-right corner, matching the touch region in
            // onTouchEvent.
            canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth(), 0, mPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShowDelete && onDeleteClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int px = DensityUtil.dip2px(24f);
                // The hit region is a 24dp square at the top right. Consuming the down event keeps
                // the normal ImageView touch handling from seeing it.
                if (event.getY() < px && event.getX() > getWidth() - px) {
                    onDeleteClickListener.onDelete(mTip);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setError(boolean error) {
        mError = error;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * postInvalidate lets the progress be set from a background thread.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        postInvalidate();
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        postInvalidate();
    }

    /**
     * Handed back unchanged to onDelete.
     */
    public void setTip(String tip) {
        mTip = tip;
    }

    public void setTotalProgress(int totalProgress) {
        this.mTotalProgress = totalProgress;
    }

    public void showDelete(boolean show) {
        mShowDelete = show;
    }

    public interface OnDeleteClickListener {
        public void onDelete(String tip);
    }
}
