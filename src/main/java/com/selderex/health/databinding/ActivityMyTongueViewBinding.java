/*
 * Wraps one inflated activity_my_tongue_view layout and keeps typed references to its views, so
 * callers read fields instead of repeating lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up every required child by id in a fixed order, and it either builds
 * the binding or throws naming the first id it cannot find. getRoot returns the outermost
 * LinearLayout, which the caller shows as content or adds to a container.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

/**
 * Instances exist only through bind, so every field has been checked non-null before the private
 * constructor runs.
 */
public final class ActivityMyTongueViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ConstraintLayout bodyDisease;

  @NonNull
  public final ConstraintLayout bodyMeridian;

  @NonNull
  public final TextView checkTime;

  /**
   * Unlike the other fields, this is not a found child but the root itself, so container and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView diseaseRisks;

  @NonNull
  public final TextView height;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final LinearLayout itemDisease;

  @NonNull
  public final LinearLayout itemMeridian;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView mainPerformance;

  @NonNull
  public final TextView occurrenceMechanism;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final TextView tongueFeature;

  @NonNull
  public final ConstraintLayout user;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userGenderName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View verticalLineDisease;

  @NonNull
  public final View verticalLineMeridian;

  @NonNull
  public final TextView weight;

  /**
   * Only stores views that bind has already resolved and checked; it checks nothing itself, which
   * is why it is private.
   */
  private ActivityMyTongueViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout body, @NonNull ConstraintLayout bodyDisease,
      @NonNull ConstraintLayout bodyMeridian, @NonNull TextView checkTime,
      @NonNull LinearLayout container, @NonNull TextView diseaseRisks, @NonNull TextView height,
      @NonNull ShapeableImageView imgBack, @NonNull LinearLayout itemDisease,
      @NonNull LinearLayout itemMeridian, @NonNull TextView login, @NonNull TextView mainPerformance,
      @NonNull TextView occurrenceMechanism, @NonNull MaterialTextView textTitle,
      @NonNull TextView tongueFeature, @NonNull ConstraintLayout user, @NonNull TextView userAge,
      @NonNull TextView userGenderName, @NonNull TextView userName, @NonNull View verticalLine,
      @NonNull View verticalLineDisease, @NonNull View verticalLineMeridian,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.body = body;
    this.bodyDisease = bodyDisease;
    this.bodyMeridian = bodyMeridian;
    this.checkTime = checkTime;
    this.container = container;
    this.diseaseRisks = diseaseRisks;
    this.height = height;
    this.imgBack = imgBack;
    this.itemDisease = itemDisease;
    this.itemMeridian = itemMeridian;
    this.login = login;
    this.mainPerformance = mainPerformance;
    this.occurrenceMechanism = occurrenceMechanism;
    this.textTitle = textTitle;
    this.tongueFeature = tongueFeature;
    this.user = user;
    this.userAge = userAge;
    this.userGenderName = userGenderName;
    this.userName = userName;
    this.verticalLine = verticalLine;
    this.verticalLineDisease = verticalLineDisease;
    this.verticalLineMeridian = verticalLineMeridian;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTongueViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached until
    // the caller adds it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTongueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, so the returned
    // binding's root is the layout's own root rather than the parent; passing the parent still
    // lets the inflater create matching layout parameters.
    View root = inflater.inflate(R.layout.activity_my_tongue_view, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Fails fast: the checks run in the order written and the first null skips the rest, so only one
   * missing id is reported even when several are absent.
   */
  @NonNull
  public static ActivityMyTongueViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Normal completion leaves this block through the return; reaching the code after it means a
    // break happened.
    missingId: {
      id = R.id.body;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // its generic result is cast to ConstraintLayout, so a view of another type with this id
      // throws ClassCastException.
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_disease;
      ConstraintLayout bodyDisease = ViewBindings.findChildViewById(rootView, id);
      if (bodyDisease == null) {
        break missingId;
      }

      id = R.id.body_meridian;
      ConstraintLayout bodyMeridian = ViewBindings.findChildViewById(rootView, id);
      if (bodyMeridian == null) {
        break missingId;
      }

      id = R.id.checkTime;
      TextView checkTime = ViewBindings.findChildViewById(rootView, id);
      if (checkTime == null) {
        break missingId;
      }

      // Taken from rootView itself with no lookup and no null check; the cast throws
      // ClassCastException if the root is not a LinearLayout, before any later id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.diseaseRisks;
      TextView diseaseRisks = ViewBindings.findChildViewById(rootView, id);
      if (diseaseRisks == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.item_disease;
      LinearLayout itemDisease = ViewBindings.findChildViewById(rootView, id);
      if (itemDisease == null) {
        break missingId;
      }

      id = R.id.item_meridian;
      LinearLayout itemMeridian = ViewBindings.findChildViewById(rootView, id);
      if (itemMeridian == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mainPerformance;
      TextView mainPerformance = ViewBindings.findChildViewById(rootView, id);
      if (mainPerformance == null) {
        break missingId;
      }

      id = R.id.occurrenceMechanism;
      TextView occurrenceMechanism = ViewBindings.findChildViewById(rootView, id);
      if (occurrenceMechanism == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tongueFeature;
      TextView tongueFeature = ViewBindings.findChildViewById(rootView, id);
      if (tongueFeature == null) {
        break missingId;
      }

      id = R.id.user;
      ConstraintLayout user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_gender_name;
      TextView userGenderName = ViewBindings.findChildViewById(rootView, id);
      if (userGenderName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.verticalLine_disease;
      View verticalLineDisease = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineDisease == null) {
        break missingId;
      }

      id = R.id.verticalLine_meridian;
      View verticalLineMeridian = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineMeridian == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      return new ActivityMyTongueViewBinding((LinearLayout) rootView, body, bodyDisease,
          bodyMeridian, checkTime, container, diseaseRisks, height, imgBack, itemDisease,
          itemMeridian, login, mainPerformance, occurrenceMechanism, textTitle, tongueFeature, user,
          userAge, userGenderName, userName, verticalLine, verticalLineDisease, verticalLineMeridian,
          weight);
    }
    // Example: if body_disease is absent, id still holds R.id.body_disease, and getResourceName
    // turns it into a name of the form package:id/body_disease for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull result and on every
    // field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
