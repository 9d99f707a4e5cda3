/*
 * Binds the activity_scan layout. inflate builds the view tree, and bind checks that the toggle
 * button, back image, result list and title exist under the LinearLayout root, in that order,
 * before storing them in public final fields. A missing view stops binding with a
 * NullPointerException naming the first absent id. Otherwise getRoot returns the root for the
 * caller to display.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanToggle;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final RecyclerView scanResults;

  @NonNull
  public final MaterialTextView textTitle;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanToggle,
      @NonNull ShapeableImageView imgBack, @NonNull RecyclerView scanResults,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.btnScanToggle = btnScanToggle;
    this.imgBack = imgBack;
    this.scanResults = scanResults;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards, so bind receives the layout's own
    // root and not the parent; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Left early on the first lookup that returns null, with that id kept in id; the ids after it
    // go unchecked.
    missingId: {
      id = R.id.btn_scan_toggle;
      Button btnScanToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnScanToggle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.scan_results;
      // The list is handed over exactly as found; no adapter or layout manager is set on it here.
      RecyclerView scanResults = ViewBindings.findChildViewById(rootView, id);
      if (scanResults == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // only after all four lookups have succeeded.
      return new ActivityScanBinding((LinearLayout) rootView, btnScanToggle, imgBack, scanResults,
          textTitle);
    }
    // Example: if scan_results is absent but btn_scan_toggle and imgBack exist, the message names
    // scan_results and textTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
