/*
 * Wraps the activity_small_scan layout in an object holding its LinearLayout root and 8 required
 * child views, two of which are CommonEditTextView inputs. The one-argument inflate delegates to
 * the three-argument one, which inflates the layout and passes the root to bind. bind finds each
 * view and only then builds the instance. Any missing id stops bind with an exception naming that
 * id.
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
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;

public final class ActivitySmallScanBinding implements ViewBinding {
  /**
   * Root returned by getRoot; all public fields below were found beneath it and are never null
   * once the constructor has run.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final ConstraintLayout finalStowageLayout;

  @NonNull
  public final TextView finalStowageName;

  @NonNull
  public final CommonEditTextView finalStowageNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so only bind creates instances, and it does so only after all 8 lookups have returned
   * non-null views.
   */
  private ActivitySmallScanBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEditTextView billNo, @NonNull LinearLayout bottomLayout,
      @NonNull CommonTitleView commonTitle, @NonNull ConstraintLayout finalStowageLayout,
      @NonNull TextView finalStowageName, @NonNull CommonEditTextView finalStowageNo,
      @NonNull TextView titleNo, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
    this.finalStowageLayout = finalStowageLayout;
    this.finalStowageName = finalStowageName;
    this.finalStowageNo = finalStowageNo;
    this.titleNo = titleNo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, not the parent; the parent only supplies
    // layout params, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_small_scan, parent, false);
    // When attachToParent is true, parent must be non-null or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmallScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order, and a null at any step breaks out, skipping all later lookups.
    missingId: {
      // id is updated before each search, so after a break it identifies the failed view; for
      // example, if tvSubmit is the only one absent, id is R.id.tvSubmit.
      id = R.id.billNo;
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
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

      id = R.id.finalStowageLayout;
      ConstraintLayout finalStowageLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageLayout == null) {
        break missingId;
      }

      id = R.id.finalStowageName;
      TextView finalStowageName = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageName == null) {
        break missingId;
      }

      id = R.id.finalStowageNo;
      CommonEditTextView finalStowageNo = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNo == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though all views
      // were found.
      return new ActivitySmallScanBinding((LinearLayout) rootView, billNo, bottomLayout,
          commonTitle, finalStowageLayout, finalStowageName, finalStowageNo, titleNo, tvSubmit);
    }
    // Converts the failing id into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
