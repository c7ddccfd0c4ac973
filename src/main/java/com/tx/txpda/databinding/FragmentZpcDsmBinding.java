/*
 * Wraps the fragment_zpc_dsm layout, whose root is an MRecyclerView that also serves as rvList, so
 * both fields point to the same object. There are no child lookups; bind only checks for null and
 * casts.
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

public final class FragmentZpcDsmBinding implements ViewBinding {
  @NonNull
  private final MRecyclerView rootView;

  @NonNull
  public final MRecyclerView rvList;

  private FragmentZpcDsmBinding(@NonNull MRecyclerView rootView, @NonNull MRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public MRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZpcDsmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZpcDsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zpc_dsm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZpcDsmBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an MRecyclerView.
    MRecyclerView rvList = (MRecyclerView) rootView;

    return new FragmentZpcDsmBinding((MRecyclerView) rootView, rvList);
  }
}
