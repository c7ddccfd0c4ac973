/*
 * Binds the rv_replace_tray_item layout. inflate builds the row from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind then finds the goodsArea and
 * trayNo TextViews under the LinearLayout root. bind returns a binding only when both are found;
 * otherwise it throws NullPointerException naming the first missing id, and goodsArea is checked
 * before trayNo.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvReplaceTrayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsArea;

  @NonNull
  public final TextView trayNo;

  private RvReplaceTrayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView goodsArea,
      @NonNull TextView trayNo) {
    this.rootView = rootView;
    this.goodsArea = goodsArea;
    this.trayNo = trayNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvReplaceTrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvReplaceTrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the inflated
    // root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.rv_replace_tray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvReplaceTrayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.goodsArea;
      TextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.trayNo;
      TextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      return new RvReplaceTrayItemBinding((LinearLayout) rootView, goodsArea, trayNo);
    }
    // Converts the id left by the failed lookup into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
