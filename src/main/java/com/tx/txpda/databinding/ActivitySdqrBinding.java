/*
 * Gives typed access to twenty required child views of the activity_sdqr layout, whose root is a
 * RelativeLayout. Either inflate method, like direct binding of an existing tree, ends in bind.
 * bind looks up each child by ID in a fixed order and stops at the first one it cannot find.
 * Otherwise it hands all of them, with the root, to the private constructor. Callers read the
 * views straight off the final public fields, and those views stay tied to the one tree that bind
 * searched. A layout lacking any of these IDs makes bind throw instead of returning a partial
 * binding.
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
import com.tx.txpda.widget.CommonTitleView;

public final class ActivitySdqrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final LinearLayout billNoLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView maxPiece;

  @NonNull
  public final TextView ownerCompanyNo;

  @NonNull
  public final RelativeLayout ownerCompanyNoLayout;

  @NonNull
  public final TextView ownerCompanyNoTitle;

  @NonNull
  public final TextView piece;

  /**
   * A plain RecyclerView, unlike the MRecyclerView bound as rvList in the scan-bind binding, so
   * only RecyclerView's own API is reachable through this field.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView scanComePiece;

  @NonNull
  public final TextView stowageNo;

  @NonNull
  public final TextView titleMaxPiece;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView titlePieceNo;

  @NonNull
  public final TextView titleScanComePiece;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvSizeCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes the views in the same order that bind finds them; being private, it is reached only
   * after every argument has passed bind's null checks.
   */
  private ActivitySdqrBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView billNo, @NonNull LinearLayout billNoLayout,
      @NonNull LinearLayout bottomLayout, @NonNull CommonTitleView commonTitle,
      @NonNull TextView maxPiece, @NonNull TextView ownerCompanyNo,
      @NonNull RelativeLayout ownerCompanyNoLayout, @NonNull TextView ownerCompanyNoTitle,
      @NonNull TextView piece, @NonNull RecyclerView rvList, @NonNull TextView scanComePiece,
      @NonNull TextView stowageNo, @NonNull TextView titleMaxPiece, @NonNull TextView titleNo,
      @NonNull TextView titlePieceNo, @NonNull TextView titleScanComePiece,
      @NonNull TextView tvAdd, @NonNull TextView tvRequired, @NonNull TextView tvSizeCount,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.billNoLayout = billNoLayout;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
    this.maxPiece = maxPiece;
    this.ownerCompanyNo = ownerCompanyNo;
    this.ownerCompanyNoLayout = ownerCompanyNoLayout;
    this.ownerCompanyNoTitle = ownerCompanyNoTitle;
    this.piece = piece;
    this.rvList = rvList;
    this.scanComePiece = scanComePiece;
    this.stowageNo = stowageNo;
    this.titleMaxPiece = titleMaxPiece;
    this.titleNo = titleNo;
    this.titlePieceNo = titlePieceNo;
    this.titleScanComePiece = titleScanComePiece;
    this.tvAdd = tvAdd;
    this.tvRequired = tvRequired;
    this.tvSizeCount = tvSizeCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view object that bind searched, so any change made through the fields shows up in
    // this tree.
    return rootView;
  }

  @NonNull
  public static ActivitySdqrBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root gets no container-derived
    // layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdqrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout parameters;
    // attaching happens separately just below.
    View root = inflater.inflate(R.layout.activity_sdqr, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdqrBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step writes id before its lookup, so after a break id names exactly the view that was
    // missing. With twenty checks in sequence, a layout missing several views reports only the
    // earliest one in this order.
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
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.maxPiece;
      TextView maxPiece = ViewBindings.findChildViewById(rootView, id);
      if (maxPiece == null) {
        break missingId;
      }

      id = R.id.ownerCompanyNo;
      TextView ownerCompanyNo = ViewBindings.findChildViewById(rootView, id);
      if (ownerCompanyNo == null) {
        break missingId;
      }

      id = R.id.ownerCompanyNoLayout;
      RelativeLayout ownerCompanyNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerCompanyNoLayout == null) {
        break missingId;
      }

      id = R.id.ownerCompanyNoTitle;
      TextView ownerCompanyNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ownerCompanyNoTitle == null) {
        break missingId;
      }

      id = R.id.piece;
      TextView piece = ViewBindings.findChildViewById(rootView, id);
      if (piece == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scanComePiece;
      TextView scanComePiece = ViewBindings.findChildViewById(rootView, id);
      if (scanComePiece == null) {
        break missingId;
      }

      id = R.id.stowageNo;
      TextView stowageNo = ViewBindings.findChildViewById(rootView, id);
      if (stowageNo == null) {
        break missingId;
      }

      id = R.id.titleMaxPiece;
      TextView titleMaxPiece = ViewBindings.findChildViewById(rootView, id);
      if (titleMaxPiece == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.titlePieceNo;
      TextView titlePieceNo = ViewBindings.findChildViewById(rootView, id);
      if (titlePieceNo == null) {
        break missingId;
      }

      id = R.id.titleScanComePiece;
      TextView titleScanComePiece = ViewBindings.findChildViewById(rootView, id);
      if (titleScanComePiece == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // This view has an underscored ID while the other lookups here use camel-case IDs; the
      // result is still exposed as the camel-case field tvRequired.
      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tvSizeCount;
      TextView tvSizeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCount == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many slots are TextView,
      // so swapping two of them would still compile and silently bind the wrong views. The cast
      // also requires the layout root to be a RelativeLayout.
      return new ActivitySdqrBinding((RelativeLayout) rootView, billNo, billNoLayout, bottomLayout,
          commonTitle, maxPiece, ownerCompanyNo, ownerCompanyNoLayout, ownerCompanyNoTitle, piece,
          rvList, scanComePiece, stowageNo, titleMaxPiece, titleNo, titlePieceNo,
          titleScanComePiece, tvAdd, tvRequired, tvSizeCount, tvSubmit);
    }
    // Only a break leads here. The numeric ID is turned into its resource name so that the
    // exception says which view the layout lacks, e.g. the name for tvSubmit when that is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
