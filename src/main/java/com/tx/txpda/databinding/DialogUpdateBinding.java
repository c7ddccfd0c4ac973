/*
 * Binds the dialog_update layout to typed final fields. The root is a RelativeLayout that contains
 * a CardView, a content LinearLayout, a cancel image and four text views, two of which show
 * version text and its label. Inflation goes through bind, which checks the seven children in a
 * fixed order and throws naming the first missing one, so every field of a built binding is
 * non-null.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child of the root found by its own ID, separate from rootView.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as an ImageView despite its tv prefix, so the layout's tv_cancel view must be an image
   * view.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUpdateVersion;

  @NonNull
  public final TextView tvUpdateVersionLabel;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardLayout,
      @NonNull LinearLayout contentLayout, @NonNull ImageView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvOk, @NonNull TextView tvUpdateVersion,
      @NonNull TextView tvUpdateVersionLabel) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvUpdateVersion = tvUpdateVersion;
    this.tvUpdateVersionLabel = tvUpdateVersionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // Example: if cardLayout, contentLayout and tvCancel resolve but tv_content does not, the
    // exception names tv_content, and the three later IDs are not checked.
    missingId: {
      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The assignment to an ImageView local checks the type, so a TextView under tv_cancel in
      // this layout would raise ClassCastException here rather than being reported as missing.
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_version_label;
      TextView tvUpdateVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersionLabel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new DialogUpdateBinding((RelativeLayout) rootView, cardLayout, contentLayout, tvCancel,
          tvContent, tvOk, tvUpdateVersion, tvUpdateVersionLabel);
    }
    // id holds the failed lookup, because only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
