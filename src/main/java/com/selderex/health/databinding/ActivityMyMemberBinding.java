/*
 * Turns the activity_my_member layout into an object of final fields: the LinearLayout root plus
 * five required children, among them a Button, a RecyclerView and a NetWaitView. inflate builds
 * the view tree and passes its root to bind, whose lookups run in field order and stop at the
 * first null. Callers read the views through the public fields and the root through getRoot.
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
import com.privevio.weiget.NetWaitView;

public final class ActivityMyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final NetWaitView layoutNetWait;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private ActivityMyMemberBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull NetWaitView layoutNetWait, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.container = container;
    this.imgBack = imgBack;
    this.layoutNetWait = layoutNetWait;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching is left to the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_add is looked up before the root cast below, so a missing button is reported before a
      // root that is not a LinearLayout could raise ClassCastException.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // There is no lookup for container because it is the root itself.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_net_wait;
      NetWaitView layoutNetWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetWait == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityMyMemberBinding((LinearLayout) rootView, btnAdd, container, imgBack,
          layoutNetWait, recyclerView, textTitle);
    }
    // The failed id becomes its full resource name, for example com.selderex.health:id/btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
