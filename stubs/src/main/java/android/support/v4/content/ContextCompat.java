package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the one Support Library call that SmartRefreshLayout's refresh-header-material 2.1.0
 * (the newest served MaterialHeader) makes; the Support Library itself isn't served. Hands on to
 * the platform call.
 */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
