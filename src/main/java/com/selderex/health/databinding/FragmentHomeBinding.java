/*
 * Wraps the view tree of R.layout.fragment_home so callers reach each of its views through a typed
 * final field instead of repeated id lookups. A caller either uses one of the inflate methods,
 * which inflate the layout and hand its root to bind, or calls bind directly on a view it already
 * has. bind looks up every required child in field order. If any is absent it throws a
 * NullPointerException naming the first missing id. Otherwise it passes all views to the private
 * constructor, and the resulting object only holds references fixed at that moment.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

/**
 * Instances come only from bind, since the constructor is private, so each field holds a view that
 * was found beneath the root when bind ran.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to LinearLayout, so the
   * layout's top element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each tile appears as a LinearLayout container plus its TextViews; for example heartRate goes
   * with heartRateSyncTime and heartRateValue, which bind looks up under the ids
   * heart_rate_sync_time and heart_rate_value.
   */
  @NonNull
  public final LinearLayout ECG;

  @NonNull
  public final TextView ECGTime;

  @NonNull
  public final TextView ECGValue;

  @NonNull
  public final TextView abnormal;

  @NonNull
  public final LinearLayout bloodOxygen;

  @NonNull
  public final TextView bloodOxygenSyncTime;

  @NonNull
  public final TextView bloodOxygenValue;

  @NonNull
  public final LinearLayout bloodPressure;

  @NonNull
  public final TextView bloodPressureSyncTime;

  @NonNull
  public final TextView bloodPressureValue;

  @NonNull
  public final LinearLayout bloodSugar;

  @NonNull
  public final TextView bloodSugarTime;

  @NonNull
  public final TextView bloodSugarValue;

  @NonNull
  public final LinearLayout heartRate;

  @NonNull
  public final TextView heartRateSyncTime;

  @NonNull
  public final TextView heartRateValue;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final LinearLayout members;

  @NonNull
  public final TextView normal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView risk;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout sleep;

  @NonNull
  public final TextView sleepSyncTime;

  @NonNull
  public final TextView sleepValue;

  @NonNull
  public final LinearLayout step;

  @NonNull
  public final TextView stepSyncTime;

  @NonNull
  public final TextView stepValue;

  @NonNull
  public final LinearLayout stress;

  @NonNull
  public final TextView stressSyncTime;

  @NonNull
  public final TextView stressValue;

  @NonNull
  public final LinearLayout target;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout tongue;

  @NonNull
  public final TextView tongueCheckTime;

  @NonNull
  public final TextView tongueFeature;

  @NonNull
  public final TextView tongueName;

  /**
   * Only assigns; every presence check happens in bind first. The argument order must match the
   * call in bind exactly, because many parameters share the type TextView and a swapped pair would
   * still compile while binding the wrong views.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ECG,
      @NonNull TextView ECGTime, @NonNull TextView ECGValue, @NonNull TextView abnormal,
      @NonNull LinearLayout bloodOxygen, @NonNull TextView bloodOxygenSyncTime,
      @NonNull TextView bloodOxygenValue, @NonNull LinearLayout bloodPressure,
      @NonNull TextView bloodPressureSyncTime, @NonNull TextView bloodPressureValue,
      @NonNull LinearLayout bloodSugar, @NonNull TextView bloodSugarTime,
      @NonNull TextView bloodSugarValue, @NonNull LinearLayout heartRate,
      @NonNull TextView heartRateSyncTime, @NonNull TextView heartRateValue,
      @NonNull ImageSwitcher imageSwitcher, @NonNull LinearLayout members, @NonNull TextView normal,
      @NonNull ProgressBar progressBar, @NonNull TextView risk, @NonNull TextView score,
      @NonNull LinearLayout sleep, @NonNull TextView sleepSyncTime, @NonNull TextView sleepValue,
      @NonNull LinearLayout step, @NonNull TextView stepSyncTime, @NonNull TextView stepValue,
      @NonNull LinearLayout stress, @NonNull TextView stressSyncTime,
      @NonNull TextView stressValue, @NonNull LinearLayout target,
      @NonNull MaterialTextView title, @NonNull LinearLayout tongue,
      @NonNull TextView tongueCheckTime, @NonNull TextView tongueFeature,
      @NonNull TextView tongueName) {
    this.rootView = rootView;
    this.ECG = ECG;
    this.ECGTime = ECGTime;
    this.ECGValue = ECGValue;
    this.abnormal = abnormal;
    this.bloodOxygen = bloodOxygen;
    this.bloodOxygenSyncTime = bloodOxygenSyncTime;
    this.bloodOxygenValue = bloodOxygenValue;
    this.bloodPressure = bloodPressure;
    this.bloodPressureSyncTime = bloodPressureSyncTime;
    this.bloodPressureValue = bloodPressureValue;
    this.bloodSugar = bloodSugar;
    this.bloodSugarTime = bloodSugarTime;
    this.bloodSugarValue = bloodSugarValue;
    this.heartRate = heartRate;
    this.heartRateSyncTime = heartRateSyncTime;
    this.heartRateValue = heartRateValue;
    this.imageSwitcher = imageSwitcher;
    this.members = members;
    this.normal = normal;
    this.progressBar = progressBar;
    this.risk = risk;
    this.score = score;
    this.sleep = sleep;
    this.sleepSyncTime = sleepSyncTime;
    this.sleepValue = sleepValue;
    this.step = step;
    this.stepSyncTime = stepSyncTime;
    this.stepValue = stepValue;
    this.stress = stress;
    this.stressSyncTime = stressSyncTime;
    this.stressValue = stressValue;
    this.target = target;
    this.title = title;
    this.tongue = tongue;
    this.tongueCheckTime = tongueCheckTime;
    this.tongueFeature = tongueFeature;
    this.tongueName = tongueName;
  }

  /**
   * Returns the same view bind received, so the binding's fields and this root belong to one view
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to build layout params from, and
   * the view is not attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent instead of the layout root when it attaches; passing parent still lets the
    // inflater build the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both branches, so the attach choice does not change which
    // views are found.
    return bind(root);
  }

  /**
   * Inflates nothing; it only searches beneath rootView and wraps what it finds, so it also serves
   * a view inflated by other means.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block exits through its return when every view is found; any break skips that
    // return and falls through to the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.ECG;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // and returns null when no view has the id; the result is assigned to the declared type
      // unchecked, so a view of the wrong class under this id fails with ClassCastException here.
      LinearLayout ECG = ViewBindings.findChildViewById(rootView, id);
      if (ECG == null) {
        // Lookups stop at the first missing view, so if both ECG and step were absent the message
        // would name only ECG, the earlier lookup.
        break missingId;
      }

      id = R.id.ECGTime;
      TextView ECGTime = ViewBindings.findChildViewById(rootView, id);
      if (ECGTime == null) {
        break missingId;
      }

      id = R.id.ECGValue;
      TextView ECGValue = ViewBindings.findChildViewById(rootView, id);
      if (ECGValue == null) {
        break missingId;
      }

      id = R.id.abnormal;
      TextView abnormal = ViewBindings.findChildViewById(rootView, id);
      if (abnormal == null) {
        break missingId;
      }

      id = R.id.bloodOxygen;
      LinearLayout bloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygen == null) {
        break missingId;
      }

      // Ids mix styles: the container uses R.id.bloodOxygen while its texts use snake_case ids
      // such as blood_oxygen_sync_time, which the fields carry in camelCase; renaming an id in the
      // layout changes which R.id constant this line needs.
      id = R.id.blood_oxygen_sync_time;
      TextView bloodOxygenSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygenSyncTime == null) {
        break missingId;
      }

      id = R.id.blood_oxygen_value;
      TextView bloodOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygenValue == null) {
        break missingId;
      }

      id = R.id.bloodPressure;
      LinearLayout bloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressure == null) {
        break missingId;
      }

      id = R.id.blood_pressure_sync_time;
      TextView bloodPressureSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureSyncTime == null) {
        break missingId;
      }

      id = R.id.blood_pressure_value;
      TextView bloodPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureValue == null) {
        break missingId;
      }

      id = R.id.bloodSugar;
      LinearLayout bloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugar == null) {
        break missingId;
      }

      id = R.id.bloodSugarTime;
      TextView bloodSugarTime = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarTime == null) {
        break missingId;
      }

      id = R.id.bloodSugarValue;
      TextView bloodSugarValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarValue == null) {
        break missingId;
      }

      id = R.id.heartRate;
      LinearLayout heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heart_rate_sync_time;
      TextView heartRateSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (heartRateSyncTime == null) {
        break missingId;
      }

      id = R.id.heart_rate_value;
      TextView heartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (heartRateValue == null) {
        break missingId;
      }

      // The ImageSwitcher and ProgressBar lookups follow the same pattern with their own field
      // types, so the layout must declare those classes or subclasses under these ids.
      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.members;
      LinearLayout members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.normal;
      TextView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.risk;
      TextView risk = ViewBindings.findChildViewById(rootView, id);
      if (risk == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.sleep;
      LinearLayout sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.sleep_sync_time;
      TextView sleepSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepSyncTime == null) {
        break missingId;
      }

      id = R.id.sleep_value;
      TextView sleepValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepValue == null) {
        break missingId;
      }

      id = R.id.step;
      LinearLayout step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step_sync_time;
      TextView stepSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (stepSyncTime == null) {
        break missingId;
      }

      id = R.id.step_value;
      TextView stepValue = ViewBindings.findChildViewById(rootView, id);
      if (stepValue == null) {
        break missingId;
      }

      id = R.id.stress;
      LinearLayout stress = ViewBindings.findChildViewById(rootView, id);
      if (stress == null) {
        break missingId;
      }

      id = R.id.stress_sync_time;
      TextView stressSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (stressSyncTime == null) {
        break missingId;
      }

      id = R.id.stress_value;
      TextView stressValue = ViewBindings.findChildViewById(rootView, id);
      if (stressValue == null) {
        break missingId;
      }

      id = R.id.target;
      LinearLayout target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      // title is typed MaterialTextView, unlike the plain TextView fields, so the layout must use
      // that class or a subclass for this id.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tongue;
      LinearLayout tongue = ViewBindings.findChildViewById(rootView, id);
      if (tongue == null) {
        break missingId;
      }

      id = R.id.tongue_check_time;
      TextView tongueCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tongueCheckTime == null) {
        break missingId;
      }

      id = R.id.tongue_feature;
      TextView tongueFeature = ViewBindings.findChildViewById(rootView, id);
      if (tongueFeature == null) {
        break missingId;
      }

      id = R.id.tongue_name;
      TextView tongueName = ViewBindings.findChildViewById(rootView, id);
      if (tongueName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each argument is non-null; the root cast to
      // LinearLayout happens here, after all child lookups.
      return new FragmentHomeBinding((LinearLayout) rootView, ECG, ECGTime, ECGValue, abnormal,
          bloodOxygen, bloodOxygenSyncTime, bloodOxygenValue, bloodPressure,
          bloodPressureSyncTime, bloodPressureValue, bloodSugar, bloodSugarTime, bloodSugarValue,
          heartRate, heartRateSyncTime, heartRateValue, imageSwitcher, members, normal, progressBar,
          risk, score, sleep, sleepSyncTime, sleepValue, step, stepSyncTime, stepValue, stress,
          stressSyncTime, stressValue, target, title, tongue, tongueCheckTime, tongueFeature,
          tongueName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tongue_name shows up as a name ending in id/tongue_name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding: either every field is set or this exception
    // propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
