/*
 * Binds the item_device layout, whose RelativeLayout root contains an ImageView, three
 * MaterialTextViews and a plain View. Both inflate overloads inflate the layout detached and hand
 * the root to bind, which looks up the five children by id one after another. Only when all five
 * are found does it build the binding. The first miss exits the labelled block and raises a
 * NullPointerException naming that id. Unlike the other bindings here, no field aliases the root.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLog;

  @NonNull
  public final MaterialTextView textContent;

  @NonNull
  public final MaterialTextView textState;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Declared as a plain View, so any view type carrying the viewCurrentDevice id passes bind.
   */
  @NonNull
  public final View viewCurrentDevice;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLog,
      @NonNull MaterialTextView textContent, @NonNull MaterialTextView textState,
      @NonNull MaterialTextView textTitle, @NonNull View viewCurrentDevice) {
    this.rootView = rootView;
    this.imgLog = imgLog;
    this.textContent = textContent;
    this.textState = textState;
    this.textTitle = textTitle;
    this.viewCurrentDevice = viewCurrentDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching, if asked for, follows as a
    // separate step.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // An attachToParent value of true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Search order is imgLog, textContent, textState, textTitle, viewCurrentDevice; the first
      // absent id is the one reported.
      id = R.id.imgLog;
      ImageView imgLog = ViewBindings.findChildViewById(rootView, id);
      if (imgLog == null) {
        break missingId;
      }

      id = R.id.textContent;
      MaterialTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textState;
      MaterialTextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewCurrentDevice;
      View viewCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentDevice == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // surfaces as a ClassCastException instead of a missing-id error.
      return new ItemDeviceBinding((RelativeLayout) rootView, imgLog, textContent, textState,
          textTitle, viewCurrentDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
