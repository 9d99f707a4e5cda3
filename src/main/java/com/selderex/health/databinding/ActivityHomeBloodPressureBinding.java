/*
 * Exposes the activity_home_blood_pressure layout as typed fields, with separate high and low text
 * views for each of avg, max and min. inflate builds the layout, and bind resolves each required
 * child by id in a fixed order, throwing for the first that is missing, so a constructed binding
 * has every field set.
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

public final class ActivityHomeBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  /**
   * The layout ids are snake_case (avg_high) while the fields are camelCase (avgHigh); bind spells
   * out the mapping for each one.
   */
  @NonNull
  public final TextView avgHigh;

  @NonNull
  public final TextView avgLow;

  /**
   * Points at the root view itself, cast in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final LinearLayout lines;

  @NonNull
  public final TextView maxHigh;

  @NonNull
  public final TextView maxLow;

  @NonNull
  public final TextView minHigh;

  @NonNull
  public final TextView minLow;

  @NonNull
  public final LinearLayout overview;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Private; bind is the only caller and passes the root as both rootView and container.
   */
  private ActivityHomeBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout about, @NonNull TextView avgHigh, @NonNull TextView avgLow,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull LinearLayout lines, @NonNull TextView maxHigh, @NonNull TextView maxLow,
      @NonNull TextView minHigh, @NonNull TextView minLow, @NonNull LinearLayout overview,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.about = about;
    this.avgHigh = avgHigh;
    this.avgLow = avgLow;
    this.container = container;
    this.imgBack = imgBack;
    this.lines = lines;
    this.maxHigh = maxHigh;
    this.maxLow = maxLow;
    this.minHigh = minHigh;
    this.minLow = minLow;
    this.overview = overview;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root with the parent's layout params, then the
    // root is attached separately. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_home_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBloodPressureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as a chain of early exits: each failed lookup breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters, with container taken from
      // the root in between.
      id = R.id.avg_high;
      TextView avgHigh = ViewBindings.findChildViewById(rootView, id);
      if (avgHigh == null) {
        break missingId;
      }

      id = R.id.avg_low;
      TextView avgLow = ViewBindings.findChildViewById(rootView, id);
      if (avgLow == null) {
        break missingId;
      }

      // No lookup here: the root is cast, so a non-LinearLayout root throws ClassCastException
      // before the remaining views are checked.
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

      id = R.id.max_high;
      TextView maxHigh = ViewBindings.findChildViewById(rootView, id);
      if (maxHigh == null) {
        break missingId;
      }

      id = R.id.max_low;
      TextView maxLow = ViewBindings.findChildViewById(rootView, id);
      if (maxLow == null) {
        break missingId;
      }

      id = R.id.min_high;
      TextView minHigh = ViewBindings.findChildViewById(rootView, id);
      if (minHigh == null) {
        break missingId;
      }

      id = R.id.min_low;
      TextView minLow = ViewBindings.findChildViewById(rootView, id);
      if (minLow == null) {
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

      return new ActivityHomeBloodPressureBinding((LinearLayout) rootView, about, avgHigh, avgLow,
          container, imgBack, lines, maxHigh, maxLow, minHigh, minLow, overview, textTitle);
    }
    // Turns id into its resource name, so the exception names the missing view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
