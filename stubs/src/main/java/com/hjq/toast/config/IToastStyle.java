package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the style type of getActivity's ToastUtils 9.x–11.x (com.hjq.toast), which no
 * package registry serves here (JitPack only). The app never names this type itself; it only hands
 * a BlackToastStyle to ToastUtils.setStyle, so it lives where BlackToastStyle's package suggests.
 *
 * A style builds the view a toast shows. The view must be, or contain, a TextView with the id
 * android.R.id.message: ToastUtils puts the text there.
 */
public interface IToastStyle<V extends View> {

    V createView(Context context);
}
