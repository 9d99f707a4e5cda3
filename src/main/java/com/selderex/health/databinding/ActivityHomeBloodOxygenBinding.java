/*
 * Binds the activity_home_blood_oxygen layout to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by id in turn and throws
 * naming the first one absent; otherwise it builds the binding through the private constructor.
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

public final class ActivityHomeBloodOxygenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView avg;

  /**
   * The root view itself, not a looked-up child, so it and getRoot() are the same object.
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

  private ActivityHomeBloodOxygenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout about, @NonNull TextView avg, @NonNull LinearLayout container,
      @NonNull ShapeableImageView imgBack, @NonNull LinearLayout lines, @NonNull TextView max,
      @NonNull TextView min, @NonNull LinearLayout overview,
      @NonNull MaterialTextView textTitle) {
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

  @NonNull
  public static ActivityHomeBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_blood_oxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBloodOxygenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block id names the view that was
    // absent.
    missingId: {
      id = R.id.about;
      // The target type comes from the variable, so a view with this id of a different type fails
      // with ClassCastException instead of being reported as missing.
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avg;
      TextView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      // Cast without a lookup; a root of any other type throws ClassCastException rather than the
      // missing-view exception.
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

      return new ActivityHomeBloodOxygenBinding((LinearLayout) rootView, about, avg, container,
          imgBack, lines, max, min, overview, textTitle);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
