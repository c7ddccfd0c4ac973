/*
 * Wraps the activity_shcx layout in an object whose final fields point at its 24 required child
 * views, so callers avoid repeated view lookups. Control flows from inflate(inflater) into the
 * three-argument inflate, which inflates the layout and passes the root to bind. bind finds every
 * required view and only then builds the instance through the private constructor. Because every
 * field is set once, a binding reflects the view tree as it was when bind ran. A layout lacking
 * any listed id, or whose root is not a LinearLayout, fails inside bind rather than later when a
 * field is used.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MRecyclerView;

public final class ActivityShcxBinding implements ViewBinding {
  /**
   * Root of the tree every other field was found beneath; private, so outside code reaches it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is set once by bind and is never null afterward, since
   * bind throws instead of building a binding with a gap.
   */
  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final NestedScrollView billNoLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView customerBillNo;

  @NonNull
  public final TextView customerBillNoTv;

  @NonNull
  public final TextView fbaNo;

  @NonNull
  public final TextView fbaNoTv;

  @NonNull
  public final TextView finalStowageNo;

  @NonNull
  public final TextView finalStowageNoTv;

  @NonNull
  public final TextView piece;

  @NonNull
  public final TextView pieceTv;

  @NonNull
  public final TextView problemTypeNameTv;

  @NonNull
  public final TextView productName;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final MRecyclerView rvRecodeList;

  @NonNull
  public final MRecyclerView rvStateList;

  @NonNull
  public final TextView salesmanName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView stowageNo;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView tvRecode;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the body just stores them.
   */
  private ActivityShcxBinding(@NonNull LinearLayout rootView, @NonNull CommonEditTextView billNo,
      @NonNull NestedScrollView billNoLayout, @NonNull CommonTitleView commonTitle,
      @NonNull TextView customerBillNo, @NonNull TextView customerBillNoTv, @NonNull TextView fbaNo,
      @NonNull TextView fbaNoTv, @NonNull TextView finalStowageNo,
      @NonNull TextView finalStowageNoTv, @NonNull TextView piece, @NonNull TextView pieceTv,
      @NonNull TextView problemTypeNameTv, @NonNull TextView productName,
      @NonNull MRecyclerView rvList, @NonNull MRecyclerView rvRecodeList,
      @NonNull MRecyclerView rvStateList, @NonNull TextView salesmanName, @NonNull TextView status,
      @NonNull TextView statusTv, @NonNull TextView stowageNo, @NonNull TextView titleAreaNo,
      @NonNull TextView titleNo, @NonNull TextView tvRecode, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.billNoLayout = billNoLayout;
    this.commonTitle = commonTitle;
    this.customerBillNo = customerBillNo;
    this.customerBillNoTv = customerBillNoTv;
    this.fbaNo = fbaNo;
    this.fbaNoTv = fbaNoTv;
    this.finalStowageNo = finalStowageNo;
    this.finalStowageNoTv = finalStowageNoTv;
    this.piece = piece;
    this.pieceTv = pieceTv;
    this.problemTypeNameTv = problemTypeNameTv;
    this.productName = productName;
    this.rvList = rvList;
    this.rvRecodeList = rvRecodeList;
    this.rvStateList = rvStateList;
    this.salesmanName = salesmanName;
    this.status = status;
    this.statusTv = statusTv;
    this.stowageNo = stowageNo;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.tvRecode = tvRecode;
    this.tvState = tvState;
  }

  /**
   * Returns the same object bind cast to LinearLayout, so the return type is narrower than the
   * View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout_* attributes on the XML root have no parent to apply to and are
   * dropped, and nothing is attached.
   */
  @NonNull
  public static ActivityShcxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout params during inflation; attaching happens
   * afterward through addView, and only if attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityShcxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_shcx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView has run, the inflated root stays added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate; it throws rather than returning
   * null when an id is absent.
   */
  @NonNull
  public static ActivityShcxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks straight to the error path below; reaching the constructor call means
    // all 24 lookups succeeded.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed: if
      // billNo and billNoLayout are found but commonTitle is not, id equals R.id.commonTitle at
      // the throw.
      id = R.id.billNo;
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.billNoLayout;
      NestedScrollView billNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (billNoLayout == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.customerBillNo;
      TextView customerBillNo = ViewBindings.findChildViewById(rootView, id);
      if (customerBillNo == null) {
        break missingId;
      }

      id = R.id.customerBillNoTv;
      TextView customerBillNoTv = ViewBindings.findChildViewById(rootView, id);
      if (customerBillNoTv == null) {
        break missingId;
      }

      id = R.id.fbaNo;
      TextView fbaNo = ViewBindings.findChildViewById(rootView, id);
      if (fbaNo == null) {
        break missingId;
      }

      id = R.id.fbaNoTv;
      TextView fbaNoTv = ViewBindings.findChildViewById(rootView, id);
      if (fbaNoTv == null) {
        break missingId;
      }

      id = R.id.finalStowageNo;
      TextView finalStowageNo = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNo == null) {
        break missingId;
      }

      id = R.id.finalStowageNoTv;
      TextView finalStowageNoTv = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNoTv == null) {
        break missingId;
      }

      id = R.id.piece;
      TextView piece = ViewBindings.findChildViewById(rootView, id);
      if (piece == null) {
        break missingId;
      }

      id = R.id.pieceTv;
      TextView pieceTv = ViewBindings.findChildViewById(rootView, id);
      if (pieceTv == null) {
        break missingId;
      }

      id = R.id.problemTypeNameTv;
      TextView problemTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeNameTv == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvRecodeList;
      MRecyclerView rvRecodeList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecodeList == null) {
        break missingId;
      }

      id = R.id.rvStateList;
      MRecyclerView rvStateList = ViewBindings.findChildViewById(rootView, id);
      if (rvStateList == null) {
        break missingId;
      }

      id = R.id.salesmanName;
      TextView salesmanName = ViewBindings.findChildViewById(rootView, id);
      if (salesmanName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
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

      id = R.id.tvRecode;
      TextView tvRecode = ViewBindings.findChildViewById(rootView, id);
      if (tvRecode == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityShcxBinding((LinearLayout) rootView, billNo, billNoLayout, commonTitle,
          customerBillNo, customerBillNoTv, fbaNo, fbaNoTv, finalStowageNo, finalStowageNoTv, piece,
          pieceTv, problemTypeNameTv, productName, rvList, rvRecodeList, rvStateList, salesmanName,
          status, statusTv, stowageNo, titleAreaNo, titleNo, tvRecode, tvState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // In the commonTitle example above, the message is the fixed prefix followed by commonTitle's
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
