/*
 * Exposes every required view of the fragment_view layout as a typed field: one CommonTitleView,
 * two CardViews, five FrameLayouts and twelve TextViews. inflate creates the tree and passes its
 * root to bind, which looks up each id in a fixed order. bind calls the private constructor only
 * when all twenty views have been found. A missing view stops binding with a NullPointerException
 * that names the first absent id. A layout edit that removes or renames any of these ids therefore
 * fails at bind time, not later when the field is used.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonTitleView;

public final class FragmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allot;

  @NonNull
  public final CardView allotLayout;

  @NonNull
  public final TextView ck;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView express;

  @NonNull
  public final TextView expressContent;

  @NonNull
  public final CardView expressLayout;

  @NonNull
  public final TextView labelContent;

  @NonNull
  public final FrameLayout layoutExpress;

  @NonNull
  public final FrameLayout layoutInWarehouse;

  @NonNull
  public final FrameLayout layoutLabeling;

  @NonNull
  public final FrameLayout layoutOutWarehouse;

  @NonNull
  public final FrameLayout layoutWarehouseing;

  @NonNull
  public final TextView rk;

  @NonNull
  public final TextView tvExpressNum;

  @NonNull
  public final TextView tvInWarehouseNum;

  @NonNull
  public final TextView tvLabelingNum;

  @NonNull
  public final TextView tvOutWarehouseNum;

  @NonNull
  public final TextView tvWarehouseingNum;

  @NonNull
  public final TextView zg;

  /**
   * Private and reached only from bind after all twenty lookups succeed; the argument order must
   * match the field order that bind passes, since many parameters share the TextView type and a
   * swap would still compile.
   */
  private FragmentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView allot,
      @NonNull CardView allotLayout, @NonNull TextView ck, @NonNull CommonTitleView commonTitle,
      @NonNull TextView express, @NonNull TextView expressContent,
      @NonNull CardView expressLayout, @NonNull TextView labelContent,
      @NonNull FrameLayout layoutExpress, @NonNull FrameLayout layoutInWarehouse,
      @NonNull FrameLayout layoutLabeling, @NonNull FrameLayout layoutOutWarehouse,
      @NonNull FrameLayout layoutWarehouseing, @NonNull TextView rk,
      @NonNull TextView tvExpressNum, @NonNull TextView tvInWarehouseNum,
      @NonNull TextView tvLabelingNum, @NonNull TextView tvOutWarehouseNum,
      @NonNull TextView tvWarehouseingNum, @NonNull TextView zg) {
    this.rootView = rootView;
    this.allot = allot;
    this.allotLayout = allotLayout;
    this.ck = ck;
    this.commonTitle = commonTitle;
    this.express = express;
    this.expressContent = expressContent;
    this.expressLayout = expressLayout;
    this.labelContent = labelContent;
    this.layoutExpress = layoutExpress;
    this.layoutInWarehouse = layoutInWarehouse;
    this.layoutLabeling = layoutLabeling;
    this.layoutOutWarehouse = layoutOutWarehouse;
    this.layoutWarehouseing = layoutWarehouseing;
    this.rk = rk;
    this.tvExpressNum = tvExpressNum;
    this.tvInWarehouseNum = tvInWarehouseNum;
    this.tvLabelingNum = tvLabelingNum;
    this.tvOutWarehouseNum = tvOutWarehouseNum;
    this.tvWarehouseingNum = tvWarehouseingNum;
    this.zg = zg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the explicit
    // addView so that bind gets the layout root and not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the error path while id still
    // holds the id being searched for. Each lookup therefore sets id before searching, and the
    // lookups stay in a fixed order.
    missingId: {
      id = R.id.allot;
      // findChildViewById searches beneath rootView and returns null when no view has the id; a
      // view of another class under the same id fails differently, as the cast on assignment
      // throws ClassCastException.
      TextView allot = ViewBindings.findChildViewById(rootView, id);
      if (allot == null) {
        break missingId;
      }

      id = R.id.allotLayout;
      CardView allotLayout = ViewBindings.findChildViewById(rootView, id);
      if (allotLayout == null) {
        break missingId;
      }

      id = R.id.ck;
      TextView ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      // CommonTitleView is a project widget; the lookup matches only the id, so the layout must
      // declare this id on that widget class or the assignment throws ClassCastException.
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.express;
      TextView express = ViewBindings.findChildViewById(rootView, id);
      if (express == null) {
        break missingId;
      }

      id = R.id.expressContent;
      TextView expressContent = ViewBindings.findChildViewById(rootView, id);
      if (expressContent == null) {
        break missingId;
      }

      id = R.id.expressLayout;
      CardView expressLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressLayout == null) {
        break missingId;
      }

      id = R.id.labelContent;
      TextView labelContent = ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.layoutExpress;
      FrameLayout layoutExpress = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpress == null) {
        break missingId;
      }

      id = R.id.layoutInWarehouse;
      FrameLayout layoutInWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (layoutInWarehouse == null) {
        break missingId;
      }

      id = R.id.layoutLabeling;
      FrameLayout layoutLabeling = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabeling == null) {
        break missingId;
      }

      id = R.id.layoutOutWarehouse;
      FrameLayout layoutOutWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutWarehouse == null) {
        break missingId;
      }

      id = R.id.layoutWarehouseing;
      FrameLayout layoutWarehouseing = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarehouseing == null) {
        break missingId;
      }

      id = R.id.rk;
      TextView rk = ViewBindings.findChildViewById(rootView, id);
      if (rk == null) {
        break missingId;
      }

      id = R.id.tvExpressNum;
      TextView tvExpressNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNum == null) {
        break missingId;
      }

      id = R.id.tvInWarehouseNum;
      TextView tvInWarehouseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInWarehouseNum == null) {
        break missingId;
      }

      id = R.id.tvLabelingNum;
      TextView tvLabelingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelingNum == null) {
        break missingId;
      }

      id = R.id.tvOutWarehouseNum;
      TextView tvOutWarehouseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOutWarehouseNum == null) {
        break missingId;
      }

      id = R.id.tvWarehouseingNum;
      TextView tvWarehouseingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseingNum == null) {
        break missingId;
      }

      id = R.id.zg;
      TextView zg = ViewBindings.findChildViewById(rootView, id);
      if (zg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root throws
      // ClassCastException before a binding exists.
      return new FragmentViewBinding((LinearLayout) rootView, allot, allotLayout, ck, commonTitle,
          express, expressContent, expressLayout, labelContent, layoutExpress, layoutInWarehouse,
          layoutLabeling, layoutOutWarehouse, layoutWarehouseing, rk, tvExpressNum,
          tvInWarehouseNum, tvLabelingNum, tvOutWarehouseNum, tvWarehouseingNum, zg);
    }
    // Reached only through a break. For example, if the layout loses zg but keeps everything else,
    // the nineteen earlier lookups succeed, id is left at R.id.zg, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
