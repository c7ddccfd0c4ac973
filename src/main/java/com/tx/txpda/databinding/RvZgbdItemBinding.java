/*
 * Binds a swipeable list row whose root is a SwipeMenuLayout holding a bill number TextView, a
 * LinearLayout and a delete TextView. Each inflate overload creates the row from its layout and
 * passes it to bind. bind resolves the three children by id in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws with the resource name of the
 * first missing id.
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

public final class RvZgbdItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView billNoSub;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvDelete;

  private RvZgbdItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView billNoSub,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.billNoSub = billNoSub;
    this.layoutRoot = layoutRoot;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvZgbdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvZgbdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only shapes the layout parameters. Attaching happens separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_zgbd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvZgbdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.billNoSub;
      TextView billNoSub = ViewBindings.findChildViewById(rootView, id);
      if (billNoSub == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of another type fails
      // with a ClassCastException rather than the missing-view error.
      return new RvZgbdItemBinding((SwipeMenuLayout) rootView, billNoSub, layoutRoot, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
