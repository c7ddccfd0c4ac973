/*
 * Binds the activity_operation layout's RelativeLayout root and its eight required children into
 * final fields, among them two LinearLayouts, an MRecyclerView and a CommonEditTextView. Both
 * inflate overloads inflate detached, optionally add the root to a parent, and then call bind.
 * bind checks the children in declaration order and returns a binding only when all eight are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MRecyclerView;

public final class ActivityOperationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's outermost element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView billNoSub;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView customerBillNo;

  /**
   * bottomLayout and dataLayout are both LinearLayouts under distinct ids; each must exist for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView problemFlag;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind, after all eight views have been found.
   */
  private ActivityOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView billNoSub, @NonNull LinearLayout bottomLayout,
      @NonNull CommonTitleView commonTitle, @NonNull TextView customerBillNo,
      @NonNull LinearLayout dataLayout, @NonNull TextView problemFlag,
      @NonNull MRecyclerView rvList, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.billNoSub = billNoSub;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
    this.customerBillNo = customerBillNo;
    this.dataLayout = dataLayout;
    this.problemFlag = problemFlag;
    this.rvList = rvList;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, leaving the root unattached and its layout_
    // attributes without a parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_operation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if billNoSub is present but bottomLayout is not, the error names
    // bottomLayout.
    missingId: {
      id = R.id.billNoSub;
      CommonEditTextView billNoSub = ViewBindings.findChildViewById(rootView, id);
      if (billNoSub == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.problemFlag;
      TextView problemFlag = ViewBindings.findChildViewById(rootView, id);
      if (problemFlag == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityOperationBinding((RelativeLayout) rootView, billNoSub, bottomLayout,
          commonTitle, customerBillNo, dataLayout, problemFlag, rvList, tvSubmit);
    }
    // Looks up the package:type/entry name of the missing id so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
