/*
 * Wraps one inflated rv_sdqr_item layout, keeping its SwipeMenuLayout root and seven child views
 * in final fields so callers reach them without their own lookups. Both inflate overloads build
 * the view tree from the layout resource and hand its root to bind. bind can also be called
 * directly on a view inflated elsewhere. bind is the only caller of the private constructor, so an
 * instance exists only when every child view was found.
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

public final class RvSdqrItemBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout rather than View so getRoot returns the swipe container with no cast
   * at the caller.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView comePiece;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView tvCopyAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView weight;

  private RvSdqrItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView comePiece,
      @NonNull LinearLayout layoutRoot, @NonNull TextView size, @NonNull TextView tvCopyAdd,
      @NonNull TextView tvDelete, @NonNull TextView unit, @NonNull TextView weight) {
    this.rootView = rootView;
    this.comePiece = comePiece;
    this.layoutRoot = layoutRoot;
    this.size = size;
    this.tvCopyAdd = tvCopyAdd;
    this.tvDelete = tvDelete;
    this.unit = unit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSdqrItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSdqrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so parent only supplies layout params and the addView below
    // does the attaching. That means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_sdqr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSdqrItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the view that was absent. For
    // example, if layoutRoot is missing, comePiece was already found, size and the later ids are
    // never searched, and the exception names layoutRoot.
    missingId: {
      id = R.id.comePiece;
      TextView comePiece = ViewBindings.findChildViewById(rootView, id);
      if (comePiece == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.tvCopyAdd;
      TextView tvCopyAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAdd == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the layout's root to be a
      // SwipeMenuLayout, or a ClassCastException is thrown here.
      return new RvSdqrItemBinding((SwipeMenuLayout) rootView, comePiece, layoutRoot, size,
          tvCopyAdd, tvDelete, unit, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
