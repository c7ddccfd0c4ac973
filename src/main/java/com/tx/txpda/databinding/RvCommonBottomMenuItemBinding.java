/*
 * Wraps rv_common_bottom_menu_item, whose root is itself a TextView with no children to look up,
 * so bind only checks for null and casts.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tx.txpda.R;

public final class RvCommonBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RvCommonBottomMenuItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCommonBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCommonBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the TextView root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.rv_common_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCommonBottomMenuItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard; the message names the
    // parameter instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast.
    return new RvCommonBottomMenuItemBinding((TextView) rootView);
  }
}
