/*
 * Builds a typed holder for the activity_login layout. inflate creates the view tree and hands it
 * to bind, which finds eight required children and stores them with the ConstraintLayout root. Two
 * of the children, accountEdit and passwordEdit, are LoginEditTextView, and the other six are
 * TextViews. Callers reach them through the public final fields and show the tree via getRoot. If
 * the layout lacks any of the eight ids, bind throws a NullPointerException naming the first
 * missing one.
 */
package com.tx.txpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tx.txpda.R;
import com.tx.txpda.widget.LoginEditTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id account_edit. Snake_case ids map to camelCase field names, as login_tv and
   * password_edit also do.
   */
  @NonNull
  public final LoginEditTextView accountEdit;

  @NonNull
  public final TextView autoLoginTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView logo;

  @NonNull
  public final LoginEditTextView passwordEdit;

  @NonNull
  public final TextView savePasswordTv;

  @NonNull
  public final TextView tvApi;

  @NonNull
  public final TextView tvBottomDes;

  /**
   * Private, so every instance comes from bind with all eight views confirmed non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoginEditTextView accountEdit, @NonNull TextView autoLoginTv,
      @NonNull TextView loginTv, @NonNull TextView logo, @NonNull LoginEditTextView passwordEdit,
      @NonNull TextView savePasswordTv, @NonNull TextView tvApi, @NonNull TextView tvBottomDes) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.autoLoginTv = autoLoginTv;
    this.loginTv = loginTv;
    this.logo = logo;
    this.passwordEdit = passwordEdit;
    this.savePasswordTv = savePasswordTv;
    this.tvApi = tvApi;
    this.tvBottomDes = tvBottomDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is a ConstraintLayout here, unlike the RelativeLayout roots of the other bindings.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot produce LayoutParams, so the root's layout_ attributes
    // in the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the LayoutParams; attaching is done by hand below. attachToParent
    // set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Example: if account_edit, autoLoginTv and login_tv are found but logo is absent, id holds
    // R.id.logo at the break. The message reports logo, and the four later lookups never run.
    missingId: {
      id = R.id.account_edit;
      LoginEditTextView accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.autoLoginTv;
      TextView autoLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginTv == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.logo;
      TextView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_edit;
      LoginEditTextView passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.savePasswordTv;
      TextView savePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (savePasswordTv == null) {
        break missingId;
      }

      id = R.id.tvApi;
      TextView tvApi = ViewBindings.findChildViewById(rootView, id);
      if (tvApi == null) {
        break missingId;
      }

      id = R.id.tvBottomDes;
      TextView tvBottomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, accountEdit, autoLoginTv,
          loginTv, logo, passwordEdit, savePasswordTv, tvApi, tvBottomDes);
    }
    // getResourceName renders the missing id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
