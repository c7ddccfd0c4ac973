/*
 * Binds one rv_final_item tree, whose top element is a LinearLayout, and holds eleven child views
 * as final fields, including an MRecyclerView list. Each inflate overload only builds the tree and
 * delegates to bind. bind fetches children in a fixed order and builds the object only when none
 * is missing. Otherwise it throws a NullPointerException naming the missing ID, so a caller either
 * gets a fully populated binding or none.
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

public final class RvFinalItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. The cast in bind requires the layout's outermost element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout billNoLayout;

  @NonNull
  public final TextView colorRemark;

  @NonNull
  public final TextView goodsArea;

  /**
   * Declared as MRecyclerView, so the layout's rvList view must be that class or a subclass.
   * Otherwise the assignment of the generic lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView stowageNo;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView titleTotalPiece;

  @NonNull
  public final TextView totalPiece;

  @NonNull
  public final TextView totalPieceTv;

  @NonNull
  public final TextView tvOption;

  private RvFinalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout billNoLayout, @NonNull TextView colorRemark,
      @NonNull TextView goodsArea, @NonNull MRecyclerView rvList, @NonNull TextView stowageNo,
      @NonNull TextView titleAreaNo, @NonNull TextView titleNo, @NonNull TextView titleTotalPiece,
      @NonNull TextView totalPiece, @NonNull TextView totalPieceTv, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.billNoLayout = billNoLayout;
    this.colorRemark = colorRemark;
    this.goodsArea = goodsArea;
    this.rvList = rvList;
    this.stowageNo = stowageNo;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.titleTotalPiece = titleTotalPiece;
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
  public static RvFinalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is available here, so the root's layout params are not derived from a container,
    // and the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvFinalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params, while the return value stays the layout root. If attachToParent is true, parent must
    // not be null, or the addView call fails.
    View root = inflater.inflate(R.layout.rv_final_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvFinalItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block and falls through to the exception, with id
    // holding the ID that was not found. If goodsArea is absent, for example, billNoLayout and
    // colorRemark are already found and id equals R.id.goodsArea.
    missingId: {
      id = R.id.billNoLayout;
      ConstraintLayout billNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (billNoLayout == null) {
        break missingId;
      }

      id = R.id.colorRemark;
      TextView colorRemark = ViewBindings.findChildViewById(rootView, id);
      if (colorRemark == null) {
        break missingId;
      }

      id = R.id.goodsArea;
      TextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.stowageNo;
      TextView stowageNo = ViewBindings.findChildViewById(rootView, id);
      if (stowageNo == null) {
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

      id = R.id.titleTotalPiece;
      TextView titleTotalPiece = ViewBindings.findChildViewById(rootView, id);
      if (titleTotalPiece == null) {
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

      // Only reached after all eleven lookups returned non-null views, which makes every public
      // field non-null.
      return new RvFinalItemBinding((LinearLayout) rootView, billNoLayout, colorRemark, goodsArea,
          rvList, stowageNo, titleAreaNo, titleNo, titleTotalPiece, totalPiece, totalPieceTv,
          tvOption);
    }
    // Turns the failing ID into its full resource name, so the goodsArea case reports a name
    // ending in "id/goodsArea". Any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
