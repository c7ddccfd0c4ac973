/*
 * Turns the rv_order_query_item layout into a typed holder for its two TextViews, goodsArea and
 * trayNo. Each inflate overload builds the tree and defers to bind. bind looks the views up in
 * that order and either returns the holder with the LinearLayout root or throws, naming the first
 * missing ID.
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

public final class RvOrderQueryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsArea;

  @NonNull
  public final TextView trayNo;

  private RvOrderQueryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView goodsArea,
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
  public static RvOrderQueryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOrderQueryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, so bind
    // receives the view that owns goodsArea and trayNo.
    View root = inflater.inflate(R.layout.rv_order_query_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOrderQueryItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id at the ID that
    // failed. For example, if goodsArea is found but trayNo is not, the second break fires and the
    // message names trayNo.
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

      return new RvOrderQueryItemBinding((LinearLayout) rootView, goodsArea, trayNo);
    }
    // The integer ID is turned into a readable resource name only on this failure path, so
    // successful binds do no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
