/*
 * Binds the rv_view_details_item layout, whose ConstraintLayout root holds six TextViews kept in
 * final fields. inflate builds the tree from the resource and hands the root to bind. bind finds
 * each child by id in a fixed order and is the only caller of the private constructor. Every
 * instance therefore carries all six views.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvViewDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billNo;

  @NonNull
  public final TextView billNoTitle;

  @NonNull
  public final TextView customerBillNo;

  @NonNull
  public final TextView fbaExceptionType;

  @NonNull
  public final TextView problemFlag;

  @NonNull
  public final TextView status;

  private RvViewDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billNo,
      @NonNull TextView billNoTitle, @NonNull TextView customerBillNo,
      @NonNull TextView fbaExceptionType, @NonNull TextView problemFlag, @NonNull TextView status) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.billNoTitle = billNoTitle;
    this.customerBillNo = customerBillNo;
    this.fbaExceptionType = fbaExceptionType;
    this.problemFlag = problemFlag;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvViewDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvViewDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is attached by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_view_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvViewDetailsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run billNo, billNoTitle, customerBillNo, fbaExceptionType, problemFlag, status. If
    // fbaExceptionType is missing, the first three were found, problemFlag and status are never
    // searched, and id holds fbaExceptionType for the message.
    missingId: {
      id = R.id.billNo;
      TextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.billNoTitle;
      TextView billNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (billNoTitle == null) {
        break missingId;
      }

      id = R.id.customerBillNo;
      TextView customerBillNo = ViewBindings.findChildViewById(rootView, id);
      if (customerBillNo == null) {
        break missingId;
      }

      id = R.id.fbaExceptionType;
      TextView fbaExceptionType = ViewBindings.findChildViewById(rootView, id);
      if (fbaExceptionType == null) {
        break missingId;
      }

      id = R.id.problemFlag;
      TextView problemFlag = ViewBindings.findChildViewById(rootView, id);
      if (problemFlag == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Only reached once all six views were found. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new RvViewDetailsItemBinding((ConstraintLayout) rootView, billNo, billNoTitle,
          customerBillNo, fbaExceptionType, problemFlag, status);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
