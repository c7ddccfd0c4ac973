/*
 * Holds typed references to the views of the activity_zgsm layout, including a NoScrollViewPager
 * and two text views named tvDSM and tvYSM. Inflation goes through one of two inflate overloads,
 * which both end in bind. bind finds twelve required child views in a fixed order and creates the
 * binding only when all are present. If any is absent, it throws a NullPointerException naming the
 * first missing ID. Callers holding an inflated tree may skip inflate and call bind directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.NoScrollViewPager;

public final class ActivityZgsmBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the layout's root element must be a RelativeLayout, since bind casts
   * to that type without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final CommonEditTextView trayNo;

  @NonNull
  public final LinearLayout trayNoLayout;

  @NonNull
  public final TextView tvDSM;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYSM;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so no instance exists with a null view: bind is the only caller and passes only views
   * it has already null-checked.
   */
  private ActivityZgsmBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull CommonTitleView commonTitle, @NonNull ConstraintLayout finalStowageLayout,
      @NonNull TextView finalStowageName, @NonNull CommonEditTextView finalStowageNo,
      @NonNull TextView titleNo, @NonNull CommonEditTextView trayNo,
      @NonNull LinearLayout trayNoLayout, @NonNull TextView tvDSM, @NonNull TextView tvSubmit,
      @NonNull TextView tvYSM, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
    this.finalStowageLayout = finalStowageLayout;
    this.finalStowageName = finalStowageName;
    this.finalStowageNo = finalStowageNo;
    this.titleNo = titleNo;
    this.trayNo = trayNo;
    this.trayNoLayout = trayNoLayout;
    this.tvDSM = tvDSM;
    this.tvSubmit = tvSubmit;
    this.tvYSM = tvYSM;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZgsmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's own layout_* attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZgsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the root view itself; parent, if given,
    // only provides layout params for that root.
    View root = inflater.inflate(R.layout.activity_zgsm, parent, false);
    // When true, the root is added to parent by hand; this needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZgsmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so a break out of the block always leaves id
      // pointing at the view that could not be found.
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

      id = R.id.trayNo;
      CommonEditTextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      id = R.id.trayNoLayout;
      LinearLayout trayNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trayNoLayout == null) {
        break missingId;
      }

      id = R.id.tvDSM;
      TextView tvDSM = ViewBindings.findChildViewById(rootView, id);
      if (tvDSM == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvYSM;
      TextView tvYSM = ViewBindings.findChildViewById(rootView, id);
      if (tvYSM == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A view that exists under this ID but is not a NoScrollViewPager fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new ActivityZgsmBinding((RelativeLayout) rootView, bottomLayout, commonTitle,
          finalStowageLayout, finalStowageName, finalStowageNo, titleNo, trayNo, trayNoLayout,
          tvDSM, tvSubmit, tvYSM, viewPager);
    }
    // getResourceName turns the numeric ID back into its package:id/name form, so the message
    // names a missing viewPager with a name ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
