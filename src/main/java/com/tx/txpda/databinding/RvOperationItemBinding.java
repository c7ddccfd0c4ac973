/*
 * Binds an rv_operation_item tree: a LinearLayout root with three TextView fields and a
 * RecyclerView field. Either inflate overload builds the tree and hands it to bind, which can also
 * bind a tree inflated elsewhere. bind searches for createManName, createTime, remark and rvList
 * in that order and constructs the binding only after all four are found. The first absent child
 * stops the search, and a NullPointerException names it.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvOperationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createManName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView remark;

  /**
   * The layout's rvList view must be a RecyclerView or a subclass, since the lookup result is
   * assigned to this type.
   */
  @NonNull
  public final RecyclerView rvList;

  private RvOperationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createManName, @NonNull TextView createTime, @NonNull TextView remark,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.createManName = createManName;
    this.createTime = createTime;
    this.remark = remark;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here, so the method returns the
    // layout root itself. The later addView runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOperationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Leaving by break means id holds the ID whose lookup returned null. For example, with
    // createManName and createTime present but remark absent, id is R.id.remark and rvList is
    // never looked up.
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

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The cast still throws ClassCastException if the
      // top element is not a LinearLayout.
      return new RvOperationItemBinding((LinearLayout) rootView, createManName, createTime, remark,
          rvList);
    }
    // Resolves the failing ID to its full resource name, so the remark example gives a message
    // ending in "id/remark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
