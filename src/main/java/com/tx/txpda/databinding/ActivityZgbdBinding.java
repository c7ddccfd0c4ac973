/*
 * Holds typed references to the views of the activity_zgbd layout, a screen with eighteen required
 * child views. Both inflate overloads produce the view tree and hand it to bind. bind resolves
 * each ID in a fixed order and constructs the binding only after all of them are found. The first
 * lookup that returns null ends the search and becomes a NullPointerException carrying that view's
 * resource name. Every view field is final and set once by the private constructor, so an instance
 * always reflects the tree it was bound to.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;

public final class ActivityZgbdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; it is the same view that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout billNoLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView commonGoneEditScan;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final ConstraintLayout finalStowageLayout;

  @NonNull
  public final TextView finalStowageName;

  @NonNull
  public final CommonEditTextView finalStowageNo;

  @NonNull
  public final FrameLayout pieceLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final CommonEditTextView tvAdd;

  @NonNull
  public final TextView tvBillType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final CommonEditTextView tvPiece;

  @NonNull
  public final TextView tvPieceType;

  @NonNull
  public final TextView tvSubBillType;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, and only after every lookup has succeeded; its argument order matches
   * the field order used in bind's final return.
   */
  private ActivityZgbdBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout billNoLayout,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView commonGoneEditScan,
      @NonNull CommonTitleView commonTitle, @NonNull ConstraintLayout finalStowageLayout,
      @NonNull TextView finalStowageName, @NonNull CommonEditTextView finalStowageNo,
      @NonNull FrameLayout pieceLayout, @NonNull RecyclerView rvList, @NonNull TextView scanTitle,
      @NonNull TextView titleNo, @NonNull CommonEditTextView tvAdd, @NonNull TextView tvBillType,
      @NonNull TextView tvCount, @NonNull CommonEditTextView tvPiece, @NonNull TextView tvPieceType,
      @NonNull TextView tvSubBillType, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.billNoLayout = billNoLayout;
    this.bottomLayout = bottomLayout;
    this.commonGoneEditScan = commonGoneEditScan;
    this.commonTitle = commonTitle;
    this.finalStowageLayout = finalStowageLayout;
    this.finalStowageName = finalStowageName;
    this.finalStowageNo = finalStowageNo;
    this.pieceLayout = pieceLayout;
    this.rvList = rvList;
    this.scanTitle = scanTitle;
    this.titleNo = titleNo;
    this.tvAdd = tvAdd;
    this.tvBillType = tvBillType;
    this.tvCount = tvCount;
    this.tvPiece = tvPiece;
    this.tvPieceType = tvPieceType;
    this.tvSubBillType = tvSubBillType;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZgbdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, for callers that will place the
    // root themselves, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZgbdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout root that bind
    // expects; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_zgbd, parent, false);
    // Attaching is done here rather than by the inflater; true with a null parent ends in a call
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZgbdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is named in the exception.
      id = R.id.billNoLayout;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null if rootView is not a ViewGroup. A view whose XML type does not match the
      // declared type fails here with ClassCastException rather than a missing-ID error.
      LinearLayout billNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (billNoLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commonGoneEditScan;
      ImageView commonGoneEditScan = ViewBindings.findChildViewById(rootView, id);
      if (commonGoneEditScan == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.finalStowageLayout;
      ConstraintLayout finalStowageLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageLayout == null) {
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

      // pieceLayout is a FrameLayout in the layout; it is looked up like every other view and must
      // be present for binding to succeed.
      id = R.id.pieceLayout;
      FrameLayout pieceLayout = ViewBindings.findChildViewById(rootView, id);
      if (pieceLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      CommonEditTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvBillType;
      TextView tvBillType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillType == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPiece;
      CommonEditTextView tvPiece = ViewBindings.findChildViewById(rootView, id);
      if (tvPiece == null) {
        break missingId;
      }

      id = R.id.tvPieceType;
      TextView tvPieceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPieceType == null) {
        break missingId;
      }

      id = R.id.tvSubBillType;
      TextView tvSubBillType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBillType == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reachable when all eighteen variables are non-null; the cast of rootView assumes the
      // layout's root element is a RelativeLayout.
      return new ActivityZgbdBinding((RelativeLayout) rootView, billNoLayout, bottomLayout,
          commonGoneEditScan, commonTitle, finalStowageLayout, finalStowageName, finalStowageNo,
          pieceLayout, rvList, scanTitle, titleNo, tvAdd, tvBillType, tvCount, tvPiece,
          tvPieceType, tvSubBillType, tvSubmit);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName reports
    // exactly the view that was missing, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
