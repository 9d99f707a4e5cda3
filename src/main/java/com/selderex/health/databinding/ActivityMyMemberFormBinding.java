/*
 * Binds the activity_my_member_form layout to final fields: the LinearLayout root, three
 * TextInputEditText inputs, two TableRows, two Buttons, a ShapeableImageView and a
 * MaterialTextView. The inflate overloads create the root and call bind, which resolves the nine
 * children one at a time in field order and constructs the binding only after every one is found.
 * The first missing id ends bind with a NullPointerException naming it, so no partly filled
 * instance is returned.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMyMemberFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText authcode;

  @NonNull
  public final TableRow authcodeBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TableRow mobileRow;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final Button onAuthcode;

  @NonNull
  public final Button submit;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * All eleven arguments are non-null by the time bind calls this, and container and rootView are
   * the same view.
   */
  private ActivityMyMemberFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText authcode, @NonNull TableRow authcodeBox,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull TextInputEditText mobile, @NonNull TableRow mobileRow, @NonNull TextInputEditText name,
      @NonNull Button onAuthcode, @NonNull Button submit, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.authcode = authcode;
    this.authcodeBox = authcodeBox;
    this.container = container;
    this.imgBack = imgBack;
    this.mobile = mobile;
    this.mobileRow = mobileRow;
    this.name = name;
    this.onAuthcode = onAuthcode;
    this.submit = submit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMemberFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMemberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the form's own root even when a
    // parent is given. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_member_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMemberFormBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; a layout lacking only submit breaks on the eighth of nine
    // lookups, leaving id equal to R.id.submit.
    int id;
    missingId: {
      id = R.id.authcode;
      TextInputEditText authcode = ViewBindings.findChildViewById(rootView, id);
      if (authcode == null) {
        break missingId;
      }

      id = R.id.authcode_box;
      // authcode_box is resolved as a TableRow; if the view with that id is of another class, the
      // generic cast throws ClassCastException here instead of breaking out.
      TableRow authcodeBox = ViewBindings.findChildViewById(rootView, id);
      if (authcodeBox == null) {
        break missingId;
      }

      // The root cast comes after two lookups, so if either of those views is missing, that is
      // reported before a wrong root type would surface.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobileRow;
      TableRow mobileRow = ViewBindings.findChildViewById(rootView, id);
      if (mobileRow == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.on_authcode;
      Button onAuthcode = ViewBindings.findChildViewById(rootView, id);
      if (onAuthcode == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityMyMemberFormBinding((LinearLayout) rootView, authcode, authcodeBox,
          container, imgBack, mobile, mobileRow, name, onAuthcode, submit, textTitle);
    }
    // Formats the failing id as package:id/name, for example com.selderex.health:id/mobileRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
