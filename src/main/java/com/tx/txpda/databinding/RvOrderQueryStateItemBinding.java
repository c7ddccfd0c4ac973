/*
 * Turns the rv_order_query_state_item layout into a typed holder for nine child views under a
 * ConstraintLayout root: four TextViews, one FrameLayout and four plain Views. inflate builds the
 * view tree and passes its root to bind. bind checks each ID in a fixed order and either builds
 * the holder or throws, naming the first ID it could not find. The public final fields are set
 * once in the private constructor, so a holder always refers to views from the one tree passed to
 * bind.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvOrderQueryStateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final FrameLayout stateViewRoot;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView updateManName;

  @NonNull
  public final TextView updateTime;

  /**
   * These four are typed as plain View, so callers get only base View operations on them without a
   * cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewChild;

  @NonNull
  public final View viewParent;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so no field of a
   * built holder is null.
   */
  private RvOrderQueryStateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nodeName, @NonNull FrameLayout stateViewRoot, @NonNull TextView status,
      @NonNull TextView updateManName, @NonNull TextView updateTime, @NonNull View viewBottom,
      @NonNull View viewChild, @NonNull View viewParent, @NonNull View viewTop) {
    this.rootView = rootView;
    this.nodeName = nodeName;
    this.stateViewRoot = stateViewRoot;
    this.status = status;
    this.updateManName = updateManName;
    this.updateTime = updateTime;
    this.viewBottom = viewBottom;
    this.viewChild = viewChild;
    this.viewParent = viewParent;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOrderQueryStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOrderQueryStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root rather than the parent, so
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.rv_order_query_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOrderQueryStateItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order written, and the first null breaks out with id left at that view's
    // ID. If nodeName and stateViewRoot are present but status is absent, the remaining six
    // lookups never run and the error names status.
    missingId: {
      id = R.id.nodeName;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.stateViewRoot;
      // findChildViewById is generic, so the FrameLayout type comes from this assignment. A view
      // of another type under this ID would fail here with ClassCastException.
      FrameLayout stateViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (stateViewRoot == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.updateManName;
      TextView updateManName = ViewBindings.findChildViewById(rootView, id);
      if (updateManName == null) {
        break missingId;
      }

      id = R.id.updateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewChild;
      View viewChild = ViewBindings.findChildViewById(rootView, id);
      if (viewChild == null) {
        break missingId;
      }

      id = R.id.viewParent;
      View viewParent = ViewBindings.findChildViewById(rootView, id);
      if (viewParent == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new RvOrderQueryStateItemBinding((ConstraintLayout) rootView, nodeName, stateViewRoot,
          status, updateManName, updateTime, viewBottom, viewChild, viewParent, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
