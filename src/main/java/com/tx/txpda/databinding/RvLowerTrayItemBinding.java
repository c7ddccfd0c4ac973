/*
 * Binds an rv_lower_tray_item tree, a LinearLayout root with two TextView fields. Each inflate
 * overload delegates to bind. bind requires billNo and then trayNo to be present below the root.
 * If either is absent, bind throws a NullPointerException naming it rather than returning a
 * partial binding.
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

public final class RvLowerTrayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billNo;

  @NonNull
  public final TextView trayNo;

  private RvLowerTrayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView billNo,
      @NonNull TextView trayNo) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.trayNo = trayNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLowerTrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLowerTrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is attached only when attachToParent is true.
    // In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.rv_lower_tray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLowerTrayItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup exits with id set to that view's ID. When billNo is found and trayNo is not,
    // the thrown message ends in "id/trayNo".
    missingId: {
      id = R.id.billNo;
      TextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.trayNo;
      TextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      // Requires the inflated top element to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new RvLowerTrayItemBinding((LinearLayout) rootView, billNo, trayNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
