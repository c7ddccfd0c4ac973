/*
 * Binds the activity_view_fba_details layout: a LinearLayout root with a CommonTitleView, an
 * MSmartRefreshLayout and a RecyclerView list. inflate builds the tree and hands the root to bind.
 * bind checks the three ids in order and returns a binding only if all resolve, otherwise throwing
 * with the first missing id's name.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MSmartRefreshLayout;

public final class ActivityViewFbaDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final MSmartRefreshLayout refreshLayout;

  /**
   * Typed as a RecyclerView, so any RecyclerView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ActivityViewFbaDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView commonTitle, @NonNull MSmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewFbaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewFbaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so inflate returns the layout root, which bind needs; a
    // given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_view_fba_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewFbaDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Declared as MSmartRefreshLayout, so the view with this id must be of that type.
      MSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type ends in ClassCastException, not
      // the missing-view error.
      return new ActivityViewFbaDetailsBinding((LinearLayout) rootView, commonTitle, refreshLayout,
          rvList);
    }
    // getResourceName turns the numeric id into a readable name, so a missing list is reported
    // with an entry of rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
