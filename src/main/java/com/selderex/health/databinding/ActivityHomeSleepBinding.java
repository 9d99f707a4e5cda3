/*
 * Binds the activity_home_sleep layout to final, typed references to its views. The inflate
 * methods create the view tree and pass its root to bind, which can also be called alone. bind
 * resolves each required id in a set order, leaves at the first absent view and turns that id into
 * an error naming the view. A successful bind gives references that stay fixed for the life of the
 * object.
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

public final class ActivityHomeSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView awake;

  /**
   * Holds the root itself, cast in bind, rather than a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final LinearLayout lines;

  @NonNull
  public final LinearLayout overview;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Fields named timeDeep and timeLight map to the ids time_deep and time_light; lookups use the
   * underscored ids.
   */
  @NonNull
  public final TextView timeDeep;

  @NonNull
  public final TextView timeLight;

  @NonNull
  public final TextView value;

  private ActivityHomeSleepBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView awake, @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull LinearLayout lines, @NonNull LinearLayout overview,
      @NonNull MaterialTextView textTitle, @NonNull TextView timeDeep, @NonNull TextView timeLight,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.about = about;
    this.awake = awake;
    this.container = container;
    this.imgBack = imgBack;
    this.lines = lines;
    this.overview = overview;
    this.textTitle = textTitle;
    this.timeDeep = timeDeep;
    this.timeLight = timeLight;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds getRoot() to a parent.
   */
  @NonNull
  public static ActivityHomeSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false in the inflater call, so the only attaching is the explicit addView.
   * That call runs only for a true flag and needs a non-null parent. The add happens before bind,
   * so a layout missing a view throws with the root already attached.
   */
  @NonNull
  public static ActivityHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all nine looked-up views. For example, if timeDeep is
   * found but time_light is not, id holds R.id.time_light when the break fires, and value is never
   * searched.
   */
  @NonNull
  public static ActivityHomeSleepBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.awake;
      TextView awake = ViewBindings.findChildViewById(rootView, id);
      if (awake == null) {
        break missingId;
      }

      // Cast placed after the about and awake lookups, so a missing one of those views is reported
      // ahead of a ClassCastException for a root of the wrong type.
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

      id = R.id.time_deep;
      TextView timeDeep = ViewBindings.findChildViewById(rootView, id);
      if (timeDeep == null) {
        break missingId;
      }

      id = R.id.time_light;
      TextView timeLight = ViewBindings.findChildViewById(rootView, id);
      if (timeLight == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new ActivityHomeSleepBinding((LinearLayout) rootView, about, awake, container, imgBack,
          lines, overview, textTitle, timeDeep, timeLight, value);
    }
    // Gives "package:type/entry", e.g. com.selderex.health:id/time_light when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
