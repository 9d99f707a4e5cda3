/*
 * Binds the activity_home_heart_rate layout to final, typed references to its views. inflate
 * builds the view tree from that layout, and bind can also be given a root that already exists.
 * bind searches the root for each id in turn, stops at the first id it cannot find and reports
 * that view's resource name. No instance exists unless every required view was found.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityHomeHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView avg;

  /**
   * Not looked up by id: bind stores the root here, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final LinearLayout lines;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView min;

  @NonNull
  public final LinearLayout overview;

  @NonNull
  public final MaterialTextView textTitle;

  private ActivityHomeHeartRateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView avg, @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull LinearLayout lines, @NonNull TextView max, @NonNull TextView min,
      @NonNull LinearLayout overview, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.about = about;
    this.avg = avg;
    this.container = container;
    this.imgBack = imgBack;
    this.lines = lines;
    this.max = max;
    this.min = min;
    this.overview = overview;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching, while parent still shapes the root's
   * layout parameters; the manual addView happens only on request and needs parent to be non-null.
   * Attaching comes before bind, so a failed bind leaves the root added.
   */
  @NonNull
  public static ActivityHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. Only the first absent view is reported: if max and min were both
   * missing, id would stop at R.id.max, because max is looked up before min.
   */
  @NonNull
  public static ActivityHomeHeartRateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avg;
      TextView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      // Cast only after about and avg are confirmed, so those two are reported as missing ahead of
      // any ClassCastException from a root of another type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lines;
      LinearLayout lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.overview;
      LinearLayout overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Eight lookups have succeeded by this point; the root is cast again for the rootView
      // parameter.
      return new ActivityHomeHeartRateBinding((LinearLayout) rootView, about, avg, container,
          imgBack, lines, max, min, overview, textTitle);
    }
    // Gives "package:type/entry", e.g. com.selderex.health:id/max when max is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
