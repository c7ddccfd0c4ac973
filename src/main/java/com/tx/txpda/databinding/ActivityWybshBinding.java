/*
 * Holds typed references to the views of the activity_wybsh layout so callers need not look them
 * up by hand. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * nine required child views by ID and calls the private constructor only when every lookup
 * succeeds; otherwise it throws, naming the first missing ID. A caller with an already inflated
 * tree can call bind directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.upload.CommonImageUploadView;

public final class ActivityWybshBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the view it receives to RelativeLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonImageUploadView commonImageUploadView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonTitleEditTextView ownerSalesman;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitleEditTextView scanPiece;

  @NonNull
  public final CommonEditTextView tvAdd;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTrayCount;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivityWybshBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull CommonImageUploadView commonImageUploadView, @NonNull CommonTitleView commonTitle,
      @NonNull CommonTitleEditTextView ownerSalesman, @NonNull RecyclerView rvList,
      @NonNull CommonTitleEditTextView scanPiece, @NonNull CommonEditTextView tvAdd,
      @NonNull TextView tvSubmit, @NonNull TextView tvTrayCount) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commonImageUploadView = commonImageUploadView;
    this.commonTitle = commonTitle;
    this.ownerSalesman = ownerSalesman;
    this.rvList = rvList;
    this.scanPiece = scanPiece;
    this.tvAdd = tvAdd;
    this.tvSubmit = tvSubmit;
    this.tvTrayCount = tvTrayCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWybshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the root element, which need a parent
    // to resolve, are not applied, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWybshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_wybsh, parent, false);
    // Passing true requires a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWybshBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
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

      id = R.id.ownerSalesman;
      CommonTitleEditTextView ownerSalesman = ViewBindings.findChildViewById(rootView, id);
      if (ownerSalesman == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scanPiece;
      CommonTitleEditTextView scanPiece = ViewBindings.findChildViewById(rootView, id);
      if (scanPiece == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      CommonEditTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTrayCount;
      TextView tvTrayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrayCount == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each field of the new instance is
      // non-null.
      return new ActivityWybshBinding((RelativeLayout) rootView, bottomLayout,
          commonImageUploadView, commonTitle, ownerSalesman, rvList, scanPiece, tvAdd, tvSubmit,
          tvTrayCount);
    }
    // getResourceName gives the full package:type/entry name, so a missing submit view is reported
    // with a name ending in id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
