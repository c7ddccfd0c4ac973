/*
 * Gives an activity typed, non-null references to every view it needs in the add-driver-pickgoods
 * layout, so it never looks ids up itself. Callers either call inflate, which inflates
 * R.layout.activity_add_driver_pickgoods and hands the new root to bind, or call bind directly on
 * a view already inflated from that layout. bind resolves all eighteen required child ids first
 * and only then calls the private constructor, so an instance exists only when every view was
 * found. If any id is absent, binding ends with a NullPointerException naming it instead. getRoot
 * returns the top-level RelativeLayout for the caller to attach or set as content.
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
import com.tx.txpda.widget.upload.CommonImageUploadView;

public final class ActivityAddDriverPickgoodsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once by the constructor from values bind has already
   * null-checked, so each stays non-null for the life of the binding.
   */
  @NonNull
  public final CommonTitleEditTextView addressArea;

  @NonNull
  public final CommonTitleEditTextView addressDetail;

  @NonNull
  public final CommonTitleEditTextView billNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonImageUploadView commonImageUploadView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonTitleEditTextView contacts;

  @NonNull
  public final CommonTitleEditTextView customerNo;

  @NonNull
  public final CommonTitleEditTextView freight;

  @NonNull
  public final CommonTitleEditTextView phone;

  @NonNull
  public final CommonTitleEditTextView pickGoodsType;

  @NonNull
  public final CommonTitleEditTextView pickTime;

  @NonNull
  public final CommonTitleEditTextView receiveCompanyNo;

  @NonNull
  public final CommonTitleEditTextView remark;

  @NonNull
  public final CommonTitleEditTextView squares;

  @NonNull
  public final CommonTitleEditTextView totalPiece;

  @NonNull
  public final CommonTitleEditTextView totalWeight;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that bind is the only way to build an instance; it stores the references as given
   * and does no checks of its own.
   */
  private ActivityAddDriverPickgoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleEditTextView addressArea, @NonNull CommonTitleEditTextView addressDetail,
      @NonNull CommonTitleEditTextView billNo, @NonNull LinearLayout bottomLayout,
      @NonNull CommonImageUploadView commonImageUploadView, @NonNull CommonTitleView commonTitle,
      @NonNull CommonTitleEditTextView contacts, @NonNull CommonTitleEditTextView customerNo,
      @NonNull CommonTitleEditTextView freight, @NonNull CommonTitleEditTextView phone,
      @NonNull CommonTitleEditTextView pickGoodsType, @NonNull CommonTitleEditTextView pickTime,
      @NonNull CommonTitleEditTextView receiveCompanyNo, @NonNull CommonTitleEditTextView remark,
      @NonNull CommonTitleEditTextView squares, @NonNull CommonTitleEditTextView totalPiece,
      @NonNull CommonTitleEditTextView totalWeight, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.addressArea = addressArea;
    this.addressDetail = addressDetail;
    this.billNo = billNo;
    this.bottomLayout = bottomLayout;
    this.commonImageUploadView = commonImageUploadView;
    this.commonTitle = commonTitle;
    this.contacts = contacts;
    this.customerNo = customerNo;
    this.freight = freight;
    this.phone = phone;
    this.pickGoodsType = pickGoodsType;
    this.pickTime = pickTime;
    this.receiveCompanyNo = receiveCompanyNo;
    this.remark = remark;
    this.squares = squares;
    this.totalPiece = totalPiece;
    this.totalWeight = totalWeight;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDriverPickgoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDriverPickgoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: a non-null parent only supplies layout params here, and
    // the explicit addView below does the attaching, so root is always the inflated layout itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_driver_pickgoods, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing the layout has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAddDriverPickgoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the id that failed; reaching the return means all lookups succeeded.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the earliest is
      // reported; with both billNo and phone absent, the message names billNo.
      id = R.id.addressArea;
      CommonTitleEditTextView addressArea = ViewBindings.findChildViewById(rootView, id);
      if (addressArea == null) {
        break missingId;
      }

      id = R.id.addressDetail;
      CommonTitleEditTextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.billNo;
      CommonTitleEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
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

      id = R.id.contacts;
      CommonTitleEditTextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.customerNo;
      CommonTitleEditTextView customerNo = ViewBindings.findChildViewById(rootView, id);
      if (customerNo == null) {
        break missingId;
      }

      id = R.id.freight;
      CommonTitleEditTextView freight = ViewBindings.findChildViewById(rootView, id);
      if (freight == null) {
        break missingId;
      }

      id = R.id.phone;
      CommonTitleEditTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pickGoodsType;
      CommonTitleEditTextView pickGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (pickGoodsType == null) {
        break missingId;
      }

      id = R.id.pickTime;
      CommonTitleEditTextView pickTime = ViewBindings.findChildViewById(rootView, id);
      if (pickTime == null) {
        break missingId;
      }

      id = R.id.receiveCompanyNo;
      CommonTitleEditTextView receiveCompanyNo = ViewBindings.findChildViewById(rootView, id);
      if (receiveCompanyNo == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonTitleEditTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.squares;
      CommonTitleEditTextView squares = ViewBindings.findChildViewById(rootView, id);
      if (squares == null) {
        break missingId;
      }

      id = R.id.totalPiece;
      CommonTitleEditTextView totalPiece = ViewBindings.findChildViewById(rootView, id);
      if (totalPiece == null) {
        break missingId;
      }

      id = R.id.totalWeight;
      CommonTitleEditTextView totalWeight = ViewBindings.findChildViewById(rootView, id);
      if (totalWeight == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type would fail
      // here with ClassCastException rather than the missing-view message.
      return new ActivityAddDriverPickgoodsBinding((RelativeLayout) rootView, addressArea,
          addressDetail, billNo, bottomLayout, commonImageUploadView, commonTitle, contacts,
          customerNo, freight, phone, pickGoodsType, pickTime, receiveCompanyNo, remark, squares,
          totalPiece, totalWeight, tvSubmit);
    }
    // getResourceName returns the full package:type/entry form, so a missing billNo is reported
    // with a name ending in :id/billNo.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance is built, so callers never receive a binding with some fields
    // left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
