/*
 * Wraps the layout_common_title_edit_text_view layout: a LinearLayout root holding an EditText, an
 * ImageView, a RelativeLayout, a nested LinearLayout and four TextViews. Construction always goes
 * through bind, which resolves the eight children one after another and stops at the first absent
 * id, throwing with its resource name. The binding is built only when all eight resolve. The
 * inflate overloads differ only in whether a parent supplies layout params and whether the root is
 * added to it.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class LayoutCommonTitleEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and its eight children already resolved; bind is the only caller.
   */
  private LayoutCommonTitleEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edit, @NonNull ImageView ivClose, @NonNull RelativeLayout layoutEdit,
      @NonNull LinearLayout layoutStart, @NonNull TextView text, @NonNull TextView tvRequired,
      @NonNull TextView tvSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivClose = ivClose;
    this.layoutEdit = layoutEdit;
    this.layoutStart = layoutStart;
    this.text = text;
    this.tvRequired = tvRequired;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which bind
    // needs as its search root.
    View root = inflater.inflate(R.layout.layout_common_title_edit_text_view, parent, false);
    // addView runs after inflation, so an attachToParent of true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleEditTextViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search the descendants of rootView; if rootView is not a ViewGroup, each lookup
      // yields null and the first id, edit, is reported.
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      RelativeLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout fails the
      // cast.
      return new LayoutCommonTitleEditTextViewBinding((LinearLayout) rootView, edit, ivClose,
          layoutEdit, layoutStart, text, tvRequired, tvSelect, tvTitle);
    }
    // id still holds the value assigned just before the failing lookup, so the message names that
    // view; for example, it names tv_required when the first five lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
