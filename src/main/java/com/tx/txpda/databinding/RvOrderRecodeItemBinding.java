/*
 * Turns the rv_order_recode_item layout into a typed holder for four TextViews under a
 * LinearLayout root. inflate builds the view tree and hands the root to bind. bind looks up
 * createManName, createTime, operationRecord and operationType in that order. It either returns
 * the holder or throws a NullPointerException naming the first missing ID.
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

public final class RvOrderRecodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createManName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView operationRecord;

  @NonNull
  public final TextView operationType;

  /**
   * Reached only from bind once all four lookups succeeded, so every field holds a found view.
   */
  private RvOrderRecodeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createManName,
      @NonNull TextView createTime, @NonNull TextView operationRecord,
      @NonNull TextView operationType) {
    this.rootView = rootView;
    this.createManName = createManName;
    this.createTime = createTime;
    this.operationRecord = operationRecord;
    this.operationType = operationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOrderRecodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOrderRecodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; the parent only supplies layout
    // parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.rv_order_recode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOrderRecodeItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out past the return with id still set to that lookup. If the first
    // three views are found but operationType is not, id stays at R.id.operationType and the
    // message names it.
    missingId: {
      id = R.id.createManName;
      TextView createManName = ViewBindings.findChildViewById(rootView, id);
      if (createManName == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.operationRecord;
      TextView operationRecord = ViewBindings.findChildViewById(rootView, id);
      if (operationRecord == null) {
        break missingId;
      }

      id = R.id.operationType;
      TextView operationType = ViewBindings.findChildViewById(rootView, id);
      if (operationType == null) {
        break missingId;
      }

      return new RvOrderRecodeItemBinding((LinearLayout) rootView, createManName, createTime,
          operationRecord, operationType);
    }
    // getResourceName turns the integer ID into a readable resource name for the message, and it
    // runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
