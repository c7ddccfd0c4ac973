/*
 * Binds the activity_verify layout, whose root is a RelativeLayout. It exposes eighteen required
 * child views: CommonEditTextView inputs for tray, goods area and an added count, an MRecyclerView
 * list, a ConstraintLayout, two LinearLayouts and a set of TextViews including tvSubmit. The
 * inflate overloads create the tree and call bind, and bind fills every field or fails on the
 * first id it cannot resolve. The binding is immutable once built, and getRoot always returns the
 * RelativeLayout that was passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MRecyclerView;

public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that type; getRoot narrows
   * the ViewBinding return type to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allotDetailNo;

  @NonNull
  public final ConstraintLayout billNoLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView comeCount;

  @NonNull
  public final CommonEditTextView comeCountAdd;

  @NonNull
  public final TextView comeCountTv;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonEditTextView goodsArea;

  /**
   * A child LinearLayout found by its own id; despite its name it is separate from rootView, which
   * is the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView remark;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView sendCount;

  @NonNull
  public final TextView sendCountTv;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final CommonEditTextView trayNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTrayCount;

  private ActivityVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView allotDetailNo,
      @NonNull ConstraintLayout billNoLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView comeCount, @NonNull CommonEditTextView comeCountAdd,
      @NonNull TextView comeCountTv, @NonNull CommonTitleView commonTitle,
      @NonNull CommonEditTextView goodsArea, @NonNull LinearLayout layoutRoot,
      @NonNull TextView remark, @NonNull MRecyclerView rvList, @NonNull TextView sendCount,
      @NonNull TextView sendCountTv, @NonNull TextView titleAreaNo, @NonNull TextView titleNo,
      @NonNull CommonEditTextView trayNo, @NonNull TextView tvSubmit,
      @NonNull TextView tvTrayCount) {
    this.rootView = rootView;
    this.allotDetailNo = allotDetailNo;
    this.billNoLayout = billNoLayout;
    this.bottomLayout = bottomLayout;
    this.comeCount = comeCount;
    this.comeCountAdd = comeCountAdd;
    this.comeCountTv = comeCountTv;
    this.commonTitle = commonTitle;
    this.goodsArea = goodsArea;
    this.layoutRoot = layoutRoot;
    this.remark = remark;
    this.rvList = rvList;
    this.sendCount = sendCount;
    this.sendCountTv = sendCountTv;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.trayNo = trayNo;
    this.tvSubmit = tvSubmit;
    this.tvTrayCount = tvTrayCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself; the parent,
    // when present, only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // With attachToParent true, a non-null parent is required here; the root is added after
      // inflation so root still refers to the layout root and not to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it holds exactly the id whose
    // view was missing.
    int id;
    // Each null check breaks out of this block to the shared error path; falling through to the
    // return needs all eighteen lookups to succeed.
    missingId: {
      id = R.id.allotDetailNo;
      // The order of lookups sets which missing view is reported: with allotDetailNo present but
      // both remark and trayNo absent, the error names remark because it is checked first.
      TextView allotDetailNo = ViewBindings.findChildViewById(rootView, id);
      if (allotDetailNo == null) {
        break missingId;
      }

      id = R.id.billNoLayout;
      // Declared as ConstraintLayout, so the view with this id must be a ConstraintLayout or a
      // subclass for the assignment to succeed.
      ConstraintLayout billNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (billNoLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comeCount;
      TextView comeCount = ViewBindings.findChildViewById(rootView, id);
      if (comeCount == null) {
        break missingId;
      }

      id = R.id.comeCountAdd;
      CommonEditTextView comeCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (comeCountAdd == null) {
        break missingId;
      }

      id = R.id.comeCountTv;
      TextView comeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (comeCountTv == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.goodsArea;
      CommonEditTextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // Looked up under rootView like every other field, so the layout must contain a descendant
      // with this id distinct from the root.
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sendCount;
      TextView sendCount = ViewBindings.findChildViewById(rootView, id);
      if (sendCount == null) {
        break missingId;
      }

      id = R.id.sendCountTv;
      TextView sendCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCountTv == null) {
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

      // The cast assumes the root element of activity_verify is a RelativeLayout; binding a view
      // of another type throws ClassCastException here.
      return new ActivityVerifyBinding((RelativeLayout) rootView, allotDetailNo, billNoLayout,
          bottomLayout, comeCount, comeCountAdd, comeCountTv, commonTitle, goodsArea, layoutRoot,
          remark, rvList, sendCount, sendCountTv, titleAreaNo, titleNo, trayNo, tvSubmit,
          tvTrayCount);
    }
    // Turns the numeric id into its package:type/entry resource name, so a failed tvSubmit lookup
    // is reported with an entry of tvSubmit rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
