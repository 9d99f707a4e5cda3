/*
 * Binds the fragment_device layout by finding the two LinearLayouts layouAdd and layouDevices
 * under a RelativeLayout root. inflate builds the tree and bind checks both ids in order, so a
 * missing one throws naming that id. getRoot returns the root, which a fragment can return as its
 * view.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderex.health.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layouAdd;

  @NonNull
  public final LinearLayout layouDevices;

  private FragmentDeviceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layouAdd,
      @NonNull LinearLayout layouDevices) {
    this.rootView = rootView;
    this.layouAdd = layouAdd;
    this.layouDevices = layouDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup leaves this block with its id; if layouAdd is missing, layouDevices is
    // never looked up.
    missingId: {
      id = R.id.layouAdd;
      LinearLayout layouAdd = ViewBindings.findChildViewById(rootView, id);
      if (layouAdd == null) {
        break missingId;
      }

      id = R.id.layouDevices;
      LinearLayout layouDevices = ViewBindings.findChildViewById(rootView, id);
      if (layouDevices == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentDeviceBinding((RelativeLayout) rootView, layouAdd, layouDevices);
    }
    // Builds the message from the resource name of the failed id, of the form package:id/layouAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
