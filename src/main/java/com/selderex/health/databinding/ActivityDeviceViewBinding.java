/*
 * Gives typed access to the views of the activity_device_view layout. inflate builds the layout
 * and hands its root to bind, which finds each required child by id and throws naming the first
 * one it cannot find. The private constructor only stores what bind found.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView batteryState;

  @NonNull
  public final Button btConnected;

  @NonNull
  public final Button btRemoveDevice;

  /**
   * Not a looked-up child: bind casts the root itself, so this is the same LinearLayout that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textState;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDeviceViewBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView batteryState, @NonNull Button btConnected, @NonNull Button btRemoveDevice,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack, @NonNull TextView name,
      @NonNull TextView textState, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.address = address;
    this.batteryState = batteryState;
    this.btConnected = btConnected;
    this.btRemoveDevice = btRemoveDevice;
    this.container = container;
    this.imgBack = imgBack;
    this.name = name;
    this.textState = textState;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params while the inflater returns the layout's own root. The
    // attach is then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view.
    // A full match returns from inside the labelled block.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the views below rootView, not rootView itself.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.batteryState;
      TextView batteryState = ViewBindings.findChildViewById(rootView, id);
      if (batteryState == null) {
        break missingId;
      }

      id = R.id.btConnected;
      Button btConnected = ViewBindings.findChildViewById(rootView, id);
      if (btConnected == null) {
        break missingId;
      }

      id = R.id.btRemoveDevice;
      Button btRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveDevice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textState;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityDeviceViewBinding((LinearLayout) rootView, address, batteryState,
          btConnected, btRemoveDevice, container, imgBack, name, textState, textTitle);
    }
    // Turns the numeric id into its package:id/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
