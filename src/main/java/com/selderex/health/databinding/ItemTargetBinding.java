/*
 * Wraps the item_target layout: a ConstraintLayout root with a divider line and normal, score,
 * sync time, type name and value text views. Callers inflate through either overload or pass an
 * inflated root to bind. bind casts the root first, then checks six children in a fixed order. It
 * returns a fully populated holder, or throws a NullPointerException naming the first id it could
 * not find. The item field and getRoot refer to the same view.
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

public final class ItemTargetBinding implements ViewBinding {

    /**
     * The root itself, exposed under a second name; bind passes the same cast object for this and
     * rootView.
     */
    @NonNull public final ConstraintLayout item;
    /**
     * Plain View type, so any view class carrying the line id is accepted.
     */
    @NonNull public final View line;
    @NonNull public final TextView normal;
    @NonNull public final TextView score;
    @NonNull public final TextView syncTime;
    @NonNull public final TextView typeName;
    @NonNull public final TextView value;

    @NonNull private final ConstraintLayout rootView;

    private ItemTargetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout item,
            @NonNull View line,
            @NonNull TextView normal,
            @NonNull TextView score,
            @NonNull TextView syncTime,
            @NonNull TextView typeName,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.item = item;
        this.line = line;
        this.normal = normal;
        this.score = score;
        this.syncTime = syncTime;
        this.typeName = typeName;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTargetBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTargetBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run as line, normal, score, sync_time, type_name, value. The first null
        // stores its id and breaks out, so later views are never searched.
        missingId:
            {
                // Cast before any lookup, so a root that is not a ConstraintLayout fails with
                // ClassCastException before any missing-view check.
                ConstraintLayout item = (ConstraintLayout) rootView;

                View line = ViewBindings.findChildViewById(rootView, R.id.line);
                if (line == null) {
                    id = R.id.line;
                    break missingId;
                }

                TextView normal = ViewBindings.findChildViewById(rootView, R.id.normal);
                if (normal == null) {
                    id = R.id.normal;
                    break missingId;
                }

                TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
                if (score == null) {
                    id = R.id.score;
                    break missingId;
                }

                TextView syncTime = ViewBindings.findChildViewById(rootView, R.id.sync_time);
                if (syncTime == null) {
                    id = R.id.sync_time;
                    break missingId;
                }

                TextView typeName = ViewBindings.findChildViewById(rootView, R.id.type_name);
                if (typeName == null) {
                    id = R.id.type_name;
                    break missingId;
                }

                TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
                if (value == null) {
                    id = R.id.value;
                    break missingId;
                }

                return new ItemTargetBinding((ConstraintLayout) rootView, item, line, normal, score,
                        syncTime, typeName, value);
            }
        // The message carries the package:type/entry name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
