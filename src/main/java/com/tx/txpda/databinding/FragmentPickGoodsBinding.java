/*
 * Wraps the fragment_pick_goods layout, whose root is an MSmartRefreshLayout that also serves as
 * refreshLayout, with a RecyclerView beneath it as rvList. inflate builds the tree and passes it
 * to bind, which makes the only lookup and builds the binding through the private constructor.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.MSmartRefreshLayout;

public final class FragmentPickGoodsBinding implements ViewBinding {
  @NonNull
  private final MSmartRefreshLayout rootView;

  @NonNull
  public final MSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentPickGoodsBinding(@NonNull MSmartRefreshLayout rootView,
      @NonNull MSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public MSmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so that bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_pick_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root itself is the refresh layout; the cast throws
      // ClassCastException if the layout root changes type.
      MSmartRefreshLayout refreshLayout = (MSmartRefreshLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentPickGoodsBinding((MSmartRefreshLayout) rootView, refreshLayout, rvList);
    }
    // Only a missing rvList reaches this line, so id always holds R.id.rvList here and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
