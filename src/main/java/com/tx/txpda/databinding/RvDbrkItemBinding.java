/*
 * Wraps one inflated rv_dbrk_item tree and exposes its CardView root plus eleven child views as
 * fields, so callers read views without repeated lookups. Both inflate overloads build the tree
 * and pass it to bind. bind can also be called on a tree that was inflated elsewhere. bind finds
 * every child by ID and only then calls the private constructor. If any child is absent, no object
 * is built and a NullPointerException names the first missing ID, so every field of a returned
 * binding is set.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvDbrkItemBinding implements ViewBinding {
  /**
   * Its static type comes from the cast in bind, so the layout's top element must be a CardView or
   * a subclass of it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView allotDetailNo;

  @NonNull
  public final ConstraintLayout billNoLayout;

  @NonNull
  public final TextView comeCount;

  @NonNull
  public final TextView comeCountTv;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView sendCount;

  @NonNull
  public final TextView sendCountTv;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvVerify;

  private RvDbrkItemBinding(@NonNull CardView rootView, @NonNull TextView allotDetailNo,
      @NonNull ConstraintLayout billNoLayout, @NonNull TextView comeCount,
      @NonNull TextView comeCountTv, @NonNull TextView remark, @NonNull TextView sendCount,
      @NonNull TextView sendCountTv, @NonNull TextView titleAreaNo, @NonNull TextView titleNo,
      @NonNull TextView tvReset, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.allotDetailNo = allotDetailNo;
    this.billNoLayout = billNoLayout;
    this.comeCount = comeCount;
    this.comeCountTv = comeCountTv;
    this.remark = remark;
    this.sendCount = sendCount;
    this.sendCountTv = sendCountTv;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.tvReset = tvReset;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvDbrkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDbrkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it. Attaching is done separately so that this call returns the layout root
    // rather than the parent. When attachToParent is true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.rv_dbrk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDbrkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any break skips the return and falls through to the throw, with id still set to the lookup
    // that failed. If allotDetailNo and billNoLayout are found but comeCount is not, id is
    // R.id.comeCount on exit.
    missingId: {
      id = R.id.allotDetailNo;
      TextView allotDetailNo = ViewBindings.findChildViewById(rootView, id);
      if (allotDetailNo == null) {
        break missingId;
      }

      id = R.id.billNoLayout;
      ConstraintLayout billNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (billNoLayout == null) {
        break missingId;
      }

      id = R.id.comeCount;
      TextView comeCount = ViewBindings.findChildViewById(rootView, id);
      if (comeCount == null) {
        break missingId;
      }

      id = R.id.comeCountTv;
      TextView comeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (comeCountTv == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.sendCount;
      TextView sendCount = ViewBindings.findChildViewById(rootView, id);
      if (sendCount == null) {
        break missingId;
      }

      id = R.id.sendCountTv;
      TextView sendCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCountTv == null) {
        break missingId;
      }

      id = R.id.titleAreaNo;
      TextView titleAreaNo = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaNo == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CardView.
      return new RvDbrkItemBinding((CardView) rootView, allotDetailNo, billNoLayout, comeCount,
          comeCountTv, remark, sendCount, sendCountTv, titleAreaNo, titleNo, tvReset, tvVerify);
    }
    // getResourceName returns the full package:type/entry form, so the example above gives a
    // message ending in "id/comeCount". If several views are absent, only the earliest in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
