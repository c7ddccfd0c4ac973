/*
 * Binds the activity_view_details layout: a LinearLayout root holding a CommonTitleView, a
 * V3TabLayout and a SlideViewPager, all required. Either inflate overload creates the tree and
 * passes its root to bind. bind resolves the three ids in turn and returns a binding only when all
 * are present; otherwise it throws with the name of the first id that failed.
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

public final class ActivityViewDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final V3TabLayout tabLayoutV3;

  @NonNull
  public final SlideViewPager viewPager;

  /**
   * Reached only from bind once all three views are found, so every field is non-null.
   */
  private ActivityViewDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView commonTitle, @NonNull V3TabLayout tabLayoutV3,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.tabLayoutV3 = tabLayoutV3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the result is the layout root; attaching to a non-null parent,
    // when asked, happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks to the shared error path below, with id still holding that view's
    // id.
    missingId: {
      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // Checked after commonTitle, so when both are absent only commonTitle is reported.
      id = R.id.tabLayoutV3;
      V3TabLayout tabLayoutV3 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutV3 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other type fails this cast
      // with ClassCastException.
      return new ActivityViewDetailsBinding((LinearLayout) rootView, commonTitle, tabLayoutV3,
          viewPager);
    }
    // Resolves the failing id to its full resource name, so a missing pager is reported with an
    // entry of viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
