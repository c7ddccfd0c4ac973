/*
 * Gives typed access to the activity_qr_code layout: a ConstraintLayout root holding a back
 * ImageView, a DecoratedBarcodeView scanner view and three TextViews. Callers get an instance from
 * either inflate overload, or from bind on an existing tree. bind resolves the five views by id in
 * a fixed order and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tx.txpda.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  @NonNull
  public final TextView tvFlashLight;

  @NonNull
  public final TextView tvMyAlbum;

  @NonNull
  public final TextView tvMyQrCode;

  /**
   * Called only by bind, once all five views have been found.
   */
  private ActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull DecoratedBarcodeView decoratedBarcodeView, @NonNull TextView tvFlashLight,
      @NonNull TextView tvMyAlbum, @NonNull TextView tvMyQrCode) {
    this.rootView = rootView;
    this.back = back;
    this.decoratedBarcodeView = decoratedBarcodeView;
    this.tvFlashLight = tvFlashLight;
    this.tvMyAlbum = tvMyAlbum;
    this.tvMyQrCode = tvMyQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller must place
   * getRoot itself.
   */
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root rather than parent.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The closing cast means rootView must be this layout's ConstraintLayout root. Passing a child
   * or a different layout fails with ClassCastException even when all ids are found.
   */
  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // For example, if back and decoratedBarcodeView are found but tvFlashLight is not, the break
    // leaves id equal to R.id.tvFlashLight and the message names that entry.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView decoratedBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      id = R.id.tvFlashLight;
      TextView tvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashLight == null) {
        break missingId;
      }

      id = R.id.tvMyAlbum;
      TextView tvMyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAlbum == null) {
        break missingId;
      }

      id = R.id.tvMyQrCode;
      TextView tvMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyQrCode == null) {
        break missingId;
      }

      return new ActivityQrCodeBinding((ConstraintLayout) rootView, back, decoratedBarcodeView,
          tvFlashLight, tvMyAlbum, tvMyQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
