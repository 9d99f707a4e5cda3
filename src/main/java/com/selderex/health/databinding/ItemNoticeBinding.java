/*
 * Wraps the item_notice layout, exposing the creation date, name, status name and type name texts,
 * a divider line, and the ConstraintLayout root. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and pass it to bind. bind looks up each required child in a
 * fixed order and casts the root in between. It either returns a holder with every field set or
 * throws, naming the first missing id. The item field and getRoot return the same view.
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

public final class ItemNoticeBinding implements ViewBinding {

    @NonNull public final TextView createDate;

    @NonNull public final ConstraintLayout item;
    /**
     * Declared as plain View, so the line id may sit on any view class without a cast failure.
     */
    @NonNull public final View line;
    @NonNull public final TextView name;
    @NonNull public final TextView statusName;
    @NonNull public final TextView typeName;

    @NonNull private final ConstraintLayout rootView;

    private ItemNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView createDate,
            @NonNull ConstraintLayout item,
            @NonNull View line,
            @NonNull TextView name,
            @NonNull TextView statusName,
            @NonNull TextView typeName) {
        this.rootView = rootView;
        this.createDate = createDate;
        this.item = item;
        this.line = line;
        this.name = name;
        this.statusName = statusName;
        this.typeName = typeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields parent-appropriate layout params without
        // attaching. A true attachToParent then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Order is create_date, line, name, status_name, type_name; the first null wins, and later
        // views are not searched.
        missingId:
            {
                TextView createDate = ViewBindings.findChildViewById(rootView, R.id.create_date);
                if (createDate == null) {
                    id = R.id.create_date;
                    break missingId;
                }

                // The cast follows the create_date lookup, so a missing create_date is reported
                // before a wrong root type appears as ClassCastException.
                ConstraintLayout item = (ConstraintLayout) rootView;

                View line = ViewBindings.findChildViewById(rootView, R.id.line);
                if (line == null) {
                    id = R.id.line;
                    break missingId;
                }

                TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name == null) {
                    id = R.id.name;
                    break missingId;
                }

                TextView statusName = ViewBindings.findChildViewById(rootView, R.id.status_name);
                if (statusName == null) {
                    id = R.id.status_name;
                    break missingId;
                }

                TextView typeName = ViewBindings.findChildViewById(rootView, R.id.type_name);
                if (typeName == null) {
                    id = R.id.type_name;
                    break missingId;
                }

                return new ItemNoticeBinding((ConstraintLayout) rootView, createDate, item, line, name,
                        statusName, typeName);
            }
        // The recorded id becomes a package:type/entry name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
