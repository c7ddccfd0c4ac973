/*
 * Wraps the rv_allot_item layout: a LinearLayout root holding seven TextViews, a ConstraintLayout
 * and an MRecyclerView. Instances come only from bind, called directly on an existing root or by
 * inflate after the layout is built. bind resolves the nine children in declaration order and
 * throws with the name of the first absent id, so every public field is non-null in any instance.
 * getRoot returns the same LinearLayout that bind received.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.MRecyclerView;

public final class RvAllotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allotDetailNo;

  @NonNull
  public final ConstraintLayout billNoLayout;

  @NonNull
  public final TextView remark;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView totalPiece;

  @NonNull
  public final TextView totalPieceTv;

  @NonNull
  public final TextView tvOption;

  /**
   * All nine children are passed already resolved; the constructor only stores them.
   */
  private RvAllotItemBinding(@NonNull LinearLayout rootView, @NonNull TextView allotDetailNo,
      @NonNull ConstraintLayout billNoLayout, @NonNull TextView remark,
      @NonNull MRecyclerView rvList, @NonNull TextView titleAreaNo, @NonNull TextView titleNo,
      @NonNull TextView totalPiece, @NonNull TextView totalPieceTv, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.allotDetailNo = allotDetailNo;
    this.billNoLayout = billNoLayout;
    this.remark = remark;
    this.rvList = rvList;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.totalPiece = totalPiece;
    this.totalPieceTv = totalPieceTv;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAllotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate whose root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAllotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own root; when a parent is given,
    // the root's layout params are still built for that parent.
    View root = inflater.inflate(R.layout.rv_allot_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAllotItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search the descendants of rootView, not rootView itself, so none of these ids may
      // sit on the root.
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

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // The recycler is fetched as MRecyclerView; a view of another class under this id fails the
      // assignment with ClassCastException.
      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.totalPiece;
      TextView totalPiece = ViewBindings.findChildViewById(rootView, id);
      if (totalPiece == null) {
        break missingId;
      }

      id = R.id.totalPieceTv;
      TextView totalPieceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPieceTv == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the root must be a LinearLayout for
      // the cast.
      return new RvAllotItemBinding((LinearLayout) rootView, allotDetailNo, billNoLayout, remark,
          rvList, titleAreaNo, titleNo, totalPiece, totalPieceTv, tvOption);
    }
    // For example, if the first six lookups succeed and totalPiece is absent, the message names
    // totalPiece, and totalPieceTv and tvOption are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
