/*
 * Binds a card-style list row: a CardView holding six TextViews for customer bill number, goods
 * area, product name, salesman name, total pieces and tray content. Both inflate overloads end in
 * bind, the one place that resolves children. bind checks the children one at a time and stops at
 * the first absent id, so a binding object exists only with all six fields filled.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class RvZpcsmItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView customerBillNo;

  @NonNull
  public final TextView goodsArea;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView salesmanName;

  @NonNull
  public final TextView totalPiece;

  @NonNull
  public final TextView trayContent;

  private RvZpcsmItemBinding(@NonNull CardView rootView, @NonNull TextView customerBillNo,
      @NonNull TextView goodsArea, @NonNull TextView productName,
      @NonNull TextView salesmanName, @NonNull TextView totalPiece,
      @NonNull TextView trayContent) {
    this.rootView = rootView;
    this.customerBillNo = customerBillNo;
    this.goodsArea = goodsArea;
    this.productName = productName;
    this.salesmanName = salesmanName;
    this.totalPiece = totalPiece;
    this.trayContent = trayContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvZpcsmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvZpcsmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters while the caller
    // decides whether the row gets added. An adapter passes false because RecyclerView attaches
    // rows itself.
    View root = inflater.inflate(R.layout.rv_zpcsm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvZpcsmItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labelled block is the success path. Any null lookup breaks out of it while id still
    // holds the failing resource. For example, if goodsArea and totalPiece are both absent, id is
    // R.id.goodsArea and the message names that view.
    missingId: {
      id = R.id.customerBillNo;
      TextView customerBillNo = ViewBindings.findChildViewById(rootView, id);
      if (customerBillNo == null) {
        break missingId;
      }

      id = R.id.goodsArea;
      TextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.salesmanName;
      TextView salesmanName = ViewBindings.findChildViewById(rootView, id);
      if (salesmanName == null) {
        break missingId;
      }

      id = R.id.totalPiece;
      TextView totalPiece = ViewBindings.findChildViewById(rootView, id);
      if (totalPiece == null) {
        break missingId;
      }

      id = R.id.trayContent;
      TextView trayContent = ViewBindings.findChildViewById(rootView, id);
      if (trayContent == null) {
        break missingId;
      }

      return new RvZpcsmItemBinding((CardView) rootView, customerBillNo, goodsArea, productName,
          salesmanName, totalPiece, trayContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
