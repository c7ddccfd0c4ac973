/*
 * Binds the rv_show_tray_item layout: a LinearLayout root plus three TextViews and a FrameLayout,
 * each found by id and kept in a final field. The inflate overloads create the view tree from the
 * resource and delegate to bind. bind is the sole path to the private constructor, so all four
 * child fields are set in every instance.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvShowTrayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView trayNo;

  @NonNull
  public final TextView update;

  @NonNull
  public final FrameLayout updateLayout;

  private RvShowTrayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView trayNo, @NonNull TextView update, @NonNull FrameLayout updateLayout) {
    this.rootView = rootView;
    this.count = count;
    this.trayNo = trayNo;
    this.update = update;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvShowTrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvShowTrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent provide layout params without adding the view.
    // Adding is done separately, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_show_tray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvShowTrayItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order count, trayNo, update, updateLayout. If update is absent, count and
    // trayNo were found, updateLayout is never searched, and the exception names update.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.trayNo;
      TextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      FrameLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      // Runs only after all four views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new RvShowTrayItemBinding((LinearLayout) rootView, count, trayNo, update, updateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
