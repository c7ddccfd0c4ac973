/*
 * Binds the dialog_upload_select layout, a LinearLayout root with two text options for picking an
 * image or taking a photo, to typed final fields. Inflation ends in bind, which looks up both
 * children in order and throws naming the first missing ID.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class DialogUploadSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectImage;

  @NonNull
  public final TextView tvTakePhoto;

  private DialogUploadSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectImage, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvSelectImage = tvSelectImage;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_upload_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // Example: if tv_select_image is missing, id holds that ID at the break and tv_take_photo is
    // never looked up.
    missingId: {
      id = R.id.tv_select_image;
      // Only descendants of rootView are searched, and a non-TextView under this ID raises
      // ClassCastException at the assignment.
      TextView tvSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImage == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new DialogUploadSelectBinding((LinearLayout) rootView, tvSelectImage, tvTakePhoto);
    }
    // Runs only after a break, so the message names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
