/*
 * Wraps the view tree of R.layout.fragment_msg, exposing a NetWaitView and a RecyclerView beneath
 * a RelativeLayout root. It uses the same ids and bind steps as the mall binding, but each class
 * inflates its own layout resource. The two layouts can therefore change independently as long as
 * each keeps both ids.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderex.health.R;
import com.privevio.weiget.NetWaitView;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetWaitView layoutNetWait;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull NetWaitView layoutNetWait, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutNetWait = layoutNetWait;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching, when
    // asked, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_net_wait;
      NetWaitView layoutNetWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetWait == null) {
        break missingId;
      }

      // Reached only if layout_net_wait was found; a missing recyclerView leaves id at this value
      // for the message below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new FragmentMsgBinding((RelativeLayout) rootView, layoutNetWait, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
