/*
 * Binds an rv_home_menu_item tree: a CardView root with one TextView and one RecyclerView as
 * fields. Callers can inflate through either overload or pass an existing tree to bind. bind
 * checks menuName and then rvList, and builds the binding only when both are found. A missing view
 * ends in a NullPointerException with that view's resource name.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvHomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView menuName;

  /**
   * Must be a RecyclerView or a subclass in the layout, because the lookup result is assigned to
   * this type.
   */
  @NonNull
  public final RecyclerView rvList;

  private RvHomeMenuItemBinding(@NonNull CardView rootView, @NonNull TextView menuName,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.menuName = menuName;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. Attaching is a separate, optional step, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the constructor call, and id names the child that was not found. If
    // menuName itself is missing, rvList is never looked up and the message names menuName.
    missingId: {
      id = R.id.menuName;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new RvHomeMenuItemBinding((CardView) rootView, menuName, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
