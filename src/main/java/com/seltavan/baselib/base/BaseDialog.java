package com.seltavan.baselib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.seltavan.baselib.R;

/**
 * 对话框基类：无标题、透明背景的 Dialog，由 {@link Builder} 创建
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaselibDialogTheme);
    }

    /**
     * Collects the content view and window settings, then builds one BaseDialog. B is the
     * subclass, so the setters return it.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B> {

        private final Context context;
        private BaseDialog dialog;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int animStyle;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int yOffset;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Inflates the layout with the builder's context. A throwaway FrameLayout parent keeps
         * the root's layout_width and layout_height, which size the window in create().
         */
        public B setContentView(@LayoutRes int id) {
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * @param id a window animation style, e.g. AnimAction.ANIM_BOTTOM
         */
        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        /**
         * Moves the window vertically from its gravity position. Once the dialog exists the
         * change applies at once, so it can follow the soft keyboard.
         */
        public B setYOffset(int offset) {
            yOffset = offset;
            if (dialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public BaseDialog create() {
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView, contentView.getLayoutParams());
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            applyWindow();
            return dialog;
        }

        /**
         * Creates the dialog first if create() was not called. Nothing is shown over a
         * finishing activity.
         */
        public void show() {
            if (dialog == null) {
                create();
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void startActivity(Intent intent) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        private void applyWindow() {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            params.width = layoutParams.width;
            params.height = layoutParams.height;
            params.gravity = gravity;
            params.y = yOffset;
            // 0 keeps the theme's default window animation.
            if (animStyle != 0) {
                params.windowAnimations = animStyle;
            }
            window.setAttributes(params);
        }
    }
}
