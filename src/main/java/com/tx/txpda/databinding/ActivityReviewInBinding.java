/*
 * Binds the views of the activity_review_in layout to typed final fields: bill number inputs,
 * several CommonTitleEditTextView fields, an image upload view, a row of text labels and two
 * action texts. inflate inflates the layout, optionally attaches it to a parent, and hands the
 * root to bind. bind can also be called on its own with a tree that already exists. It resolves
 * seventeen ids in sequence, and the first one that cannot be found ends the process with a
 * NullPointerException naming that id. Only when every lookup succeeds does it build the binding
 * through the private constructor.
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

public final class ActivityReviewInBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot and never exposed as a field.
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
   * Reachable only from bind, which calls it once every view has been found; the constructor
   * stores the references as given and does no checking of its own.
   */
  private ActivityReviewInBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView billNo, @NonNull LinearLayout billNoLayout,
      @NonNull LinearLayout bottomLayout, @NonNull CommonImageUploadView commonImageUploadView,
      @NonNull CommonTitleView commonTitle, @NonNull TextView customerBillNo,
      @NonNull CommonTitleEditTextView faceWeight, @NonNull CommonTitleEditTextView factHeight,
      @NonNull CommonTitleEditTextView factLength, @NonNull CommonTitleEditTextView factWidth,
      @NonNull TextView problemTypeName, @NonNull TextView salesmanName,
      @NonNull TextView scanComePieceTv, @NonNull TextView titleAreaNo, @NonNull TextView titleNo,
      @NonNull TextView tvRefresh, @NonNull TextView tvSubmit) {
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

  /**
   * Returns the root passed to bind, narrowed to RelativeLayout by the cast done there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent serves only to supply layout
    // params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_review_in, parent, false);
    // With attachToParent true and parent null, addView fails before bind runs; when attaching
    // does succeed, a later missing view still throws with root left in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewInBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and survives the labeled block, so the code after it
    // knows which view was absent.
    int id;
    // A break from anywhere in this block skips the return and lands on the exception code after
    // it.
    missingId: {
      // Lookups run in this order, and the first null wins. For example, if both faceWeight and
      // tvRefresh were missing, id would be R.id.faceWeight at the break and only that name would
      // be reported.
      id = R.id.billNo;
      // findChildViewById looks among the descendants of rootView and returns null when none has
      // the id; rootView itself is not checked.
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

      // tvRefresh is the one lookup this binding makes that ActivityReviewOutBinding does not, so
      // the two require different layouts.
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

      // The unchecked cast throws ClassCastException if the root of the tree is not a
      // RelativeLayout.
      return new ActivityReviewInBinding((RelativeLayout) rootView, billNo, billNoLayout,
          bottomLayout, commonImageUploadView, commonTitle, customerBillNo, faceWeight, factHeight,
          factLength, factWidth, problemTypeName, salesmanName, scanComePieceTv, titleAreaNo,
          titleNo, tvRefresh, tvSubmit);
    }
    // Converts the failed numeric id to its resource name for the message; an id with no name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
