/*
 * Binds the rv_verify_item layout, whose root is a SwipeMenuLayout wrapping a LinearLayout and
 * four TextViews. inflate builds the tree from the resource and passes the root to bind. bind
 * resolves each child by id in a fixed order and is the only caller of the private constructor. As
 * a result, a binding exists only with all five children found.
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

public final class RvVerifyItemBinding implements ViewBinding {
  /**
   * Kept as SwipeMenuLayout so getRoot hands callers the swipe container directly.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView comeCount;

  @NonNull
  public final TextView goodsArea;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView trayNo;

  @NonNull
  public final TextView tvDelete;

  private RvVerifyItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView comeCount,
      @NonNull TextView goodsArea, @NonNull LinearLayout layoutRoot, @NonNull TextView trayNo,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.comeCount = comeCount;
    this.goodsArea = goodsArea;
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
  public static RvVerifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvVerifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. The following addView attaches it,
    // and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_verify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvVerifyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order is comeCount, goodsArea, layoutRoot, trayNo, tvDelete. If trayNo is missing, the first
    // three were found, tvDelete is never searched, and the exception names trayNo because id was
    // set just before that lookup.
    missingId: {
      id = R.id.comeCount;
      TextView comeCount = ViewBindings.findChildViewById(rootView, id);
      if (comeCount == null) {
        break missingId;
      }

      id = R.id.goodsArea;
      TextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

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

      // Only reached after every lookup succeeds. The cast requires the root to be a
      // SwipeMenuLayout, or a ClassCastException results.
      return new RvVerifyItemBinding((SwipeMenuLayout) rootView, comeCount, goodsArea, layoutRoot,
          trayNo, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
