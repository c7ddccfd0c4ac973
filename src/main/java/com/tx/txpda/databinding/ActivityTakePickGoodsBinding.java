/*
 * Wraps the activity_take_pick_goods layout in an object holding its RelativeLayout root and 9
 * required child views: four CommonTitleEditTextView fields, two CommonImageUploadView instances,
 * a title view, a bottom bar and a submit TextView. inflate inflates the layout and hands the root
 * to bind. bind finds each view in a fixed order and builds the instance only after every lookup
 * succeeds. Otherwise it throws with the first missing id.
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

public final class ActivityTakePickGoodsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the same object bind cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * commonImageUploadViewAdd and commonImageUploadViewDriver share a type but are found by
   * different ids, so each field points at its own view.
   */
  @NonNull
  public final CommonImageUploadView commonImageUploadViewAdd;

  @NonNull
  public final CommonImageUploadView commonImageUploadViewDriver;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonTitleEditTextView customerName;

  @NonNull
  public final CommonTitleEditTextView factPiece;

  @NonNull
  public final CommonTitleEditTextView remark;

  @NonNull
  public final CommonTitleEditTextView totalPiece;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances exist only after bind has verified all 9 child views.
   */
  private ActivityTakePickGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout,
      @NonNull CommonImageUploadView commonImageUploadViewAdd,
      @NonNull CommonImageUploadView commonImageUploadViewDriver,
      @NonNull CommonTitleView commonTitle, @NonNull CommonTitleEditTextView customerName,
      @NonNull CommonTitleEditTextView factPiece, @NonNull CommonTitleEditTextView remark,
      @NonNull CommonTitleEditTextView totalPiece, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commonImageUploadViewAdd = commonImageUploadViewAdd;
    this.commonImageUploadViewDriver = commonImageUploadViewDriver;
    this.commonTitle = commonTitle;
    this.customerName = customerName;
    this.factPiece = factPiece;
    this.remark = remark;
    this.totalPiece = totalPiece;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePickGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePickGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; inflate returns the layout
    // root itself because attach is false.
    View root = inflater.inflate(R.layout.activity_take_pick_goods, parent, false);
    // attachToParent set to true with a null parent is not supported, since addView is then called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePickGoodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup either succeeds or breaks to the throw below, so the constructor is never
    // reached with a missing view.
    missingId: {
      // Setting id before searching means, after a break, it names the failing view; for example,
      // if totalPiece is missing, id is R.id.totalPiece and tvSubmit is never searched.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commonImageUploadViewAdd;
      CommonImageUploadView commonImageUploadViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (commonImageUploadViewAdd == null) {
        break missingId;
      }

      id = R.id.commonImageUploadViewDriver;
      CommonImageUploadView commonImageUploadViewDriver = ViewBindings.findChildViewById(rootView, id);
      if (commonImageUploadViewDriver == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.customerName;
      CommonTitleEditTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.factPiece;
      CommonTitleEditTextView factPiece = ViewBindings.findChildViewById(rootView, id);
      if (factPiece == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonTitleEditTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.totalPiece;
      CommonTitleEditTextView totalPiece = ViewBindings.findChildViewById(rootView, id);
      if (totalPiece == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityTakePickGoodsBinding((RelativeLayout) rootView, bottomLayout,
          commonImageUploadViewAdd, commonImageUploadViewDriver, commonTitle, customerName,
          factPiece, remark, totalPiece, tvSubmit);
    }
    // Maps the failing numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
