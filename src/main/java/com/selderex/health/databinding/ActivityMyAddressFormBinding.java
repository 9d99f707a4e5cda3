/*
 * Binds the address entry form layout to typed views. These are four TextInputEditText fields
 * (name, phone, district, address), an is-default CheckBox, a submit button and the title bar
 * views. inflate builds activity_my_address_form and passes the root to bind. bind finds eight
 * children by id in a fixed order and reuses the root as container. It throws NullPointerException
 * naming the first id it cannot resolve, so a returned binding always has all nine view fields
 * set.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMyAddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText district;

  @NonNull
  public final ShapeableImageView imgBack;

  /**
   * A CheckBox, so its state is read with isChecked().
   */
  @NonNull
  public final CheckBox isDefault;

  /**
   * A TextInputEditText, so its contents come from getText(), as with phone, district and address.
   */
  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final Button submit;

  @NonNull
  public final MaterialTextView textTitle;

  private ActivityMyAddressFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText address, @NonNull LinearLayout container,
      @NonNull TextInputEditText district, @NonNull ShapeableImageView imgBack,
      @NonNull CheckBox isDefault, @NonNull TextInputEditText name,
      @NonNull TextInputEditText phone, @NonNull Button submit,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.district = district;
    this.imgBack = imgBack;
    this.isDefault = isDefault;
    this.name = name;
    this.phone = phone;
    this.submit = submit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params. Attaching is done by addView below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAddressFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported: if both district and phone are missing, the
    // block exits at district with id set to R.id.district, and phone is never searched.
    missingId: {
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // No lookup is needed; the cast of the root throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.district;
      TextInputEditText district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.is_default;
      // The type is inferred as CheckBox. A view with this id that is not a CheckBox throws
      // ClassCastException instead of reaching the break.
      CheckBox isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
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

      // Reached only when all eight lookups returned non-null views.
      return new ActivityMyAddressFormBinding((LinearLayout) rootView, address, container, district,
          imgBack, isDefault, name, phone, submit, textTitle);
    }
    // id is the one whose lookup failed; its resource name turns the message into something like
    // Missing required view with ID: com.selderex.health:id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
