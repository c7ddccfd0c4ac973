/*
 * Holds typed references to the views of the activity_scan_bind layout, so callers need not look
 * them up by ID again. A caller can inflate the layout through either inflate method or hand an
 * already inflated tree to bind. Both paths end in bind, which finds ten required child views and
 * passes them with the root to the private constructor. Every field is final and set once, so the
 * references stay tied to the one view tree that bind searched. If any required view is absent, no
 * binding is built and a NullPointerException names the missing resource.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.MRecyclerView;
import com.tx.txpda.widget.NoScrollViewPager;

public final class ActivityScanBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEditTextView billNoSub;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final CommonEditTextView serviceNoSub;

  @NonNull
  public final TextView tvDSM;

  @NonNull
  public final TextView tvLastRecode;

  @NonNull
  public final TextView tvYSM;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityScanBindBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEditTextView billNoSub, @NonNull CommonTitleView commonTitle,
      @NonNull LinearLayout dataLayout, @NonNull LinearLayout listLayout,
      @NonNull MRecyclerView rvList, @NonNull CommonEditTextView serviceNoSub,
      @NonNull TextView tvDSM, @NonNull TextView tvLastRecode, @NonNull TextView tvYSM,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.billNoSub = billNoSub;
    this.commonTitle = commonTitle;
    this.dataLayout = dataLayout;
    this.listLayout = listLayout;
    this.rvList = rvList;
    this.serviceNoSub = serviceNoSub;
    this.tvDSM = tvDSM;
    this.tvLastRecode = tvLastRecode;
    this.tvYSM = tvYSM;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view object that bind received, so adding it to a container places the
    // bound views on screen.
    return rootView;
  }

  @NonNull
  public static ActivityScanBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below; the parent is still given so that the root gets
    // layout parameters built by that parent.
    View root = inflater.inflate(R.layout.activity_scan_bind, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBindBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step writes id before its lookup, so after a break id holds the ID of the view that was
    // not found; since the checks run in this fixed order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.billNoSub;
      CommonEditTextView billNoSub = ViewBindings.findChildViewById(rootView, id);
      if (billNoSub == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.serviceNoSub;
      CommonEditTextView serviceNoSub = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoSub == null) {
        break missingId;
      }

      id = R.id.tvDSM;
      TextView tvDSM = ViewBindings.findChildViewById(rootView, id);
      if (tvDSM == null) {
        break missingId;
      }

      id = R.id.tvLastRecode;
      TextView tvLastRecode = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecode == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type would
      // fail here with ClassCastException.
      return new ActivityScanBindBinding((LinearLayout) rootView, billNoSub, commonTitle,
          dataLayout, listLayout, rvList, serviceNoSub, tvDSM, tvLastRecode, tvYSM, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a name of the form
    // package:id/viewPager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
