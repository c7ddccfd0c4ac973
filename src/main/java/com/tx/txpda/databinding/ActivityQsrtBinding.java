/*
 * Binds the activity_qsrt layout: a RelativeLayout root and twenty required child views, among
 * them two CommonEditTextView inputs, a CommonTitleView, a RecyclerView, two LinearLayouts, an
 * ImageView and many TextViews. inflate creates the view tree and passes its root to bind. bind
 * finds each view by id in a fixed order and stops at the first one missing. A binding is built
 * only when every lookup succeeds; otherwise the missing id's resource name goes into a
 * NullPointerException. Fields are final and set once, so a binding always reflects the tree it
 * was made from.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.CommonEditTextView;
import com.tx.txpda.widget.CommonTitleView;

/**
 * Exposed only through getRoot, typed as RelativeLayout because bind casts the root to that class.
 */
public final class ActivityQsrtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * billNo and trayNo are both CommonEditTextView, looked up under separate ids; each must exist
   * or bind fails.
   */
  @NonNull
  public final CommonEditTextView billNo;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView commonGoneEditScan;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView goodsArea;

  /**
   * problemTypeName and problemTypeNameTv are distinct ids, each looked up and required on its
   * own, and the same holds for scanComePiece and scanComePieceTv.
   */
  @NonNull
  public final TextView problemTypeName;

  @NonNull
  public final TextView problemTypeNameTv;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView scanComePiece;

  @NonNull
  public final TextView scanComePieceTv;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final TextView stowageNo;

  @NonNull
  public final TextView titleAreaNo;

  @NonNull
  public final TextView titleNo;

  @NonNull
  public final CommonEditTextView trayNo;

  /**
   * Bound under the id trayNoLayoutss as spelled; the lookup uses R.id.trayNoLayoutss, so the
   * field and the layout id must change together.
   */
  @NonNull
  public final LinearLayout trayNoLayoutss;

  @NonNull
  public final TextView tvOtherData;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTrayType;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind is the only caller, and it passes the twenty views in declaration order after
   * all are found.
   */
  private ActivityQsrtBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEditTextView billNo, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView commonGoneEditScan, @NonNull CommonTitleView commonTitle,
      @NonNull TextView goodsArea, @NonNull TextView problemTypeName,
      @NonNull TextView problemTypeNameTv, @NonNull RecyclerView rvList,
      @NonNull TextView scanComePiece, @NonNull TextView scanComePieceTv,
      @NonNull TextView scanTitle, @NonNull TextView stowageNo, @NonNull TextView titleAreaNo,
      @NonNull TextView titleNo, @NonNull CommonEditTextView trayNo,
      @NonNull LinearLayout trayNoLayoutss, @NonNull TextView tvOtherData,
      @NonNull TextView tvSubmit, @NonNull TextView tvTrayType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.billNo = billNo;
    this.bottomLayout = bottomLayout;
    this.commonGoneEditScan = commonGoneEditScan;
    this.commonTitle = commonTitle;
    this.goodsArea = goodsArea;
    this.problemTypeName = problemTypeName;
    this.problemTypeNameTv = problemTypeNameTv;
    this.rvList = rvList;
    this.scanComePiece = scanComePiece;
    this.scanComePieceTv = scanComePieceTv;
    this.scanTitle = scanTitle;
    this.stowageNo = stowageNo;
    this.titleAreaNo = titleAreaNo;
    this.titleNo = titleNo;
    this.trayNo = trayNo;
    this.trayNoLayoutss = trayNoLayoutss;
    this.tvOtherData = tvOtherData;
    this.tvSubmit = tvSubmit;
    this.tvTrayType = tvTrayType;
    this.tvType = tvType;
  }

  /**
   * Returns the same view that was given to bind, never a new one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no attaching; the caller places getRoot itself.
   */
  @NonNull
  public static ActivityQsrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is this layout's root, not parent. addView then
   * attaches it when asked, which requires a non-null parent.
   */
  @NonNull
  public static ActivityQsrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qsrt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, or the cast before construction
   * throws ClassCastException. The twenty lookups run in declaration order, billNo first and
   * tvType last.
   */
  @NonNull
  public static ActivityQsrtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each null result breaks out here with id holding the failed lookup. For example, if the
    // first four views exist but goodsArea does not, the lookups from problemTypeName onward never
    // run and the message names goodsArea.
    missingId: {
      id = R.id.billNo;
      CommonEditTextView billNo = ViewBindings.findChildViewById(rootView, id);
      if (billNo == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commonGoneEditScan;
      ImageView commonGoneEditScan = ViewBindings.findChildViewById(rootView, id);
      if (commonGoneEditScan == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.goodsArea;
      TextView goodsArea = ViewBindings.findChildViewById(rootView, id);
      if (goodsArea == null) {
        break missingId;
      }

      id = R.id.problemTypeName;
      TextView problemTypeName = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeName == null) {
        break missingId;
      }

      id = R.id.problemTypeNameTv;
      TextView problemTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeNameTv == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scanComePiece;
      TextView scanComePiece = ViewBindings.findChildViewById(rootView, id);
      if (scanComePiece == null) {
        break missingId;
      }

      id = R.id.scanComePieceTv;
      TextView scanComePieceTv = ViewBindings.findChildViewById(rootView, id);
      if (scanComePieceTv == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.stowageNo;
      TextView stowageNo = ViewBindings.findChildViewById(rootView, id);
      if (stowageNo == null) {
        break missingId;
      }

      id = R.id.titleAreaNo;
      TextView titleAreaNo = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaNo == null) {
        break missingId;
      }

      id = R.id.titleNo;
      TextView titleNo = ViewBindings.findChildViewById(rootView, id);
      if (titleNo == null) {
        break missingId;
      }

      id = R.id.trayNo;
      CommonEditTextView trayNo = ViewBindings.findChildViewById(rootView, id);
      if (trayNo == null) {
        break missingId;
      }

      id = R.id.trayNoLayoutss;
      LinearLayout trayNoLayoutss = ViewBindings.findChildViewById(rootView, id);
      if (trayNoLayoutss == null) {
        break missingId;
      }

      id = R.id.tvOtherData;
      TextView tvOtherData = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherData == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTrayType;
      TextView tvTrayType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrayType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views.
      return new ActivityQsrtBinding((RelativeLayout) rootView, billNo, bottomLayout,
          commonGoneEditScan, commonTitle, goodsArea, problemTypeName, problemTypeNameTv, rvList,
          scanComePiece, scanComePieceTv, scanTitle, stowageNo, titleAreaNo, titleNo, trayNo,
          trayNoLayoutss, tvOtherData, tvSubmit, tvTrayType, tvType);
    }
    // getResourceName converts the int id to a package:type/entry string so the failure names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate or bind
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
