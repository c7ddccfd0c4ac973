/*
 * Binds the activity_pick_goods layout, whose LinearLayout root holds a CommonTitleView, a
 * V3TabLayout and a SlideViewPager, and exposes them as final fields. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up the three views in order and throws
 * a NullPointerException naming the first missing id, so a returned binding has no null field.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.SlideViewPager;
import com.tx.txpda.widget.V3TabLayout;

public final class ActivityPickGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final V3TabLayout tabLayout;

  @NonNull
  public final SlideViewPager viewPager;

  private ActivityPickGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView commonTitle, @NonNull V3TabLayout tabLayout,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, so the inflater returns the layout's root rather than parent
   * for bind. A true attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityPickGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pick_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root, as the final cast requires; the views are searched
   * among its descendants.
   */
  @NonNull
  public static ActivityPickGoodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // After a failed lookup, id keeps that view's id and its name is reported after the block. For
    // example, if commonTitle exists but tabLayout does not, the message names R.id.tabLayout.
    missingId: {
      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      V3TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPickGoodsBinding((LinearLayout) rootView, commonTitle, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
