/*
 * Binds the activity_my_data_heart_rate layout to typed fields for its LinearLayout root and four
 * required children. Inflation goes through inflate, which calls bind. bind finds each child by id
 * in declaration order and either returns a fully populated instance or throws, naming the first
 * child it could not find. All fields are final, and container refers to the root itself.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMyDataHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ActivityMyDataHeartRateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull NetWaitView layoutNetWait, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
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
  public static ActivityMyDataHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root's layout attributes have no parent to apply
    // to and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDataHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than by the inflater, so bind always receives the
    // inflated root itself and not the parent. The parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_my_data_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDataHeartRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      // The generic result is cast to the declared type on assignment, so a child of another class
      // with this id throws ClassCastException instead of taking the null path.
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

      // rootView is cast again here for the private field; container holds the same reference.
      return new ActivityMyDataHeartRateBinding((LinearLayout) rootView, container, imgBack,
          layoutNetWait, recyclerView, textTitle);
    }
    // id still holds the value set just before the failed lookup, for example R.id.recyclerView if
    // that view is absent, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
