/*
 * Binds the activity_main layout's ConstraintLayout root and its five required children, a bottom
 * LinearLayout, a NoScrollViewPager and three TextViews, into final fields. Both inflate overloads
 * end in bind. bind checks the children in declaration order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NoScrollViewPager nvPager;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull NoScrollViewPager nvPager, @NonNull TextView tvHome, @NonNull TextView tvMine,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.nvPager = nvPager;
    this.tvHome = tvHome;
    this.tvMine = tvMine;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root get LayoutParams suited to that parent,
    // while inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup uses the layout id as written, with underscores, unlike the camelCase field
      // names; renaming ll_bottom or nv_pager in the layout means changing it here.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nv_pager;
      NoScrollViewPager nvPager = ViewBindings.findChildViewById(rootView, id);
      if (nvPager == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, llBottom, nvPager, tvHome, tvMine,
          tvView);
    }
    // Reached only through a break, so id names the first missing view. For example, if tvHome is
    // found but tvMine is not, id is R.id.tvMine and tvView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
