/*
 * Binds the activity_scan_code layout, whose root is a RelativeLayout. The binding holds a
 * DecoratedBarcodeView from the journeyapps scanner library, a back image and a title. inflate
 * builds the tree and bind resolves the three views in order, throwing with the first missing id.
 * Nothing here starts or stops the scanner view; it is only found and stored.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selderex.health.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held only as a reference; its scanning state belongs to whoever uses the binding.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final TextView textTitle;

  private ActivityScanCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull ShapeableImageView imgBack,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.imgBack = imgBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added manually, so bind gets the inflated root;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each null lookup breaks out of this block with its id still in id, so code after the block
    // knows which view was missing.
    missingId: {
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      // Declared as a plain TextView, so any TextView subclass with this id is accepted.
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScanCodeBinding((RelativeLayout) rootView, barcodeView, imgBack,
          textTitle);
    }
    // Example: if barcodeView is absent, the lookups stop at the first check and the message names
    // barcodeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
