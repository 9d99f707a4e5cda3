/*
 * Wraps the item_order layout: a LinearLayout root with total amount, order date, mall name, order
 * status and product count texts, plus a product container. Either inflate overload inflates the
 * layout, optionally attaches it, and passes the root to bind. bind finds the six required
 * children in a fixed order and casts the root. It returns a holder only if all six are present,
 * and otherwise throws with the first missing id. The item field and getRoot share the root.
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

import com.selderex.health.R;

public final class ItemOrderBinding implements ViewBinding {

    @NonNull public final TextView amountTotal;

    @NonNull public final TextView dateOrder;
    /**
     * The root itself, not a child; bind assigns the same cast reference here and to rootView.
     */
    @NonNull public final LinearLayout item;
    @NonNull public final TextView mallName;

    @NonNull public final TextView orderStatusName;

    /**
     * A child container looked up by the product id, distinct from the root; it must be a
     * LinearLayout or the assignment in bind throws ClassCastException.
     */
    @NonNull public final LinearLayout product;
    @NonNull public final TextView productCount;

    @NonNull private final LinearLayout rootView;

    private ItemOrderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView amountTotal,
            @NonNull TextView dateOrder,
            @NonNull LinearLayout item,
            @NonNull TextView mallName,
            @NonNull TextView orderStatusName,
            @NonNull LinearLayout product,
            @NonNull TextView productCount) {
        this.rootView = rootView;
        this.amountTotal = amountTotal;
        this.dateOrder = dateOrder;
        this.item = item;
        this.mallName = mallName;
        this.orderStatusName = orderStatusName;
        this.product = product;
        this.productCount = productCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; when attachToParent is true it must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run amount_total, date_order, mall_name, order_status_name, product,
        // product_count. The first null records its id and skips all later checks.
        missingId:
            {
                TextView amountTotal = ViewBindings.findChildViewById(rootView, R.id.amount_total);
                if (amountTotal == null) {
                    id = R.id.amount_total;
                    break missingId;
                }

                TextView dateOrder = ViewBindings.findChildViewById(rootView, R.id.date_order);
                if (dateOrder == null) {
                    id = R.id.date_order;
                    break missingId;
                }

                // Cast after the first two lookups, so missing amount_total or date_order views
                // are reported before a non-LinearLayout root raises ClassCastException.
                LinearLayout item = (LinearLayout) rootView;

                TextView mallName = ViewBindings.findChildViewById(rootView, R.id.mall_name);
                if (mallName == null) {
                    id = R.id.mall_name;
                    break missingId;
                }

                TextView orderStatusName = ViewBindings.findChildViewById(rootView, R.id.order_status_name);
                if (orderStatusName == null) {
                    id = R.id.order_status_name;
                    break missingId;
                }

                // Unlike item, this is a real child lookup, so the root's own id is not what is
                // matched here.
                LinearLayout product = ViewBindings.findChildViewById(rootView, R.id.product);
                if (product == null) {
                    id = R.id.product;
                    break missingId;
                }

                TextView productCount = ViewBindings.findChildViewById(rootView, R.id.product_count);
                if (productCount == null) {
                    id = R.id.product_count;
                    break missingId;
                }

                return new ItemOrderBinding((LinearLayout) rootView, amountTotal, dateOrder, item, mallName,
                        orderStatusName, product, productCount);
            }
        // Turns the recorded id into its package:type/entry name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
