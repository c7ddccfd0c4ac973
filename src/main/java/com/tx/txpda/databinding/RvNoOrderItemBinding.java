/*
 * Binds an rv_no_order_item tree whose root is the app's SwipeMenuLayout, and exposes three
 * children: a LinearLayout and two TextViews. Both inflate overloads pass the new tree to bind.
 * bind looks up layoutRoot, trayNo and tvDelete in that order, and creates the binding only if all
 * three exist. Otherwise it throws a NullPointerException naming the first one missing.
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
import com.tx.txpda.widget.SwipeMenuLayout;

public final class RvNoOrderItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * A child found by ID below the root, distinct from the SwipeMenuLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView trayNo;

  @NonNull
  public final TextView tvDelete;

  private RvNoOrderItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView trayNo, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.trayNo = trayNo;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvNoOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvNoOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root matching layout params. Attachment
    // happens next only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_no_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvNoOrderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each break carries the failing ID in id. If layoutRoot is present but trayNo is not,
    // tvDelete is never searched and trayNo is reported.
    missingId: {
      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.trayNo;
      TextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a SwipeMenuLayout, or a
      // ClassCastException is thrown.
      return new RvNoOrderItemBinding((SwipeMenuLayout) rootView, layoutRoot, trayNo, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
