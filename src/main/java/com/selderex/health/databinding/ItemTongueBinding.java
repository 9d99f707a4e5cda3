/*
 * Keeps typed references to the views of the item_tongue layout: a LinearLayout root and five
 * TextViews found by id. Both inflate overloads end in bind, which looks up each child once. It
 * either returns a binding with every field set or throws, so a caller never holds a binding with
 * a null view. getRoot and the item field both give the same root object.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderex.health.R;

public final class ItemTongueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkTime;

  /**
   * Not a separate child: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userGenderName;

  @NonNull
  public final TextView userName;

  private ItemTongueBinding(@NonNull LinearLayout rootView, @NonNull TextView checkTime,
      @NonNull LinearLayout item, @NonNull TextView name, @NonNull TextView userAge,
      @NonNull TextView userGenderName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.checkTime = checkTime;
    this.item = item;
    this.name = name;
    this.userAge = userAge;
    this.userGenderName = userGenderName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTongueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTongueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root that bind needs, since inflating with
    // attach true returns the parent instead. Parent is still used to build layout params.
    View root = inflater.inflate(R.layout.item_tongue, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTongueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the missing view.
    // Lookups run in field order, so if both checkTime and name are absent only checkTime is
    // reported.
    missingId: {
      id = R.id.checkTime;
      TextView checkTime = ViewBindings.findChildViewById(rootView, id);
      if (checkTime == null) {
        break missingId;
      }

      // The cast is unchecked: a root that isn't a LinearLayout throws ClassCastException, not the
      // missing-view error.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_gender_name;
      TextView userGenderName = ViewBindings.findChildViewById(rootView, id);
      if (userGenderName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemTongueBinding((LinearLayout) rootView, checkTime, item, name, userAge,
          userGenderName, userName);
    }
    // getResourceName gives the package:type/entry form. For example, a layout lacking user_age
    // passes the first two lookups, breaks at the third, and the message ends in id/user_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
