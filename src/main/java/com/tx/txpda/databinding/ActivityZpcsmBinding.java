/*
 * Holds typed references to the views of the activity_zpcsm layout so screen code can reach its
 * thirteen required children without repeated lookups. Both inflate overloads hand the inflated
 * root to bind, which looks up each child id in a fixed order and throws with the resource name of
 * the first one that is absent. Only when every lookup succeeds does bind call the private
 * constructor, so an instance never holds a null field, and getRoot returns the LinearLayout root
 * for the caller to display.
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
import com.tx.txpda.widget.NoScrollViewPager;

public final class ActivityZpcsmBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and returned by getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvNormalSubmit;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYSM;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only stores references; every null check has already been done in bind, its sole caller.
   */
  private ActivityZpcsmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull CommonTitleView commonTitle, @NonNull ConstraintLayout finalStowageLayout,
      @NonNull TextView finalStowageName, @NonNull CommonEditTextView finalStowageNo,
      @NonNull TextView titleNo, @NonNull CommonEditTextView trayNo,
      @NonNull LinearLayout trayNoLayout, @NonNull TextView tvDSM, @NonNull TextView tvNormalSubmit,
      @NonNull TextView tvSubmit, @NonNull TextView tvYSM, @NonNull NoScrollViewPager viewPager) {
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
    this.tvNormalSubmit = tvNormalSubmit;
    this.tvSubmit = tvSubmit;
    this.tvYSM = tvYSM;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityZpcsmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpcsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so it returns the layout's own root instead of the parent;
    // attaching is done by hand below, and bind always receives the new root.
    View root = inflater.inflate(R.layout.activity_zpcsm, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as long as it is a LinearLayout that contains every required
   * id; findChildViewById searches the children of rootView, not rootView itself.
   */
  @NonNull
  public static ActivityZpcsmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the absent view,
    // skipping the return and falling through to the throw. Because lookups run in this order, if
    // both trayNo and tvSubmit are absent only trayNo is reported.
    missingId: {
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

      id = R.id.tvNormalSubmit;
      TextView tvNormalSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSubmit == null) {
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
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityZpcsmBinding((LinearLayout) rootView, bottomLayout, commonTitle,
          finalStowageLayout, finalStowageName, finalStowageNo, titleNo, trayNo, trayNoLayout,
          tvDSM, tvNormalSubmit, tvSubmit, tvYSM, viewPager);
    }
    // getResourceName turns the integer id into its full resource name, so an absent viewPager is
    // reported with a name ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
