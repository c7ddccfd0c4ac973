/*
 * Wraps the fragment_order layout, whose root element is itself the list, so the binding's root
 * and rvList are one and the same MRecyclerView. inflate builds the tree and hands it to bind,
 * which only checks for null and casts.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tx.txpda.R;
import com.tx.txpda.widget.MRecyclerView;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final MRecyclerView rootView;

  @NonNull
  public final MRecyclerView rvList;

  private FragmentOrderBinding(@NonNull MRecyclerView rootView, @NonNull MRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public MRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The cast below accepts null without error, so this check is what stops a null root from
    // producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an MRecyclerView.
    MRecyclerView rvList = (MRecyclerView) rootView;

    return new FragmentOrderBinding((MRecyclerView) rootView, rvList);
  }
}
