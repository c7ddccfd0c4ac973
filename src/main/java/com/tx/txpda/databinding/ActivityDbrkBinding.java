/*
 * Builds a typed holder for the activity_dbrk layout. inflate creates the view tree and passes it
 * to bind. bind looks up five required children by id and stores them with the RelativeLayout
 * root. Callers then read the public final fields instead of searching the tree, and getRoot
 * returns the root for display. A tree that lacks any of the five ids never yields an instance,
 * because bind throws a NullPointerException that names the first absent id.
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

public final class ActivityDbrkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView allotNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ActivityDbrkBinding(@NonNull RelativeLayout rootView, @NonNull CommonEditTextView allotNo,
      @NonNull LinearLayout bottomLayout, @NonNull CommonTitleView commonTitle,
      @NonNull RecyclerView rvList, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.allotNo = allotNo;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
    this.rvList = rvList;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDbrkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build LayoutParams from, so the layout_
    // attributes on the root in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbrkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the LayoutParams match it; attaching is done by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dbrk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbrkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Example: if allotNo and bottomLayout are found but commonTitle is not, id still holds
    // R.id.commonTitle when the break runs. The message therefore names commonTitle, and rvList
    // and tvSubmit are never searched.
    missingId: {
      id = R.id.allotNo;
      CommonEditTextView allotNo = ViewBindings.findChildViewById(rootView, id);
      if (allotNo == null) {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityDbrkBinding((RelativeLayout) rootView, allotNo, bottomLayout, commonTitle,
          rvList, tvSubmit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
