/*
 * Holds typed references to the views of the activity_lower_tray layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and then call bind.
 * Callers can also call bind directly on a hierarchy that is already inflated. bind looks up the
 * eleven child ids in a fixed order and builds the object only when all are found; the first
 * absent id ends the search with a NullPointerException naming that resource. All fields are
 * final, so one binding stays tied to one inflated hierarchy.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityLowerTrayBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the view it receives to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final ImageView commonGoneEditScan;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * rvHistoryList and rvList have the same type but separate ids, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final MRecyclerView rvHistoryList;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final CommonEditTextView trayNo;

  @NonNull
  public final TextView tvBillType;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvSubBillType;

  /**
   * Private, so instances come only from bind, after bind has checked each argument for null.
   */
  private ActivityLowerTrayBinding(@NonNull LinearLayout rootView, @NonNull CommonEditTextView billNo,
      @NonNull ImageView commonGoneEditScan, @NonNull CommonTitleView commonTitle,
      @NonNull LinearLayout listLayout, @NonNull MRecyclerView rvHistoryList,
      @NonNull MRecyclerView rvList, @NonNull TextView scanTitle,
      @NonNull CommonEditTextView trayNo, @NonNull TextView tvBillType,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvSubBillType) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.commonGoneEditScan = commonGoneEditScan;
    this.commonTitle = commonTitle;
    this.listLayout = listLayout;
    this.rvHistoryList = rvHistoryList;
    this.rvList = rvList;
    this.scanTitle = scanTitle;
    this.trayNo = trayNo;
    this.tvBillType = tvBillType;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvSubBillType = tvSubBillType;
  }

  /**
   * Returns exactly the view bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from.
   */
  @NonNull
  public static ActivityLowerTrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowerTrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root rather than the parent; attaching is done by
    // hand below so bind always gets the root.
    View root = inflater.inflate(R.layout.activity_lower_tray, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLowerTrayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id holding
    // exactly that view's id. For example, if commonTitle is absent, id is R.id.commonTitle and
    // the later lookups never run.
    missingId: {
      id = R.id.billNo;
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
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

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.rvHistoryList;
      MRecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.trayNo;
      CommonEditTextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      id = R.id.tvBillType;
      TextView tvBillType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillType == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvSubBillType;
      TextView tvSubBillType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBillType == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityLowerTrayBinding((LinearLayout) rootView, billNo, commonGoneEditScan,
          commonTitle, listLayout, rvHistoryList, rvList, scanTitle, trayNo, tvBillType,
          tvHistoryTitle, tvSubBillType);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
