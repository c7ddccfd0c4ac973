/*
 * Wraps the layout_tab_v3 layout, keeping its FrameLayout root, a plain View and a LinearLayout.
 * inflate produces the root and hands it to bind, which requires both children and throws naming
 * the first one it cannot find.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class LayoutTabV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final LinearLayout tabMenuLayout;

  private LayoutTabV3Binding(@NonNull FrameLayout rootView, @NonNull View tabIndicator,
      @NonNull LinearLayout tabMenuLayout) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabMenuLayout = tabMenuLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so inflate returns it rather than parent. Attaching waits for
    // addView when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabV3Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // tabIndicator is typed only as View, so any view class under this id is accepted.
      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabMenuLayout;
      LinearLayout tabMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMenuLayout == null) {
        break missingId;
      }

      // Both children exist here; the root must be a FrameLayout for the cast to succeed.
      return new LayoutTabV3Binding((FrameLayout) rootView, tabIndicator, tabMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
