/*
 * Binds the item_address layout: a ConstraintLayout root plus ten child views, nine TextViews and
 * one plain View. Inflate creates the tree from the layout resource and hands it to bind. Bind
 * finds each child by id in a fixed order and passes them all to the private constructor. The
 * first lookup that fails stops the search and becomes an exception naming that id. The root
 * doubles as the item field, so no separate lookup is made for it.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderex.health.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cityId;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView districtId;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView isDefault;

  /**
   * Same object as the root view; bind assigns it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout item;

  /**
   * Typed as a plain View, so any widget with the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView provinceId;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView cityId, @NonNull TextView delete, @NonNull TextView districtId,
      @NonNull TextView edit, @NonNull TextView isDefault, @NonNull ConstraintLayout item,
      @NonNull View line, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView provinceId) {
    this.rootView = rootView;
    this.address = address;
    this.cityId = cityId;
    this.delete = delete;
    this.districtId = districtId;
    this.edit = edit;
    this.isDefault = isDefault;
    this.item = item;
    this.line = line;
    this.name = name;
    this.phone = phone;
    this.provinceId = provinceId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attaching, when asked for, happens in the next
    // step, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order of the constructor's arguments. So if a layout lacks both phone and
    // name, the error reports name.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.city_id;
      TextView cityId = ViewBindings.findChildViewById(rootView, id);
      if (cityId == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.district_id;
      TextView districtId = ViewBindings.findChildViewById(rootView, id);
      if (districtId == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.is_default;
      TextView isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a ConstraintLayout fails with a
      // ClassCastException, but only after the six lookups above have succeeded.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.province_id;
      TextView provinceId = ViewBindings.findChildViewById(rootView, id);
      if (provinceId == null) {
        break missingId;
      }

      return new ItemAddressBinding((ConstraintLayout) rootView, address, cityId, delete,
          districtId, edit, isDefault, item, line, name, phone, provinceId);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
