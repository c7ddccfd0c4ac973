/*
 * Holds typed references to the views of the fragment_mine layout, so callers can reach them
 * without their own id lookups. A caller either calls inflate, which builds the view tree and
 * passes its root to bind, or calls bind on a tree that is already inflated. bind finds each
 * required child once and passes them all to the private constructor. Every field is final, so a
 * binding stays tied to the one tree it was built from. getRoot returns that tree's top
 * FrameLayout, which the caller attaches or returns from a fragment.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCache;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final RelativeLayout layoutCache;

  @NonNull
  public final RelativeLayout layoutUpdate;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUploadLog;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNo;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCache,
      @NonNull ImageView ivVersion, @NonNull RelativeLayout layoutCache,
      @NonNull RelativeLayout layoutUpdate, @NonNull TextView tvCache, @NonNull TextView tvLogout,
      @NonNull TextView tvShare, @NonNull TextView tvUploadLog, @NonNull TextView tvVersion,
      @NonNull TextView userName, @NonNull TextView userNo) {
    this.rootView = rootView;
    this.ivCache = ivCache;
    this.ivVersion = ivVersion;
    this.layoutCache = layoutCache;
    this.layoutUpdate = layoutUpdate;
    this.tvCache = tvCache;
    this.tvLogout = tvLogout;
    this.tvShare = tvShare;
    this.tvUploadLog = tvUploadLog;
    this.tvVersion = tvVersion;
    this.userName = userName;
    this.userNo = userNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is forced off; with attaching on, inflate would return the parent rather than the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was being searched for, so the message names the first missing view in
    // this order.
    missingId: {
      id = R.id.iv_cache;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      ImageView ivCache = ViewBindings.findChildViewById(rootView, id);
      if (ivCache == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.layout_cache;
      RelativeLayout layoutCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutCache == null) {
        break missingId;
      }

      id = R.id.layoutUpdate;
      RelativeLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLog == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNo;
      TextView userNo = ViewBindings.findChildViewById(rootView, id);
      if (userNo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMineBinding((FrameLayout) rootView, ivCache, ivVersion, layoutCache,
          layoutUpdate, tvCache, tvLogout, tvShare, tvUploadLog, tvVersion, userName, userNo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
