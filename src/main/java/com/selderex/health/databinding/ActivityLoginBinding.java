/*
 * Binds the activity_login layout to final, typed references to its views. inflate builds the tree
 * and hands its root to bind, which can also take a root created elsewhere. bind looks up each
 * required id in turn, leaves at the first view it cannot find and throws with that id's resource
 * name. An instance exists only when all of them were found.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.selderex.health.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLogin;

  /**
   * The field btSms maps to the id bt_sms, while btLogin and checkBox use their ids unchanged.
   */
  @NonNull
  public final Button btSms;

  @NonNull
  public final CheckBox checkBox;

  /**
   * bind assigns the root here by a cast, so container and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final TextInputEditText edPhone;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView term;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btLogin,
      @NonNull Button btSms, @NonNull CheckBox checkBox, @NonNull LinearLayout container,
      @NonNull TextInputEditText edPassword, @NonNull TextInputEditText edPhone,
      @NonNull TextView privacy, @NonNull TextView term) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btSms = btSms;
    this.checkBox = checkBox;
    this.container = container;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.privacy = privacy;
    this.term = term;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root comes back unattached and without layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false means attaching happens only through addView when the flag is true, which
   * needs a non-null parent. bind runs after the add, so a missing view throws with the root
   * attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding seven views found by id. For example, with btLogin
   * present but bt_sms absent, id is R.id.bt_sms when the block exits and checkBox is never
   * searched.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btLogin;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_sms;
      Button btSms = ViewBindings.findChildViewById(rootView, id);
      if (btSms == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Cast only after btLogin, bt_sms and checkBox are found, so any of those missing is
      // reported before a ClassCastException for a root that is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.edPassword;
      TextInputEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edPhone;
      TextInputEditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, btSms, checkBox, container,
          edPassword, edPhone, privacy, term);
    }
    // Gives "package:type/entry", e.g. com.selderex.health:id/term when term is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
