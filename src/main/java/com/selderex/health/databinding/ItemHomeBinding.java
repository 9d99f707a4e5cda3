/*
 * Wraps the item_home layout: a ConstraintLayout root holding one required name text view. The
 * inflate overloads delegate to bind, which casts the root and finds name beneath it. If name is
 * absent, bind throws with that id's resource name.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderex.health.R;

public final class ItemHomeBinding implements ViewBinding {

    /**
     * The root view itself, exposed under a second name; bind passes the same cast object here and
     * as rootView.
     */
    @NonNull public final ConstraintLayout item;

    @NonNull public final TextView name;
    @NonNull private final ConstraintLayout rootView;

    private ItemHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout item,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.item = item;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; attaching happens below, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        int id;
        // name is the only lookup, so it is the only id this method can report as missing. The
        // root cast runs first, so a non-ConstraintLayout root throws ClassCastException before
        // name is checked.
        missingId:
            {

                ConstraintLayout item = (ConstraintLayout) rootView;

                TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name == null) {
                    id = R.id.name;
                    break missingId;
                }

                return new ItemHomeBinding((ConstraintLayout) rootView, item, name);
            }
        // Converts the failing id into its package:type/entry form so the exception names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
