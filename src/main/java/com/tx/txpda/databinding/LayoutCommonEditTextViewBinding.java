/*
 * Wraps the layout_common_edit_text_view layout, keeping its RelativeLayout root and five
 * children: one EditText, two ImageViews and two TextViews. Callers either inflate a fresh copy,
 * optionally added to a parent, or pass an existing root to bind. Both paths end in bind, which
 * resolves every child before constructing the binding, so each public field is non-null once an
 * instance exists.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class LayoutCommonEditTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText commonEdit;

  @NonNull
  public final ImageView commonEditDelete;

  @NonNull
  public final ImageView commonEditScan;

  @NonNull
  public final TextView commonText;

  @NonNull
  public final TextView commonTitle;

  /**
   * Private so that instances come only from bind, after all five lookups have succeeded.
   */
  private LayoutCommonEditTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText commonEdit, @NonNull ImageView commonEditDelete,
      @NonNull ImageView commonEditScan, @NonNull TextView commonText,
      @NonNull TextView commonTitle) {
    this.rootView = rootView;
    this.commonEdit = commonEdit;
    this.commonEditDelete = commonEditDelete;
    this.commonEditScan = commonEditScan;
    this.commonText = commonText;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, and
    // the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // searches the inflated tree; attaching happens separately through addView.
    View root = inflater.inflate(R.layout.layout_common_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonEditTextViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several are absent.
      id = R.id.commonEdit;
      EditText commonEdit = ViewBindings.findChildViewById(rootView, id);
      if (commonEdit == null) {
        break missingId;
      }

      id = R.id.commonEditDelete;
      ImageView commonEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (commonEditDelete == null) {
        break missingId;
      }

      id = R.id.commonEditScan;
      ImageView commonEditScan = ViewBindings.findChildViewById(rootView, id);
      if (commonEditScan == null) {
        break missingId;
      }

      id = R.id.commonText;
      TextView commonText = ViewBindings.findChildViewById(rootView, id);
      if (commonText == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; another root type raises
      // ClassCastException here.
      return new LayoutCommonEditTextViewBinding((RelativeLayout) rootView, commonEdit,
          commonEditDelete, commonEditScan, commonText, commonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
