/*
 * Binds the address list screen's layout to typed views: an add button, a back image, a title, a
 * NetWaitView and a RecyclerView. inflate builds activity_my_address and passes its root to bind.
 * bind checks for each child in turn and uses the root as container. The private constructor
 * stores the views once they are all found, so a binding always has every field set.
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

public final class ActivityMyAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  /**
   * Its type is NetWaitView from the com.privevio.weiget package; bind only looks it up by id.
   */
  @NonNull
  public final NetWaitView layoutNetWait;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textTitle;

  private ActivityMyAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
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
  public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // expects. When attachToParent is true, parent must not be null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup exits this block with id pointing at the missing view. The first failure
    // stops all later lookups, e.g. a missing btn_add is reported even if recyclerView is also
    // absent.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root doubles as container; the cast throws if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_net_wait;
      // The result type is inferred from this variable. A view with this id of any other class
      // causes ClassCastException, not a break.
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

      return new ActivityMyAddressBinding((LinearLayout) rootView, btnAdd, container, imgBack,
          layoutNetWait, recyclerView, textTitle);
    }
    // Gets the name of the id that failed so the exception shows something like
    // com.selderex.health:id/recyclerView instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
