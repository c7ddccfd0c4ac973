/*
 * Builds a typed holder for the activity_hgdj layout. inflate creates the view tree and passes it
 * to bind, which looks up fifteen required children by id, in field order, and stores them with
 * the RelativeLayout root. Nine of the children are TextViews, and the rest are two
 * CommonEditTextViews, two ConstraintLayouts, a LinearLayout and a CommonTitleView. Twelve of the
 * fifteen come in pairs, such as pickNo1 and pickNo2. Callers read the public final fields rather
 * than searching the tree. Any missing id stops construction with a NullPointerException that
 * names that id.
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

public final class ActivityHgdjBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView finalStowageNo1;

  @NonNull
  public final TextView finalStowageNo2;

  /**
   * The two Content fields are CommonEditTextView, while their numbered neighbours finalStowageNo1
   * and finalStowageNo2 are plain TextViews.
   */
  @NonNull
  public final CommonEditTextView finalStowageNoContent1;

  @NonNull
  public final CommonEditTextView finalStowageNoContent2;

  @NonNull
  public final ConstraintLayout finalStowageNoLayout1;

  @NonNull
  public final ConstraintLayout finalStowageNoLayout2;

  @NonNull
  public final TextView pickNo1;

  @NonNull
  public final TextView pickNo2;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleAreaNo2;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final TextView titleNo2;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances exist only after bind has confirmed that all fifteen views are non-null;
   * no field is ever null.
   */
  private ActivityHgdjBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CommonTitleView commonTitle,
      @NonNull TextView finalStowageNo1, @NonNull TextView finalStowageNo2,
      @NonNull CommonEditTextView finalStowageNoContent1,
      @NonNull CommonEditTextView finalStowageNoContent2,
      @NonNull ConstraintLayout finalStowageNoLayout1,
      @NonNull ConstraintLayout finalStowageNoLayout2, @NonNull TextView pickNo1,
      @NonNull TextView pickNo2, @NonNull TextView titleAreaNo, @NonNull TextView titleAreaNo2,
      @NonNull TextView titleNo, @NonNull TextView titleNo2, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commonTitle = commonTitle;
    this.finalStowageNo1 = finalStowageNo1;
    this.finalStowageNo2 = finalStowageNo2;
    this.finalStowageNoContent1 = finalStowageNoContent1;
    this.finalStowageNoContent2 = finalStowageNoContent2;
    this.finalStowageNoLayout1 = finalStowageNoLayout1;
    this.finalStowageNoLayout2 = finalStowageNoLayout2;
    this.pickNo1 = pickNo1;
    this.pickNo2 = pickNo2;
    this.titleAreaNo = titleAreaNo;
    this.titleAreaNo2 = titleAreaNo2;
    this.titleNo = titleNo;
    this.titleNo2 = titleNo2;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, typed as RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityHgdjBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build LayoutParams, so the root's layout_ attributes
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHgdjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve LayoutParams, and attaching happens on the next lines. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_hgdj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHgdjBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Lookups run in field order. For example, if the first seven succeed and
    // finalStowageNoLayout2 is absent, id holds R.id.finalStowageNoLayout2 when the break fires.
    // The message then names that id, and pickNo1 and every later id are never searched.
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

      id = R.id.finalStowageNo1;
      TextView finalStowageNo1 = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNo1 == null) {
        break missingId;
      }

      id = R.id.finalStowageNo2;
      TextView finalStowageNo2 = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNo2 == null) {
        break missingId;
      }

      id = R.id.finalStowageNoContent1;
      CommonEditTextView finalStowageNoContent1 = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNoContent1 == null) {
        break missingId;
      }

      id = R.id.finalStowageNoContent2;
      CommonEditTextView finalStowageNoContent2 = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNoContent2 == null) {
        break missingId;
      }

      id = R.id.finalStowageNoLayout1;
      ConstraintLayout finalStowageNoLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNoLayout1 == null) {
        break missingId;
      }

      id = R.id.finalStowageNoLayout2;
      ConstraintLayout finalStowageNoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (finalStowageNoLayout2 == null) {
        break missingId;
      }

      id = R.id.pickNo1;
      TextView pickNo1 = ViewBindings.findChildViewById(rootView, id);
      if (pickNo1 == null) {
        break missingId;
      }

      id = R.id.pickNo2;
      TextView pickNo2 = ViewBindings.findChildViewById(rootView, id);
      if (pickNo2 == null) {
        break missingId;
      }

      id = R.id.titleAreaNo;
      TextView titleAreaNo = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaNo == null) {
        break missingId;
      }

      id = R.id.titleAreaNo2;
      TextView titleAreaNo2 = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaNo2 == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.titleNo2;
      TextView titleNo2 = ViewBindings.findChildViewById(rootView, id);
      if (titleNo2 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout,
      // even if all fifteen children were found.
      return new ActivityHgdjBinding((RelativeLayout) rootView, bottomLayout, commonTitle,
          finalStowageNo1, finalStowageNo2, finalStowageNoContent1, finalStowageNoContent2,
          finalStowageNoLayout1, finalStowageNoLayout2, pickNo1, pickNo2, titleAreaNo,
          titleAreaNo2, titleNo, titleNo2, tvSubmit);
    }
    // getResourceName converts the numeric id into its package:type/entry form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
