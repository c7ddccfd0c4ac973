/*
 * Binds the views of the activity_replace_tray layout to typed final fields, so callers reach each
 * view without their own lookups. Callers use either inflate, which inflates the layout and passes
 * its root to bind, or bind directly on a view tree that already exists. bind looks up fourteen
 * views by resource id in a fixed order and gives up at the first one that is absent. If all are
 * found, it passes them with the root to the private constructor. The resulting object holds only
 * these references and keeps no other state.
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

public final class ActivityReplaceTrayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView commonGoneEditScan;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonEditTextView goodsArea;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final CommonEditTextView oldTrayNo;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonEditTextView trayNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTrayType;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind and only after every lookup has returned a view;
   * each argument is stored unchanged.
   */
  private ActivityReplaceTrayBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView billNo, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView commonGoneEditScan, @NonNull CommonTitleView commonTitle,
      @NonNull CommonEditTextView goodsArea, @NonNull LinearLayout historyLayout,
      @NonNull CommonEditTextView oldTrayNo, @NonNull RelativeLayout optionLayout,
      @NonNull TextView optionTitle, @NonNull RecyclerView rvList,
      @NonNull CommonEditTextView trayNo, @NonNull TextView tvSubmit, @NonNull TextView tvTrayType,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.bottomLayout = bottomLayout;
    this.commonGoneEditScan = commonGoneEditScan;
    this.commonTitle = commonTitle;
    this.goodsArea = goodsArea;
    this.historyLayout = historyLayout;
    this.oldTrayNo = oldTrayNo;
    this.optionLayout = optionLayout;
    this.optionTitle = optionTitle;
    this.rvList = rvList;
    this.trayNo = trayNo;
    this.tvSubmit = tvSubmit;
    this.tvTrayType = tvTrayType;
    this.tvType = tvType;
  }

  /**
   * Returns the same root instance that bind received, typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceTrayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceTrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_replace_tray, parent, false);
    // Attachment happens before bind, so if a view is missing the root is already in parent when
    // the exception is thrown; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceTrayBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup so that it names the first absent view. For example,
      // if the tree lacks optionLayout, seven lookups succeed, the eighth breaks, and the message
      // carries that id's resource name.
      id = R.id.billNo;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view there has the id.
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

      id = R.id.goodsArea;
      CommonEditTextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.oldTrayNo;
      CommonEditTextView oldTrayNo = ViewBindings.findChildViewById(rootView, id);
      if (oldTrayNo == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      RelativeLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout; the id checks
      // above say nothing about the root's own type.
      return new ActivityReplaceTrayBinding((RelativeLayout) rootView, billNo, bottomLayout,
          commonGoneEditScan, commonTitle, goodsArea, historyLayout, oldTrayNo, optionLayout,
          optionTitle, rvList, trayNo, tvSubmit, tvTrayType, tvType);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // it throws Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
