/*
 * Binds the views of layout activity_ccfh to typed, final fields so callers reach them without
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods,
 * which pass the new root to bind, or hand an already inflated root straight to bind. bind
 * resolves seventeen child ids in a fixed order and builds the object only when every one is
 * found. Otherwise it throws a NullPointerException naming the first absent id. getRoot returns
 * the RelativeLayout at the top of that tree.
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
import com.tx.txpda.widget.CommonTitleEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.upload.CommonImageUploadView;

public final class ActivityCcfhBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final LinearLayout billNoLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonImageUploadView commonImageUploadView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView customerBillNo;

  @NonNull
  public final CommonTitleEditTextView faceWeight;

  @NonNull
  public final CommonTitleEditTextView factHeight;

  @NonNull
  public final CommonTitleEditTextView factLength;

  @NonNull
  public final CommonTitleEditTextView factWidth;

  @NonNull
  public final TextView problemTypeName;

  @NonNull
  public final TextView salesmanName;

  @NonNull
  public final TextView scanComePieceTv;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * view has been found non-null; the fields are final and never change afterwards.
   */
  private ActivityCcfhBinding(@NonNull RelativeLayout rootView, @NonNull CommonEditTextView billNo,
      @NonNull LinearLayout billNoLayout, @NonNull LinearLayout bottomLayout,
      @NonNull CommonImageUploadView commonImageUploadView, @NonNull CommonTitleView commonTitle,
      @NonNull TextView customerBillNo, @NonNull CommonTitleEditTextView faceWeight,
      @NonNull CommonTitleEditTextView factHeight, @NonNull CommonTitleEditTextView factLength,
      @NonNull CommonTitleEditTextView factWidth, @NonNull TextView problemTypeName,
      @NonNull TextView salesmanName, @NonNull TextView scanComePieceTv,
      @NonNull TextView titleAreaNo, @NonNull TextView titleNo, @NonNull TextView tvRefresh,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.billNoLayout = billNoLayout;
    this.bottomLayout = bottomLayout;
    this.commonImageUploadView = commonImageUploadView;
    this.commonTitle = commonTitle;
    this.customerBillNo = customerBillNo;
    this.faceWeight = faceWeight;
    this.factHeight = factHeight;
    this.factLength = factLength;
    this.factWidth = factWidth;
    this.problemTypeName = problemTypeName;
    this.salesmanName = salesmanName;
    this.scanComePieceTv = scanComePieceTv;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.tvRefresh = tvRefresh;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcfhBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcfhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params and the
    // inflater returns the layout root itself rather than the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_ccfh, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcfhBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the id that failed,
    // which is what the error message reports.
    int id;
    // Any lookup that returns null breaks out of this labelled block, skipping the remaining
    // lookups and the constructor call.
    missingId: {
      id = R.id.billNo;
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.billNoLayout;
      LinearLayout billNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (billNoLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      // For example, if billNo and billNoLayout are found but bottomLayout is not, this break
      // leaves id equal to R.id.bottomLayout and no later id is looked up.
      if (bottomLayout == null) {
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

      id = R.id.faceWeight;
      CommonTitleEditTextView faceWeight = ViewBindings.findChildViewById(rootView, id);
      if (faceWeight == null) {
        break missingId;
      }

      id = R.id.factHeight;
      CommonTitleEditTextView factHeight = ViewBindings.findChildViewById(rootView, id);
      if (factHeight == null) {
        break missingId;
      }

      id = R.id.factLength;
      CommonTitleEditTextView factLength = ViewBindings.findChildViewById(rootView, id);
      if (factLength == null) {
        break missingId;
      }

      id = R.id.factWidth;
      CommonTitleEditTextView factWidth = ViewBindings.findChildViewById(rootView, id);
      if (factWidth == null) {
        break missingId;
      }

      id = R.id.problemTypeName;
      TextView problemTypeName = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeName == null) {
        break missingId;
      }

      id = R.id.salesmanName;
      TextView salesmanName = ViewBindings.findChildViewById(rootView, id);
      if (salesmanName == null) {
        break missingId;
      }

      id = R.id.scanComePieceTv;
      TextView scanComePieceTv = ViewBindings.findChildViewById(rootView, id);
      if (scanComePieceTv == null) {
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

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityCcfhBinding((RelativeLayout) rootView, billNo, billNoLayout, bottomLayout,
          commonImageUploadView, commonTitle, customerBillNo, faceWeight, factHeight, factLength,
          factWidth, problemTypeName, salesmanName, scanComePieceTv, titleAreaNo, titleNo, tvRefresh,
          tvSubmit);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable; the local may reuse the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout lacking any required view
    // fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
