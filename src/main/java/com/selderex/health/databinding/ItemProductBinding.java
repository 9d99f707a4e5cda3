/*
 * Wraps the item_product layout: a LinearLayout root containing an image, a ConstraintLayout info
 * block, and name, unit price and quantity texts. The inflate overloads inflate the layout and
 * call bind, which finds all five children before touching the root's type. Every field here is a
 * child; the root is reachable only through getRoot. A missing child makes bind throw with that
 * child's resource name.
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
import com.selderex.health.R;

public final class ItemProductBinding implements ViewBinding {

    @NonNull public final ShapeableImageView img;

    /**
     * A child container found by the info id, not the root; it must be a ConstraintLayout even
     * though the root is a LinearLayout.
     */
    @NonNull public final ConstraintLayout info;

    @NonNull public final TextView name;
    @NonNull public final TextView priceUnit;

    @NonNull public final TextView productUomQty;

    @NonNull private final LinearLayout rootView;

    private ItemProductBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView img,
            @NonNull ConstraintLayout info,
            @NonNull TextView name,
            @NonNull TextView priceUnit,
            @NonNull TextView productUomQty) {
        this.rootView = rootView;
        this.img = img;
        this.info = info;
        this.name = name;
        this.priceUnit = priceUnit;
        this.productUomQty = productUomQty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching. If attachToParent is true,
        // parent has to be non-null for addView.
        View root = inflater.inflate(R.layout.item_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        int id;
        // Order is img, info, name, price_unit, product_uom_qty; only the first id found missing
        // is reported.
        missingId:
            {
                // A view with the img id that is not a ShapeableImageView fails at this assignment
                // with ClassCastException, since the generic lookup casts to the declared type.
                ShapeableImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
                if (img == null) {
                    id = R.id.img;
                    break missingId;
                }

                ConstraintLayout info = ViewBindings.findChildViewById(rootView, R.id.info);
                if (info == null) {
                    id = R.id.info;
                    break missingId;
                }

                TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name == null) {
                    id = R.id.name;
                    break missingId;
                }

                TextView priceUnit = ViewBindings.findChildViewById(rootView, R.id.price_unit);
                if (priceUnit == null) {
                    id = R.id.price_unit;
                    break missingId;
                }

                TextView productUomQty = ViewBindings.findChildViewById(rootView, R.id.product_uom_qty);
                if (productUomQty == null) {
                    id = R.id.product_uom_qty;
                    break missingId;
                }

                // The root is cast only here, after all lookups succeed, so a non-LinearLayout
                // root shows up as ClassCastException at this line.
                return new ItemProductBinding((LinearLayout) rootView, img, info, name, priceUnit,
                        productUomQty);
            }
        // Resolves the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
