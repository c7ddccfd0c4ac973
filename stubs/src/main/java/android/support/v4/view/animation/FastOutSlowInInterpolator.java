package android.support.v4.view.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for the Support Library interpolator that SmartRefreshLayout's refresh-header-material
 * 2.1.0 (MaterialProgressDrawable, built by MaterialHeader) creates in a static initialiser; the
 * Support Library itself isn't served. The same curve: cubic Bézier (0.4, 0) (0.2, 1).
 */
public class FastOutSlowInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        double lo = 0, hi = 1, t = input;
        for (int i = 0; i < 30; i++) {
            t = (lo + hi) / 2;
            if (bezier(t, 0.4, 0.2) < input) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return (float) bezier(t, 0.0, 1.0);
    }

    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
