/*
 * Holds typed references to the thirteen child views of the activity_operation_save layout under a
 * RelativeLayout root, so callers use fields instead of id lookups. Both inflate overloads funnel
 * into bind, which can also be called on a view tree inflated elsewhere. bind looks up each view
 * by id in a fixed order and either builds the binding with all of them or throws a
 * NullPointerException naming the first id it could not find, so a returned binding never holds a
 * null field. The only state is the set of final fields, assigned once in the private constructor.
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
import com.tx.txpda.widget.CommonTitleEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MRecyclerView;
import com.tx.txpda.widget.upload.CommonImageUploadView;

public final class ActivityOperationSaveBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a RelativeLayout; it is
   * the same view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billNoSub;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView brand;

  @NonNull
  public final CommonImageUploadView commonImageUploadView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView customerBillNo;

  @NonNull
  public final TextView declaredTradeName;

  @NonNull
  public final TextView material;

  @NonNull
  public final TextView problemFlag;

  @NonNull
  public final CommonTitleEditTextView remark;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView tvFastener;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it only
   * stores its arguments, in the order bind passes them.
   */
  private ActivityOperationSaveBinding(@NonNull RelativeLayout rootView, @NonNull TextView billNoSub,
      @NonNull LinearLayout bottomLayout, @NonNull TextView brand,
      @NonNull CommonImageUploadView commonImageUploadView, @NonNull CommonTitleView commonTitle,
      @NonNull TextView customerBillNo, @NonNull TextView declaredTradeName,
      @NonNull TextView material, @NonNull TextView problemFlag,
      @NonNull CommonTitleEditTextView remark, @NonNull MRecyclerView rvList,
      @NonNull TextView tvFastener, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.billNoSub = billNoSub;
    this.bottomLayout = bottomLayout;
    this.brand = brand;
    this.commonImageUploadView = commonImageUploadView;
    this.commonTitle = commonTitle;
    this.customerBillNo = customerBillNo;
    this.declaredTradeName = declaredTradeName;
    this.material = material;
    this.problemFlag = problemFlag;
    this.remark = remark;
    this.rvList = rvList;
    this.tvFastener = tvFastener;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot to a window or
   * parent itself.
   */
  @NonNull
  public static ActivityOperationSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach even when attaching is wanted, so it returns the layout's
   * own root rather than parent, and bind receives the right view; attaching is then done by hand
   * with addView.
   */
  @NonNull
  public static ActivityOperationSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_operation_save, parent, false);
    // parent is dereferenced here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, because the cast at the end throws
   * ClassCastException otherwise. Views are searched among its descendants in the order billNoSub
   * through tvSubmit.
   */
  @NonNull
  public static ActivityOperationSaveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // A break leaves the block and skips the return, so control reaches the error path with id
    // still set to the lookup that failed. For example, if billNoSub and bottomLayout are found
    // but brand is not, id holds R.id.brand and the message ends in id/brand.
    missingId: {
      id = R.id.billNoSub;
      TextView billNoSub = ViewBindings.findChildViewById(rootView, id);
      if (billNoSub == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.commonImageUploadView;
      CommonImageUploadView commonImageUploadView = ViewBindings.findChildViewById(rootView, id);
      if (commonImageUploadView == null) {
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

      id = R.id.declaredTradeName;
      TextView declaredTradeName = ViewBindings.findChildViewById(rootView, id);
      if (declaredTradeName == null) {
        break missingId;
      }

      id = R.id.material;
      TextView material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      id = R.id.problemFlag;
      TextView problemFlag = ViewBindings.findChildViewById(rootView, id);
      if (problemFlag == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonTitleEditTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvFastener;
      TextView tvFastener = ViewBindings.findChildViewById(rootView, id);
      if (tvFastener == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new ActivityOperationSaveBinding((RelativeLayout) rootView, billNoSub, bottomLayout,
          brand, commonImageUploadView, commonTitle, customerBillNo, declaredTradeName, material,
          problemFlag, remark, rvList, tvFastener, tvSubmit);
    }
    // getResourceName turns the integer id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
