/*
 * Binds the activity_home_step layout to final, typed references to its views. Each inflate
 * variant builds the tree and calls bind, which can also be used alone on a root that already
 * exists. bind checks the required ids one by one, exits at the first one absent and names it in
 * the thrown exception. The constructor runs only after every check has passed.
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

public final class ActivityHomeStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  /**
   * Filled from the root by a cast in bind, so it refers to the same LinearLayout as getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final LinearLayout lines;

  @NonNull
  public final LinearLayout overview;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final TextView value;

  private ActivityHomeStepBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayout container, @NonNull TextView distance,
      @NonNull ShapeableImageView imgBack, @NonNull LinearLayout lines,
      @NonNull LinearLayout overview, @NonNull MaterialTextView textTitle,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.about = about;
    this.container = container;
    this.distance = distance;
    this.imgBack = imgBack;
    this.lines = lines;
    this.overview = overview;
    this.textTitle = textTitle;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full form with no parent, so nothing is attached and no layout parameters come from
   * a parent.
   */
  @NonNull
  public static ActivityHomeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; attaching happens through addView only when attachToParent
   * is true, and then parent must be non-null. Because bind comes after the add, a bind failure
   * leaves the root inside parent.
   */
  @NonNull
  public static ActivityHomeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing seven looked-up views. For example, with about
   * present and distance absent, the cast of the root runs, then id becomes R.id.distance and the
   * break fires before imgBack is searched.
   */
  @NonNull
  public static ActivityHomeStepBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // Only about is checked before this cast, so a root that is not a LinearLayout fails here
      // with ClassCastException unless about is missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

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

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Only reached after all seven lookups have succeeded.
      return new ActivityHomeStepBinding((LinearLayout) rootView, about, container, distance,
          imgBack, lines, overview, textTitle, value);
    }
    // Gives "package:type/entry", e.g. com.selderex.health:id/distance when distance is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
