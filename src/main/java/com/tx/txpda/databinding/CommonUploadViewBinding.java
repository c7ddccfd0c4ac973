/*
 * Binds the common_upload_view layout: a LinearLayout root holding an MRecyclerView and three
 * TextViews, all required. Both inflate overloads end in bind, which checks the four ids in order,
 * throws naming the first absent one, and otherwise builds a holder whose fields never change.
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
import com.tx.txpda.widget.MRecyclerView;

public final class CommonUploadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MRecyclerView rvList;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadNum;

  private CommonUploadViewBinding(@NonNull LinearLayout rootView, @NonNull MRecyclerView rvList,
      @NonNull TextView tvRequired, @NonNull TextView tvTitle, @NonNull TextView tvUploadNum) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
    this.tvUploadNum = tvUploadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUploadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUploadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back rather than parent; attaching is done by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_upload_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUploadViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id left on that view for the message below; if tv_required
    // and tv_upload_num are both absent, only tv_required is reported.
    missingId: {
      // Layout ids use underscores while fields are camelCase, so rv_list fills rvList and an
      // error message shows the underscore name.
      id = R.id.rv_list;
      MRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_num;
      TextView tvUploadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadNum == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CommonUploadViewBinding((LinearLayout) rootView, rvList, tvRequired, tvTitle,
          tvUploadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
