/*
 * Draws the scanner overlay inside the framing rectangle and animates a scan line over the camera
 * preview. When a result bitmap is set, it is drawn into the frame; otherwise each pass moves the
 * line down, rebuilds its gradient, draws the scan-line bitmap and swaps the candidate-point
 * lists. Every pass that finds a frame schedules the next redraw of only the frame area. This
 * keeps the animation running with no outside timer.
 */
package com.tx.txpda.widget.customZxing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.ViewfinderView
import com.tx.txpda.R
import com.tx.txpda.utils.ScreenUtils
import com.tx.txpda.utils.ext.bitmap
import com.seltavan.baselib.ext.getDp

class CustomViewfinderView(context: Context?, attrs: AttributeSet?) :
    ViewfinderView(context, attrs) {
    /**
     * Redraw interval in milliseconds, about 60 passes per second.
     */
    val CUSTOME_ANIMATION_DELAY = 16L
    var mLinearGradient: LinearGradient? = null
    /**
     * Scan line offset in pixels below the frame top. After each step it is kept within
     * 0..frame.height().
     */
    var mScanLinePosition = 0
    var mLineRate = 0.1f
    var mLineDepth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
    )
    var mLineColor = Color.WHITE
    var mScanLineDepth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
    )
    var mScanLineDy = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics
    )
    var mPositions = floatArrayOf(0.0f, 0.5f, 1.0f)
    /**
     * These are ARGB colors: transparent white, opaque white and transparent white. Paired with
     * mPositions, the line is solid at its center and fades out toward both ends.
     */
    var mScanLineColor = intArrayOf(0x00ffffff, -0x1, 0x00ffffff)
    override fun onDraw(canvas: Canvas) {
        refreshSizes()
        // With no framing rect yet, the pass returns before scheduling another invalidate, so the
        // animation stalls until something else redraws the view.
        var frame = framingRect ?: return
        if (resultBitmap != null) {
            // Alpha 160 of 255 lets the preview show through the frozen result image.
            paint.alpha = 160
            canvas.drawBitmap(resultBitmap!!, null, frame, paint)
        } else {
            // The step is a float in pixels and toInt truncates it. At density 1.5, 3dp is 4.5px,
            // so 0 + 4.5 gives 4, then 8, and so on.
            mScanLinePosition = (mScanLinePosition + mScanLineDy).toInt()
            if (mScanLinePosition > frame.height()) {//当y的坐标大于frame的height时，继续从头开始
                mScanLinePosition = 0
            }
            //重新设置扫描线的渐变梯度色
            mLinearGradient = LinearGradient(
                frame.left.toFloat(), (frame.top + mScanLinePosition).toFloat(), frame.right
                    .toFloat(), (frame.top + mScanLinePosition).toFloat(), mScanLineColor, mPositions, Shader.TileMode.CLAMP
            )

            // 绘制中间的线
            val bitmap = R.mipmap.ic_scan_line.bitmap(
                ScreenUtils.getScreenWidth(),
                getDp(142)
            )
            // The gradient is applied only for this draw and cleared right after. Later paint use
            // on the candidate points then does not pick up the shader.
            paint.shader = mLinearGradient
            paint.alpha = 255
            // The bitmap is placed at x 0 in view coordinates, 80dp below the line offset, and is
            // not shifted by frame.top.
            canvas.drawBitmap(bitmap, 0f, (mScanLinePosition + getDp(80)).toFloat(), paint);
            paint.shader = null
            val currentPossible: List<ResultPoint> = possibleResultPoints
            val currentLast: List<ResultPoint>? = lastPossibleResultPoints
            // The candidate lists rotate each pass. The current points become the previous ones,
            // and a fresh list of capacity 5 collects new points. With no new points, the previous
            // list is cleared.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null
            } else {
                possibleResultPoints = ArrayList(5)
                lastPossibleResultPoints = currentPossible
                paint.alpha = 160
                paint.color = resultPointColor
            }
            if (currentLast != null) {
                paint.alpha = 80
                paint.color = resultPointColor
            }
        }

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(
            CUSTOME_ANIMATION_DELAY, frame.left, frame.top, frame.right, frame
                .bottom
        )
    }
}
