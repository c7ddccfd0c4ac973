/*
 * Binds the activity_dbck layout to nine typed child views under a RelativeLayout root, among them
 * two CommonEditTextView inputs and a NoScrollViewPager. inflate creates the view tree, attaching
 * it only on request, and passes its root to bind. bind looks the ids up in declaration order and
 * builds the object only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing id. All fields are final and set once in the private constructor, so a
 * binding refers to the same views for its whole lifetime.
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

public final class ActivityDbckBinding implements ViewBinding {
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
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ActivityDbckBinding(@NonNull RelativeLayout rootView, @NonNull CommonEditTextView allotNo,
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
  public static ActivityDbckBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_dbck, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbckBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, so later ids are never searched and the constructor
    // is skipped.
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

      // For example, if allotNo through trayNo are found but trayNoLayout is absent, id is
      // R.id.trayNoLayout at the break and the message names that id.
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

      // The cast throws a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityDbckBinding((RelativeLayout) rootView, allotNo, bottomLayout, commonTitle,
          trayNo, trayNoLayout, tvDSM, tvSubmit, tvYSM, viewPager);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
