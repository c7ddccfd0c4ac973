/*
 * Gives typed access to the child views of the rv_pick_goods_item layout, whose root is a
 * LinearLayout holding text fields and the rows that wrap them. inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required child by id and hands them to the private constructor only when all of them are
 * present. So a binding is either complete, with no null field, or never created, because bind
 * throws NullPointerException naming the first id it could not find. Callers keep the binding and
 * read its public fields instead of calling findViewById themselves.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

/**
 * Each public field references one view inside the root. All fields are final and set once, so the
 * binding keeps pointing at the views that existed when bind ran, even if the tree is changed
 * later.
 */
public final class RvPickGoodsItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is typed LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressArea;

  @NonNull
  public final LinearLayout addressAreaLayout;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView addressDetailBottom;

  @NonNull
  public final LinearLayout addressDetailBottomLayout;

  @NonNull
  public final TextView billNoList;

  @NonNull
  public final TextView carNo;

  @NonNull
  public final LinearLayout carNoLayout;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final LinearLayout customerNameLayout;

  @NonNull
  public final TextView factPiece;

  @NonNull
  public final LinearLayout factPieceLayout;

  /**
   * The only child bound as a ConstraintLayout; it is a descendant found by id, separate from the
   * LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout itemPreviewRoot;

  /**
   * layout1 to layout6 are required like every other field: a tree lacking any one of them makes
   * bind throw rather than leave the field null.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView ownerSalesmanName;

  @NonNull
  public final LinearLayout ownerSalesmanNameLayout;

  @NonNull
  public final TextView ownerSalesmanPhone;

  @NonNull
  public final TextView ownerSalesmanPhoneBottom;

  @NonNull
  public final LinearLayout ownerSalesmanPhoneBottomLayout;

  @NonNull
  public final TextView pickNo;

  @NonNull
  public final LinearLayout pickNoLayout;

  @NonNull
  public final TextView pickTime;

  @NonNull
  public final LinearLayout pickTimeLayout;

  @NonNull
  public final TextView receiveCompanyNo;

  @NonNull
  public final LinearLayout receiveCompanyNoLayout;

  @NonNull
  public final TextView remark;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView squares;

  @NonNull
  public final LinearLayout squaresLayout;

  @NonNull
  public final TextView totalPiece;

  @NonNull
  public final TextView totalPieceBottom;

  @NonNull
  public final LinearLayout totalPieceBottomLayout;

  @NonNull
  public final TextView totalWeight;

  @NonNull
  public final LinearLayout totalWeightLayout;

  /**
   * tvMenu, tvPassOn, tvPush and tvReturn are the last lookups in bind, so a missing one is only
   * reported after every earlier view has been found.
   */
  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvPassOn;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvReturn;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView or LinearLayout
   * type, so the argument list in bind must keep this exact order: swapping two same-typed
   * arguments still compiles but binds each field to the other view.
   */
  private RvPickGoodsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addressArea,
      @NonNull LinearLayout addressAreaLayout, @NonNull TextView addressDetail,
      @NonNull TextView addressDetailBottom, @NonNull LinearLayout addressDetailBottomLayout,
      @NonNull TextView billNoList, @NonNull TextView carNo, @NonNull LinearLayout carNoLayout,
      @NonNull TextView contacts, @NonNull TextView customerName,
      @NonNull LinearLayout customerNameLayout, @NonNull TextView factPiece,
      @NonNull LinearLayout factPieceLayout, @NonNull ConstraintLayout itemPreviewRoot,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull LinearLayout layout5, @NonNull LinearLayout layout6,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout menuLayout,
      @NonNull TextView ownerSalesmanName, @NonNull LinearLayout ownerSalesmanNameLayout,
      @NonNull TextView ownerSalesmanPhone, @NonNull TextView ownerSalesmanPhoneBottom,
      @NonNull LinearLayout ownerSalesmanPhoneBottomLayout, @NonNull TextView pickNo,
      @NonNull LinearLayout pickNoLayout, @NonNull TextView pickTime,
      @NonNull LinearLayout pickTimeLayout, @NonNull TextView receiveCompanyNo,
      @NonNull LinearLayout receiveCompanyNoLayout, @NonNull TextView remark,
      @NonNull LinearLayout remarkLayout, @NonNull TextView squares,
      @NonNull LinearLayout squaresLayout, @NonNull TextView totalPiece,
      @NonNull TextView totalPieceBottom, @NonNull LinearLayout totalPieceBottomLayout,
      @NonNull TextView totalWeight, @NonNull LinearLayout totalWeightLayout,
      @NonNull TextView tvMenu, @NonNull TextView tvPassOn, @NonNull TextView tvPush,
      @NonNull TextView tvReturn) {
    // Plain assignments with no checks; the lookups in bind have already ensured every value is
    // non-null before this runs.
    this.rootView = rootView;
    this.addressArea = addressArea;
    this.addressAreaLayout = addressAreaLayout;
    this.addressDetail = addressDetail;
    this.addressDetailBottom = addressDetailBottom;
    this.addressDetailBottomLayout = addressDetailBottomLayout;
    this.billNoList = billNoList;
    this.carNo = carNo;
    this.carNoLayout = carNoLayout;
    this.contacts = contacts;
    this.customerName = customerName;
    this.customerNameLayout = customerNameLayout;
    this.factPiece = factPiece;
    this.factPieceLayout = factPieceLayout;
    this.itemPreviewRoot = itemPreviewRoot;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layoutBottom = layoutBottom;
    this.menuLayout = menuLayout;
    this.ownerSalesmanName = ownerSalesmanName;
    this.ownerSalesmanNameLayout = ownerSalesmanNameLayout;
    this.ownerSalesmanPhone = ownerSalesmanPhone;
    this.ownerSalesmanPhoneBottom = ownerSalesmanPhoneBottom;
    this.ownerSalesmanPhoneBottomLayout = ownerSalesmanPhoneBottomLayout;
    this.pickNo = pickNo;
    this.pickNoLayout = pickNoLayout;
    this.pickTime = pickTime;
    this.pickTimeLayout = pickTimeLayout;
    this.receiveCompanyNo = receiveCompanyNo;
    this.receiveCompanyNoLayout = receiveCompanyNoLayout;
    this.remark = remark;
    this.remarkLayout = remarkLayout;
    this.squares = squares;
    this.squaresLayout = squaresLayout;
    this.totalPiece = totalPiece;
    this.totalPieceBottom = totalPieceBottom;
    this.totalPieceBottomLayout = totalPieceBottomLayout;
    this.totalWeight = totalWeight;
    this.totalWeightLayout = totalWeightLayout;
    this.tvMenu = tvMenu;
    this.tvPassOn = tvPassOn;
    this.tvPush = tvPush;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPickGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView
   * directly and would throw NullPointerException on a null parent.
   */
  @NonNull
  public static RvPickGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching: parent only supplies layout params, and the
    // return value stays the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.rv_pick_goods_item, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the view added to parent is exactly the root
      // that bind receives.
      parent.addView(root);
    }
    // bind searches below root, so the result is the same whether or not root was just attached.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate. rootView must be a LinearLayout and must
   * hold every id below among its descendants, which is where ViewBindings.findChildViewById
   * searches.
   */
  @NonNull
  public static RvPickGoodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run in field order, so when several views are missing the error names the earliest
    // one: with both addressDetail and tvReturn absent, the break happens at addressDetail and its
    // id is reported.
    missingId: {
      // id is assigned before every lookup so that, on a break, it still holds the id of the view
      // just searched for.
      id = R.id.addressArea;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException here instead of the
      // missing-view error.
      TextView addressArea = ViewBindings.findChildViewById(rootView, id);
      if (addressArea == null) {
        // break skips the remaining lookups and the constructor and goes straight to building the
        // error message.
        break missingId;
      }

      id = R.id.addressAreaLayout;
      LinearLayout addressAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressAreaLayout == null) {
        break missingId;
      }

      id = R.id.addressDetail;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.addressDetailBottom;
      TextView addressDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailBottom == null) {
        break missingId;
      }

      id = R.id.addressDetailBottomLayout;
      LinearLayout addressDetailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.billNoList;
      TextView billNoList = ViewBindings.findChildViewById(rootView, id);
      if (billNoList == null) {
        break missingId;
      }

      id = R.id.carNo;
      TextView carNo = ViewBindings.findChildViewById(rootView, id);
      if (carNo == null) {
        break missingId;
      }

      id = R.id.carNoLayout;
      LinearLayout carNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNoLayout == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customerNameLayout;
      LinearLayout customerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLayout == null) {
        break missingId;
      }

      id = R.id.factPiece;
      TextView factPiece = ViewBindings.findChildViewById(rootView, id);
      if (factPiece == null) {
        break missingId;
      }

      id = R.id.factPieceLayout;
      LinearLayout factPieceLayout = ViewBindings.findChildViewById(rootView, id);
      if (factPieceLayout == null) {
        break missingId;
      }

      id = R.id.itemPreviewRoot;
      // Same lookup as the others but typed ConstraintLayout, so only a ConstraintLayout or a
      // subclass under itemPreviewRoot passes.
      ConstraintLayout itemPreviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewRoot == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.ownerSalesmanName;
      TextView ownerSalesmanName = ViewBindings.findChildViewById(rootView, id);
      if (ownerSalesmanName == null) {
        break missingId;
      }

      id = R.id.ownerSalesmanNameLayout;
      LinearLayout ownerSalesmanNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerSalesmanNameLayout == null) {
        break missingId;
      }

      id = R.id.ownerSalesmanPhone;
      TextView ownerSalesmanPhone = ViewBindings.findChildViewById(rootView, id);
      if (ownerSalesmanPhone == null) {
        break missingId;
      }

      id = R.id.ownerSalesmanPhoneBottom;
      TextView ownerSalesmanPhoneBottom = ViewBindings.findChildViewById(rootView, id);
      if (ownerSalesmanPhoneBottom == null) {
        break missingId;
      }

      id = R.id.ownerSalesmanPhoneBottomLayout;
      LinearLayout ownerSalesmanPhoneBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerSalesmanPhoneBottomLayout == null) {
        break missingId;
      }

      id = R.id.pickNo;
      TextView pickNo = ViewBindings.findChildViewById(rootView, id);
      if (pickNo == null) {
        break missingId;
      }

      id = R.id.pickNoLayout;
      LinearLayout pickNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickNoLayout == null) {
        break missingId;
      }

      id = R.id.pickTime;
      TextView pickTime = ViewBindings.findChildViewById(rootView, id);
      if (pickTime == null) {
        break missingId;
      }

      id = R.id.pickTimeLayout;
      LinearLayout pickTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickTimeLayout == null) {
        break missingId;
      }

      id = R.id.receiveCompanyNo;
      TextView receiveCompanyNo = ViewBindings.findChildViewById(rootView, id);
      if (receiveCompanyNo == null) {
        break missingId;
      }

      id = R.id.receiveCompanyNoLayout;
      LinearLayout receiveCompanyNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveCompanyNoLayout == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.squares;
      TextView squares = ViewBindings.findChildViewById(rootView, id);
      if (squares == null) {
        break missingId;
      }

      id = R.id.squaresLayout;
      LinearLayout squaresLayout = ViewBindings.findChildViewById(rootView, id);
      if (squaresLayout == null) {
        break missingId;
      }

      id = R.id.totalPiece;
      TextView totalPiece = ViewBindings.findChildViewById(rootView, id);
      if (totalPiece == null) {
        break missingId;
      }

      id = R.id.totalPieceBottom;
      TextView totalPieceBottom = ViewBindings.findChildViewById(rootView, id);
      if (totalPieceBottom == null) {
        break missingId;
      }

      id = R.id.totalPieceBottomLayout;
      LinearLayout totalPieceBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPieceBottomLayout == null) {
        break missingId;
      }

      id = R.id.totalWeight;
      TextView totalWeight = ViewBindings.findChildViewById(rootView, id);
      if (totalWeight == null) {
        break missingId;
      }

      id = R.id.totalWeightLayout;
      LinearLayout totalWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalWeightLayout == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvPassOn;
      TextView tvPassOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPassOn == null) {
        break missingId;
      }

      id = R.id.tvPush;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view. The cast of rootView to LinearLayout
      // comes last, so a root of the wrong class fails with ClassCastException only when all
      // children were present.
      return new RvPickGoodsItemBinding((LinearLayout) rootView, addressArea, addressAreaLayout,
          addressDetail, addressDetailBottom, addressDetailBottomLayout, billNoList, carNo,
          carNoLayout, contacts, customerName, customerNameLayout, factPiece, factPieceLayout,
          itemPreviewRoot, layout1, layout2, layout3, layout4, layout5, layout6, layoutBottom,
          menuLayout, ownerSalesmanName, ownerSalesmanNameLayout, ownerSalesmanPhone,
          ownerSalesmanPhoneBottom, ownerSalesmanPhoneBottomLayout, pickNo, pickNoLayout, pickTime,
          pickTimeLayout, receiveCompanyNo, receiveCompanyNoLayout, remark, remarkLayout, squares,
          squaresLayout, totalPiece, totalPieceBottom, totalPieceBottomLayout, totalWeight,
          totalWeightLayout, tvMenu, tvPassOn, tvPush, tvReturn);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull promise on bind and inflate:
    // callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
