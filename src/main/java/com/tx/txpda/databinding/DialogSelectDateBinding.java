/*
 * Holds the views of the date-and-time dialog: six PickerView wheels from year to second, a title,
 * cancel and OK texts, and the LinearLayout root. inflate builds R.layout.dialog_select_date and
 * passes the root to bind. bind looks up each view by id and stops at the first one it cannot
 * find. Once a binding exists every field holds a real view, so callers read the public fields
 * without null checks.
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
import com.tx.txpda.widget.PickerView;

/**
 * Views of R.layout.dialog_select_date, written by hand in the shape of the generated bindings.
 */
public final class DialogSelectDateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's outermost view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this and every other wheel field or throws before construction, so none is ever
   * null.
   */
  @NonNull
  public final PickerView datePickerViewDay;

  @NonNull
  public final PickerView datePickerViewHour;

  @NonNull
  public final PickerView datePickerViewMinute;

  @NonNull
  public final PickerView datePickerViewMonth;

  @NonNull
  public final PickerView datePickerViewSecond;

  @NonNull
  public final PickerView datePickerViewYear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and only bind calls it, after every lookup has succeeded.
   */
  private DialogSelectDateBinding(@NonNull LinearLayout rootView,
      @NonNull PickerView datePickerViewDay, @NonNull PickerView datePickerViewHour,
      @NonNull PickerView datePickerViewMinute, @NonNull PickerView datePickerViewMonth,
      @NonNull PickerView datePickerViewSecond, @NonNull PickerView datePickerViewYear,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.datePickerViewDay = datePickerViewDay;
    this.datePickerViewHour = datePickerViewHour;
    this.datePickerViewMinute = datePickerViewMinute;
    this.datePickerViewMonth = datePickerViewMonth;
    this.datePickerViewSecond = datePickerViewSecond;
    this.datePickerViewYear = datePickerViewYear;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root and not
    // the parent. When attaching is requested, the root is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it holds exactly the id that was missing.
    int id;
    // Each break leaves this labeled block and falls through to the throw below. Reaching the
    // return means all nine lookups found their view.
    missingId: {
      id = R.id.datePickerViewDay;
      PickerView datePickerViewDay = ViewBindings.findChildViewById(rootView, id);
      if (datePickerViewDay == null) {
        break missingId;
      }

      id = R.id.datePickerViewHour;
      PickerView datePickerViewHour = ViewBindings.findChildViewById(rootView, id);
      if (datePickerViewHour == null) {
        break missingId;
      }

      id = R.id.datePickerViewMinute;
      PickerView datePickerViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (datePickerViewMinute == null) {
        break missingId;
      }

      id = R.id.datePickerViewMonth;
      PickerView datePickerViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (datePickerViewMonth == null) {
        break missingId;
      }

      id = R.id.datePickerViewSecond;
      PickerView datePickerViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (datePickerViewSecond == null) {
        break missingId;
      }

      id = R.id.datePickerViewYear;
      PickerView datePickerViewYear = ViewBindings.findChildViewById(rootView, id);
      if (datePickerViewYear == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new DialogSelectDateBinding((LinearLayout) rootView, datePickerViewDay,
          datePickerViewHour, datePickerViewMinute, datePickerViewMonth, datePickerViewSecond,
          datePickerViewYear, tvCancel, tvOk, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // names the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
