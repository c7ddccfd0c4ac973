/*
 * Binds the dialog_show_order layout, a CardView root holding a list, a title and one text button,
 * to typed final fields. Both inflate methods end in bind, which looks up the three children in
 * order and either builds the binding or throws NullPointerException naming the first missing ID.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class DialogShowOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOk;

  private DialogShowOrderBinding(@NonNull CardView rootView, @NonNull RecyclerView rvList,
      @NonNull TextView title, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment depends only on the flag, so attachToParent true with a null parent throws when
    // addView is called.
    View root = inflater.inflate(R.layout.dialog_show_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below.
    int id;
    // Example: if rvList resolves but title does not, id holds R.id.title at the break, and tvOk
    // is never looked up.
    missingId: {
      id = R.id.rvList;
      // Only descendants of rootView are searched, and a view of another class under this ID fails
      // the RecyclerView assignment with ClassCastException.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a CardView.
      return new DialogShowOrderBinding((CardView) rootView, rvList, title, tvOk);
    }
    // id names the failed lookup, because this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
