/*
 * Binds the activity_dbckwc layout to five typed views under a RelativeLayout root: a
 * CommonEditTextView, a bottom LinearLayout, a CommonImageUploadView, a CommonTitleView and a
 * submit TextView. inflate builds the tree, optionally attaches it, and hands the root to bind.
 * bind returns an instance only when all five ids resolve, and otherwise throws a
 * NullPointerException naming the first one it could not find.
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
import com.tx.txpda.widget.upload.CommonImageUploadView;

public final class ActivityDbckwcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView allotNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonImageUploadView commonImageUploadView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after confirming all five views exist.
   */
  private ActivityDbckwcBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView allotNo, @NonNull LinearLayout bottomLayout,
      @NonNull CommonImageUploadView commonImageUploadView, @NonNull CommonTitleView commonTitle,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.allotNo = allotNo;
    this.bottomLayout = bottomLayout;
    this.commonImageUploadView = commonImageUploadView;
    this.commonTitle = commonTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDbckwcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbckwcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching, if asked for,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dbckwc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbckwcBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure message names it.
    int id;
    // The first null lookup breaks out here, skipping the rest and the constructor call.
    missingId: {
      id = R.id.allotNo;
      CommonEditTextView allotNo = ViewBindings.findChildViewById(rootView, id);
      if (allotNo == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // For example, if allotNo and bottomLayout exist but this view is absent, id stays
      // R.id.commonImageUploadView and the message names it.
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

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityDbckwcBinding((RelativeLayout) rootView, allotNo, bottomLayout,
          commonImageUploadView, commonTitle, tvSubmit);
    }
    // Resolves the failing id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
