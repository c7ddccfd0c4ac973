/*
 * Collects the sixteen required views of layout activity_zgwc, including a CommonImageUploadView
 * and a CommonEditTextView, into one binding with final fields. Callers obtain it from inflate,
 * which inflates the layout and forwards the root to bind, or from bind on a root inflated
 * elsewhere. bind resolves each child ID in a fixed order and calls the private constructor only
 * after all sixteen are found. Otherwise it throws a NullPointerException naming the first ID it
 * could not find. getRoot returns the top RelativeLayout.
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

/**
 * Each instance comes from bind, so all sixteen public view fields are non-null and stay fixed for
 * the life of the binding.
 */
public final class ActivityZgwcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cabinetNo;

  @NonNull
  public final CommonImageUploadView commonImageUploadView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView dropGoodsPiece;

  @NonNull
  public final TextView dropGoodsPieceNo;

  @NonNull
  public final TextView finalStowageName;

  @NonNull
  public final CommonEditTextView finalStowageNo;

  @NonNull
  public final LinearLayout finalStowageNoLayout;

  @NonNull
  public final TextView pickNo;

  @NonNull
  public final TextView singlePiece;

  @NonNull
  public final TextView singlePieceNo;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleCabinetNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private and called only from bind once every lookup has returned a view; it just stores the
   * references without checking them.
   */
  private ActivityZgwcBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView cabinetNo, @NonNull CommonImageUploadView commonImageUploadView,
      @NonNull CommonTitleView commonTitle, @NonNull TextView dropGoodsPiece,
      @NonNull TextView dropGoodsPieceNo, @NonNull TextView finalStowageName,
      @NonNull CommonEditTextView finalStowageNo, @NonNull LinearLayout finalStowageNoLayout,
      @NonNull TextView pickNo, @NonNull TextView singlePiece, @NonNull TextView singlePieceNo,
      @NonNull TextView titleAreaNo, @NonNull TextView titleCabinetNo, @NonNull TextView titleNo,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cabinetNo = cabinetNo;
    this.commonImageUploadView = commonImageUploadView;
    this.commonTitle = commonTitle;
    this.dropGoodsPiece = dropGoodsPiece;
    this.dropGoodsPieceNo = dropGoodsPieceNo;
    this.finalStowageName = finalStowageName;
    this.finalStowageNo = finalStowageNo;
    this.finalStowageNoLayout = finalStowageNoLayout;
    this.pickNo = pickNo;
    this.singlePiece = singlePiece;
    this.singlePieceNo = singlePieceNo;
    this.titleAreaNo = titleAreaNo;
    this.titleCabinetNo = titleCabinetNo;
    this.titleNo = titleNo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is inflated without layout params from any
   * container.
   */
  @NonNull
  public static ActivityZgwcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZgwcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when a parent is given, because the parent is used only for
    // layout params. That way inflate returns the layout's root rather than the parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_zgwc, parent, false);
    // Since attaching happens by hand afterwards, attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZgwcBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error below.
    int id;
    // Every lookup follows the same pattern: set id first, then break out on null so the code
    // after this block can report id. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cabinetNo;
      TextView cabinetNo = ViewBindings.findChildViewById(rootView, id);
      if (cabinetNo == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view found under this ID has a different type, the
      // assignment to the declared field type throws ClassCastException.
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

      id = R.id.dropGoodsPiece;
      TextView dropGoodsPiece = ViewBindings.findChildViewById(rootView, id);
      if (dropGoodsPiece == null) {
        break missingId;
      }

      id = R.id.dropGoodsPieceNo;
      TextView dropGoodsPieceNo = ViewBindings.findChildViewById(rootView, id);
      if (dropGoodsPieceNo == null) {
        break missingId;
      }

      id = R.id.finalStowageName;
      TextView finalStowageName = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageName == null) {
        break missingId;
      }

      id = R.id.finalStowageNo;
      CommonEditTextView finalStowageNo = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNo == null) {
        break missingId;
      }

      id = R.id.finalStowageNoLayout;
      LinearLayout finalStowageNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNoLayout == null) {
        break missingId;
      }

      id = R.id.pickNo;
      TextView pickNo = ViewBindings.findChildViewById(rootView, id);
      if (pickNo == null) {
        break missingId;
      }

      id = R.id.singlePiece;
      TextView singlePiece = ViewBindings.findChildViewById(rootView, id);
      if (singlePiece == null) {
        break missingId;
      }

      id = R.id.singlePieceNo;
      TextView singlePieceNo = ViewBindings.findChildViewById(rootView, id);
      if (singlePieceNo == null) {
        break missingId;
      }

      id = R.id.titleAreaNo;
      TextView titleAreaNo = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaNo == null) {
        break missingId;
      }

      id = R.id.titleCabinetNo;
      TextView titleCabinetNo = ViewBindings.findChildViewById(rootView, id);
      if (titleCabinetNo == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of activity_zgwc; otherwise
      // ClassCastException is thrown even though all sixteen children were already found.
      return new ActivityZgwcBinding((RelativeLayout) rootView, bottomLayout, cabinetNo,
          commonImageUploadView, commonTitle, dropGoodsPiece, dropGoodsPieceNo, finalStowageName,
          finalStowageNo, finalStowageNoLayout, pickNo, singlePiece, singlePieceNo, titleAreaNo,
          titleCabinetNo, titleNo, tvSubmit);
    }
    // Example: if dropGoodsPieceNo is missing, the five earlier lookups succeed and id is left as
    // R.id.dropGoodsPieceNo. The thrown message then ends with its resource name in
    // package:id/dropGoodsPieceNo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
