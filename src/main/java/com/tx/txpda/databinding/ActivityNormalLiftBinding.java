/*
 * Binds the activity_normal_lift layout's RelativeLayout root and twenty required child views into
 * final fields. The children are thirteen TextViews, three CommonEditTextViews, a LinearLayout, an
 * ImageView, a CommonTitleView and a RecyclerView. Both inflate overloads inflate the layout
 * detached, attach it by hand if asked, and pass the root to bind. bind looks up every child in
 * declaration order and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. No partly filled binding is ever returned.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityNormalLiftBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's outermost element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * billNo, finalStowageNo and trayNo are the three CommonEditTextView fields. The lookup result
   * is cast to the declared type, so a layout that puts another class under one of these ids fails
   * in bind with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView commonGoneEditScan;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonEditTextView finalStowageNo;

  @NonNull
  public final TextView goodsArea;

  /**
   * problemTypeName and problemTypeNameTv are separate views with separate ids, as are
   * scanComePiece and scanComePieceTv; both members of each pair must exist in the layout.
   */
  @NonNull
  public final TextView problemTypeName;

  @NonNull
  public final TextView problemTypeNameTv;

  /**
   * A plain RecyclerView here, whereas the lower-tray and operation bindings type their rvList as
   * MRecyclerView, so code shared across these screens cannot assume the subtype.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView scanComePiece;

  @NonNull
  public final TextView scanComePieceTv;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final TextView stowageNo;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final CommonEditTextView trayNo;

  @NonNull
  public final TextView tvOtherData;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTrayType;

  @NonNull
  public final TextView tvType;

  /**
   * bind passes arguments by position in field order. Thirteen parameters are TextViews, so
   * swapping two of them still compiles but wires the wrong view to a field. When adding a view,
   * keep the field list, this parameter list and the call in bind aligned.
   */
  private ActivityNormalLiftBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView billNo, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView commonGoneEditScan, @NonNull CommonTitleView commonTitle,
      @NonNull CommonEditTextView finalStowageNo, @NonNull TextView goodsArea,
      @NonNull TextView problemTypeName, @NonNull TextView problemTypeNameTv,
      @NonNull RecyclerView rvList, @NonNull TextView scanComePiece,
      @NonNull TextView scanComePieceTv, @NonNull TextView scanTitle, @NonNull TextView stowageNo,
      @NonNull TextView titleAreaNo, @NonNull TextView titleNo, @NonNull CommonEditTextView trayNo,
      @NonNull TextView tvOtherData, @NonNull TextView tvSubmit, @NonNull TextView tvTrayType,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.bottomLayout = bottomLayout;
    this.commonGoneEditScan = commonGoneEditScan;
    this.commonTitle = commonTitle;
    this.finalStowageNo = finalStowageNo;
    this.goodsArea = goodsArea;
    this.problemTypeName = problemTypeName;
    this.problemTypeNameTv = problemTypeNameTv;
    this.rvList = rvList;
    this.scanComePiece = scanComePiece;
    this.scanComePieceTv = scanComePieceTv;
    this.scanTitle = scanTitle;
    this.stowageNo = stowageNo;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.trayNo = trayNo;
    this.tvOtherData = tvOtherData;
    this.tvSubmit = tvSubmit;
    this.tvTrayType = tvTrayType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent to
   * build LayoutParams from.
   */
  @NonNull
  public static ActivityNormalLiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalLiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to inflate, so the returned View is always the layout root, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_normal_lift, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalLiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The twenty lookups run in declaration order, and each sets id first. A null result breaks
    // out with id naming that view, so a layout missing both goodsArea and tvType reports only
    // goodsArea.
    missingId: {
      id = R.id.billNo;
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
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

      id = R.id.finalStowageNo;
      CommonEditTextView finalStowageNo = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNo == null) {
        break missingId;
      }

      id = R.id.goodsArea;
      TextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.problemTypeName;
      TextView problemTypeName = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeName == null) {
        break missingId;
      }

      id = R.id.problemTypeNameTv;
      TextView problemTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeNameTv == null) {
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

      id = R.id.scanComePieceTv;
      TextView scanComePieceTv = ViewBindings.findChildViewById(rootView, id);
      if (scanComePieceTv == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.stowageNo;
      TextView stowageNo = ViewBindings.findChildViewById(rootView, id);
      if (stowageNo == null) {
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

      id = R.id.trayNo;
      CommonEditTextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      id = R.id.tvOtherData;
      TextView tvOtherData = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherData == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTrayType;
      TextView tvTrayType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrayType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the RelativeLayout cast is the last thing
      // that can fail.
      return new ActivityNormalLiftBinding((RelativeLayout) rootView, billNo, bottomLayout,
          commonGoneEditScan, commonTitle, finalStowageNo, goodsArea, problemTypeName,
          problemTypeNameTv, rvList, scanComePiece, scanComePieceTv, scanTitle, stowageNo,
          titleAreaNo, titleNo, trayNo, tvOtherData, tvSubmit, tvTrayType, tvType);
    }
    // Converts the id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
