/*
 * Binds the activity_dbck_f layout to the same nine view ids and types as ActivityDbckBinding: two
 * CommonEditTextView inputs, two LinearLayouts, a CommonTitleView, three TextViews and a
 * NoScrollViewPager. Only the inflated layout resource differs. Being a separate type, an instance
 * cannot be passed where an ActivityDbckBinding is expected. inflate builds the tree and hands the
 * root to bind; bind returns an instance only when every id resolves, else throws a
 * NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;
import com.tx.txpda.widget.NoScrollViewPager;

public final class ActivityDbckFBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonEditTextView allotNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleView commonTitle;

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
   * Private and called only by bind once every argument is known to be non-null.
   */
  private ActivityDbckFBinding(@NonNull RelativeLayout rootView, @NonNull CommonEditTextView allotNo,
      @NonNull LinearLayout bottomLayout, @NonNull CommonTitleView commonTitle,
      @NonNull CommonEditTextView trayNo, @NonNull LinearLayout trayNoLayout,
      @NonNull TextView tvDSM, @NonNull TextView tvSubmit, @NonNull TextView tvYSM,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.allotNo = allotNo;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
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
  public static ActivityDbckFBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbckFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses activity_dbck_f; passing false keeps the return value the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_dbck_f, parent, false);
    // When attaching, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbckFBinding bind(@NonNull View rootView) {
    // Tracks the id in progress so a failed lookup can be reported by name.
    int id;
    // Any null result jumps past the constructor call to the throw below.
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

      id = R.id.trayNo;
      CommonEditTextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      // For example, with the first four views present and trayNoLayout absent, the break leaves
      // id at R.id.trayNoLayout and tvDSM onward is never looked up.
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
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityDbckFBinding((RelativeLayout) rootView, allotNo, bottomLayout,
          commonTitle, trayNo, trayNoLayout, tvDSM, tvSubmit, tvYSM, viewPager);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
