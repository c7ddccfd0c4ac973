/*
 * Builds a typed holder for the views of layout activity_zgsm_k. Inflation goes through inflate,
 * which hands the new root to bind, or a caller passes an already inflated root to bind itself.
 * bind finds twelve required children by ID one after another and constructs the holder only after
 * all are found. The first absent ID ends the search with a NullPointerException carrying its
 * resource name. The fields are final, so one binding always refers to the same views.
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

/**
 * Because the constructor is private, instances come only from bind, which never passes it a null
 * view.
 */
public final class ActivityZgsmKBinding implements ViewBinding {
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

  private ActivityZgsmKBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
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

  /**
   * Without a parent, the root's layout_ attributes get no layout params at inflation time; the
   * three-argument form with a parent avoids this.
   */
  @NonNull
  public static ActivityZgsmKBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZgsmKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. It also
    // keeps the returned view as the layout's own root, which bind needs, and the optional attach
    // follows.
    View root = inflater.inflate(R.layout.activity_zgsm_k, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZgsmKBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error below.
    int id;
    // A null from any lookup jumps past the return to the error code after this block. IDs are
    // checked in the listed order, so only the first missing one is reported.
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

      // Only reached when all twelve lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException if not.
      return new ActivityZgsmKBinding((RelativeLayout) rootView, bottomLayout, commonTitle,
          finalStowageLayout, finalStowageName, finalStowageNo, titleNo, trayNo, trayNoLayout,
          tvDSM, tvSubmit, tvYSM, viewPager);
    }
    // Example: with trayNo missing, six lookups succeed and id stays R.id.trayNo. getResourceName
    // then turns it into a name of the form package:id/trayNo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
