/*
 * Binds the activity_my_order_view layout to final fields: a LinearLayout root, six TextViews, a
 * Button, a second LinearLayout, a ShapeableImageView and a MaterialTextView. inflate creates the
 * root and calls bind, which resolves ten children by id in field order, four before the root cast
 * and six after it, and returns a binding only when all are present. Any absent id ends bind with
 * a NullPointerException naming that id, so callers never receive a binding with missing fields.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMyOrderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView amountTotal;

  /**
   * Declared as a TextView, unlike btnPay, which is a Button. bind therefore accepts any TextView
   * subclass for this id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateOrder;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderStatusName;

  @NonNull
  public final LinearLayout product;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Called only from bind once all ten lookups are non-null; rootView and container receive the
   * same view.
   */
  private ActivityMyOrderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView amountTotal, @NonNull TextView btnCancel, @NonNull Button btnPay,
      @NonNull LinearLayout container, @NonNull TextView dateOrder,
      @NonNull ShapeableImageView imgBack, @NonNull TextView name,
      @NonNull TextView orderStatusName, @NonNull LinearLayout product,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.address = address;
    this.amountTotal = amountTotal;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.container = container;
    this.dateOrder = dateOrder;
    this.imgBack = imgBack;
    this.name = name;
    this.orderStatusName = orderStatusName;
    this.product = product;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root. addView then attaches it
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderViewBinding bind(@NonNull View rootView) {
    // Holds the last id assigned before a break, for example R.id.date_order if the fifth lookup
    // fails.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amount_total;
      TextView amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      // btnPay must be a Button or a subclass. A plain TextView with this id throws
      // ClassCastException at the assignment rather than taking the null path.
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date_order;
      TextView dateOrder = ViewBindings.findChildViewById(rootView, id);
      if (dateOrder == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_status_name;
      TextView orderStatusName = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusName == null) {
        break missingId;
      }

      id = R.id.product;
      LinearLayout product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityMyOrderViewBinding((LinearLayout) rootView, address, amountTotal, btnCancel,
          btnPay, container, dateOrder, imgBack, name, orderStatusName, product, textTitle);
    }
    // Turns the failed id into a full name such as com.selderex.health:id/order_status_name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
