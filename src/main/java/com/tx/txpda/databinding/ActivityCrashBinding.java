/*
 * Binds the activity_crash layout to three typed fields: a ProgressBar, a CommonTitleView and an
 * AppCompatTextView under a RelativeLayout root. inflate passes the new root to bind, which looks
 * up each id in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonTitleView;

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field named ProgressBar, the same as its type; Java tells the two apart by context, as it does
   * for the local of that name inside bind.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityCrashBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ProgressBar, @NonNull CommonTitleView commonTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ProgressBar = ProgressBar;
    this.commonTitle = commonTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens separately through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the id that failed, so the message below names
    // exactly that view.
    int id;
    missingId: {
      id = R.id.ProgressBar;
      ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // The layout id tv_title is exposed as the field tvTitle.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCrashBinding((RelativeLayout) rootView, ProgressBar, commonTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
