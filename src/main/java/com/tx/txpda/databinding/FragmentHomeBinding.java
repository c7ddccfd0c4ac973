/*
 * Binds the fragment_home layout to typed final fields: a CommonTitleView title bar and seventeen
 * TextViews, all inside a FrameLayout root. Callers inflate through either inflate method or pass
 * an existing root to bind. bind checks all eighteen children in a fixed order and builds the
 * binding only when each one is present; otherwise it throws NullPointerException naming the first
 * absent ID. Every field is assigned once in the private constructor and cannot be reassigned.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonTitleView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CommonTitleView, so the commonTitle ID in this layout must resolve to that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView tvAddPickGoods;

  @NonNull
  public final TextView tvBD;

  @NonNull
  public final TextView tvCCFH;

  @NonNull
  public final TextView tvDBCK;

  @NonNull
  public final TextView tvDBRK;

  @NonNull
  public final TextView tvHGDJ;

  @NonNull
  public final TextView tvHHDJ;

  @NonNull
  public final TextView tvLH;

  @NonNull
  public final TextView tvPickGoodsOrder;

  @NonNull
  public final TextView tvQSRT;

  @NonNull
  public final TextView tvSDQR;

  @NonNull
  public final TextView tvSHCX;

  @NonNull
  public final TextView tvTQSM;

  @NonNull
  public final TextView tvWYBSH;

  @NonNull
  public final TextView tvZGSM;

  @NonNull
  public final TextView tvZGWC;

  @NonNull
  public final TextView tvZPCSM;

  /**
   * All seventeen TextViews share one type, so the parameter order here must match the argument
   * order in bind; swapping two would still compile but wire one field to another view.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull CommonTitleView commonTitle,
      @NonNull TextView tvAddPickGoods, @NonNull TextView tvBD, @NonNull TextView tvCCFH,
      @NonNull TextView tvDBCK, @NonNull TextView tvDBRK, @NonNull TextView tvHGDJ,
      @NonNull TextView tvHHDJ, @NonNull TextView tvLH, @NonNull TextView tvPickGoodsOrder,
      @NonNull TextView tvQSRT, @NonNull TextView tvSDQR, @NonNull TextView tvSHCX,
      @NonNull TextView tvTQSM, @NonNull TextView tvWYBSH, @NonNull TextView tvZGSM,
      @NonNull TextView tvZGWC, @NonNull TextView tvZPCSM) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.tvAddPickGoods = tvAddPickGoods;
    this.tvBD = tvBD;
    this.tvCCFH = tvCCFH;
    this.tvDBCK = tvDBCK;
    this.tvDBRK = tvDBRK;
    this.tvHGDJ = tvHGDJ;
    this.tvHHDJ = tvHHDJ;
    this.tvLH = tvLH;
    this.tvPickGoodsOrder = tvPickGoodsOrder;
    this.tvQSRT = tvQSRT;
    this.tvSDQR = tvSDQR;
    this.tvSHCX = tvSHCX;
    this.tvTQSM = tvTQSM;
    this.tvWYBSH = tvWYBSH;
    this.tvZGSM = tvZGSM;
    this.tvZGWC = tvZGWC;
    this.tvZPCSM = tvZPCSM;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root without parent layout params and detached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false; attachment depends only on attachToParent, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // Each step reassigns id before its lookup and breaks on the first null. For example, if the
    // first four views resolve but tvDBRK does not, the message names tvDBRK, and the twelve IDs
    // after it are never checked.
    missingId: {
      id = R.id.commonTitle;
      // findChildViewById searches only the descendants of rootView, so an ID placed on the root
      // itself is not found.
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.tvAddPickGoods;
      // A view under this ID that is not a TextView fails the assignment with ClassCastException
      // instead of being reported as missing.
      TextView tvAddPickGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPickGoods == null) {
        break missingId;
      }

      id = R.id.tvBD;
      TextView tvBD = ViewBindings.findChildViewById(rootView, id);
      if (tvBD == null) {
        break missingId;
      }

      id = R.id.tvCCFH;
      TextView tvCCFH = ViewBindings.findChildViewById(rootView, id);
      if (tvCCFH == null) {
        break missingId;
      }

      id = R.id.tvDBCK;
      TextView tvDBCK = ViewBindings.findChildViewById(rootView, id);
      if (tvDBCK == null) {
        break missingId;
      }

      id = R.id.tvDBRK;
      TextView tvDBRK = ViewBindings.findChildViewById(rootView, id);
      if (tvDBRK == null) {
        break missingId;
      }

      id = R.id.tvHGDJ;
      TextView tvHGDJ = ViewBindings.findChildViewById(rootView, id);
      if (tvHGDJ == null) {
        break missingId;
      }

      id = R.id.tvHHDJ;
      TextView tvHHDJ = ViewBindings.findChildViewById(rootView, id);
      if (tvHHDJ == null) {
        break missingId;
      }

      id = R.id.tvLH;
      TextView tvLH = ViewBindings.findChildViewById(rootView, id);
      if (tvLH == null) {
        break missingId;
      }

      id = R.id.tvPickGoodsOrder;
      TextView tvPickGoodsOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPickGoodsOrder == null) {
        break missingId;
      }

      id = R.id.tvQSRT;
      TextView tvQSRT = ViewBindings.findChildViewById(rootView, id);
      if (tvQSRT == null) {
        break missingId;
      }

      id = R.id.tvSDQR;
      TextView tvSDQR = ViewBindings.findChildViewById(rootView, id);
      if (tvSDQR == null) {
        break missingId;
      }

      id = R.id.tvSHCX;
      TextView tvSHCX = ViewBindings.findChildViewById(rootView, id);
      if (tvSHCX == null) {
        break missingId;
      }

      id = R.id.tvTQSM;
      TextView tvTQSM = ViewBindings.findChildViewById(rootView, id);
      if (tvTQSM == null) {
        break missingId;
      }

      id = R.id.tvWYBSH;
      TextView tvWYBSH = ViewBindings.findChildViewById(rootView, id);
      if (tvWYBSH == null) {
        break missingId;
      }

      id = R.id.tvZGSM;
      TextView tvZGSM = ViewBindings.findChildViewById(rootView, id);
      if (tvZGSM == null) {
        break missingId;
      }

      id = R.id.tvZGWC;
      TextView tvZGWC = ViewBindings.findChildViewById(rootView, id);
      if (tvZGWC == null) {
        break missingId;
      }

      id = R.id.tvZPCSM;
      TextView tvZPCSM = ViewBindings.findChildViewById(rootView, id);
      if (tvZPCSM == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; the argument order mirrors the
      // constructor's parameter list.
      return new FragmentHomeBinding((FrameLayout) rootView, commonTitle, tvAddPickGoods, tvBD,
          tvCCFH, tvDBCK, tvDBRK, tvHGDJ, tvHHDJ, tvLH, tvPickGoodsOrder, tvQSRT, tvSDQR, tvSHCX,
          tvTQSM, tvWYBSH, tvZGSM, tvZGWC, tvZPCSM);
    }
    // id still holds the failed lookup, because only a break reaches this line; getResourceName
    // turns the number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
