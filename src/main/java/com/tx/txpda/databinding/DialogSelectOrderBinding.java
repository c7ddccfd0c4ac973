/*
 * Binds the views of the dialog_select_order layout to typed final fields, so callers can reach
 * the search box, list, refresh container, selection strip and text buttons without repeated
 * lookups. The layout's top-level view is a CardView. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * directly to bind. bind checks all eleven child views in a fixed order and builds the object only
 * when every one is found, so a constructed binding never holds a missing view.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.MSmartRefreshLayout;

public final class DialogSelectOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final HorizontalScrollView scrollLayout;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSelectOrder;

  @NonNull
  public final TextView tvSelectTAG;

  /**
   * Private, so bind is the only way to create an instance, and it passes each argument only after
   * checking it is non-null.
   */
  private DialogSelectOrderBinding(@NonNull CardView rootView, @NonNull EditText etSearch,
      @NonNull MSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull HorizontalScrollView scrollLayout, @NonNull LinearLayout selectLayout,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvClearAll,
      @NonNull TextView tvOk, @NonNull TextView tvSelectOrder, @NonNull TextView tvSelectTAG) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.scrollLayout = scrollLayout;
    this.selectLayout = selectLayout;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvClearAll = tvClearAll;
    this.tvOk = tvOk;
    this.tvSelectOrder = tvSelectOrder;
    this.tvSelectTAG = tvSelectTAG;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent, but always with false, lets the parent supply the root's
    // layout params while the flag below alone decides attachment; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // The lookups run in declaration order and id is reassigned before each one. For example, if
    // etSearch and refreshLayout resolve but rvList does not, id still holds R.id.rvList at the
    // break, so the message names rvList and never a later view.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches only the descendants of rootView. The assignment to an EditText
      // local checks the found view's type, so a view with this ID but of another class raises
      // ClassCastException here instead of being reported as missing.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      HorizontalScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ID spellings mix styles (tv_cancel here, tvClearAll below), so a field name does not
      // always match the ID written in the layout.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSelectOrder;
      TextView tvSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOrder == null) {
        break missingId;
      }

      id = R.id.tvSelectTAG;
      TextView tvSelectTAG = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTAG == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; passing bind some other view that contains all
      // these IDs fails here with ClassCastException.
      return new DialogSelectOrderBinding((CardView) rootView, etSearch, refreshLayout, rvList,
          scrollLayout, selectLayout, title, tvCancel, tvClearAll, tvOk, tvSelectOrder,
          tvSelectTAG);
    }
    // Reached only after a break, so id always names the lookup that failed; getResourceName turns
    // the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
