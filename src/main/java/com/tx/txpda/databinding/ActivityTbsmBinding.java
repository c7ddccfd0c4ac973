/*
 * Holds typed references to the ten views in the activity_tbsm layout: two CommonEditTextView
 * inputs, two MRecyclerView lists, two TextViews and three inner LinearLayouts under a
 * LinearLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required id under that root, then either returns a filled binding or throws with
 * the name of the first id it could not find. All references are final, so a binding keeps
 * pointing at the views it was built from.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MRecyclerView;

public final class ActivityTbsmBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so the ViewBinding contract returns the root typed
   * as LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView customerBillNo;

  @NonNull
  public final LinearLayout customerBillNoLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView piece;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final MRecyclerView rvRecodeList;

  @NonNull
  public final CommonEditTextView serviceNo;

  @NonNull
  public final LinearLayout serviceNoLayout;

  /**
   * Private so instances come only from bind, which has already checked that every view exists;
   * the constructor only stores them.
   */
  private ActivityTbsmBinding(@NonNull LinearLayout rootView, @NonNull CommonEditTextView billNo,
      @NonNull CommonTitleView commonTitle, @NonNull TextView customerBillNo,
      @NonNull LinearLayout customerBillNoLayout, @NonNull LinearLayout listLayout,
      @NonNull TextView piece, @NonNull MRecyclerView rvList, @NonNull MRecyclerView rvRecodeList,
      @NonNull CommonEditTextView serviceNo, @NonNull LinearLayout serviceNoLayout) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.commonTitle = commonTitle;
    this.customerBillNo = customerBillNo;
    this.customerBillNoLayout = customerBillNoLayout;
    this.listLayout = listLayout;
    this.piece = piece;
    this.rvList = rvList;
    this.rvRecodeList = rvRecodeList;
    this.serviceNo = serviceNo;
    this.serviceNoLayout = serviceNoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbsmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of the parent, which
    // is the view bind must receive; a given parent is still used to create the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_tbsm, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by inflate so that root keeps pointing at the layout
      // root; when attachToParent is true, parent must be non-null because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbsmBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed, for the
    // error message below.
    int id;
    // The labelled block is a single failure exit: any missing view breaks out of it, and only a
    // run where all ten lookups succeed reaches the return.
    missingId: {
      id = R.id.billNo;
      // Lookups run in field order and stop at the first miss, so if both billNo and piece were
      // absent, only billNo would be reported.
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.customerBillNo;
      TextView customerBillNo = ViewBindings.findChildViewById(rootView, id);
      if (customerBillNo == null) {
        break missingId;
      }

      id = R.id.customerBillNoLayout;
      LinearLayout customerBillNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerBillNoLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.piece;
      TextView piece = ViewBindings.findChildViewById(rootView, id);
      if (piece == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvRecodeList;
      MRecyclerView rvRecodeList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecodeList == null) {
        break missingId;
      }

      id = R.id.serviceNo;
      CommonEditTextView serviceNo = ViewBindings.findChildViewById(rootView, id);
      if (serviceNo == null) {
        break missingId;
      }

      id = R.id.serviceNoLayout;
      LinearLayout serviceNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityTbsmBinding((LinearLayout) rootView, billNo, commonTitle, customerBillNo,
          customerBillNoLayout, listLayout, piece, rvList, rvRecodeList, serviceNo,
          serviceNoLayout);
    }
    // getResourceName returns the full package:type/entry form, so a failed second lookup gives an
    // entry of commonTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
