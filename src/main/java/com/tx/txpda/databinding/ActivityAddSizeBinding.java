/*
 * Maps the add-size layout to an object whose fields point straight at its twelve required views,
 * the measurement inputs and the two submit buttons among them. inflate builds
 * R.layout.activity_add_size, optionally adds it to a parent, and passes the root to bind; bind
 * can also be called on a view inflated elsewhere from that layout. bind checks each id in turn
 * and calls the private constructor only when all were found; otherwise it stops at the first
 * missing id and throws with that id's resource name. getRoot gives back the RelativeLayout root.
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
import com.tx.txpda.widget.CommonTitleEditTextView;
import com.tx.txpda.widget.CommonTitleView;

public final class ActivityAddSizeBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must keep that as its top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitleEditTextView comePiece;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final CommonTitleEditTextView height;

  @NonNull
  public final CommonTitleEditTextView length;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A second required button next to tvSubmit; both must exist in the layout or binding fails.
   */
  @NonNull
  public final TextView tvSubmitAndAdd;

  @NonNull
  public final CommonTitleEditTextView type;

  @NonNull
  public final CommonTitleEditTextView unit;

  /**
   * Typed as a plain View, so whatever widget carries this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final CommonTitleEditTextView weight;

  @NonNull
  public final CommonTitleEditTextView width;

  /**
   * Reached only from bind, after every argument has been null-checked, so the fields never hold
   * null.
   */
  private ActivityAddSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CommonTitleEditTextView comePiece,
      @NonNull CommonTitleView commonTitle, @NonNull CommonTitleEditTextView height,
      @NonNull CommonTitleEditTextView length, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitAndAdd, @NonNull CommonTitleEditTextView type,
      @NonNull CommonTitleEditTextView unit, @NonNull View viewBottomLine,
      @NonNull CommonTitleEditTextView weight, @NonNull CommonTitleEditTextView width) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.comePiece = comePiece;
    this.commonTitle = commonTitle;
    this.height = height;
    this.length = length;
    this.tvSubmit = tvSubmit;
    this.tvSubmitAndAdd = tvSubmitAndAdd;
    this.type = type;
    this.unit = unit;
    this.viewBottomLine = viewBottomLine;
    this.weight = weight;
    this.width = width;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through the explicit addView
    // below, so the inflated layout, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_add_size, parent, false);
    // attachToParent true is only valid with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path, leaving id set to the id that
    // could not be found.
    missingId: {
      // Order matters for the report: if both height and width are missing, only height is named
      // because its lookup comes first.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comePiece;
      CommonTitleEditTextView comePiece = ViewBindings.findChildViewById(rootView, id);
      if (comePiece == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.height;
      CommonTitleEditTextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.length;
      CommonTitleEditTextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSubmitAndAdd;
      TextView tvSubmitAndAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitAndAdd == null) {
        break missingId;
      }

      id = R.id.type;
      CommonTitleEditTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unit;
      CommonTitleEditTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.weight;
      CommonTitleEditTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.width;
      CommonTitleEditTextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type would throw ClassCastException
      // here instead of the missing-view error.
      return new ActivityAddSizeBinding((RelativeLayout) rootView, bottomLayout, comePiece,
          commonTitle, height, length, tvSubmit, tvSubmitAndAdd, type, unit, viewBottomLine, weight,
          width);
    }
    // Turns the numeric id into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
