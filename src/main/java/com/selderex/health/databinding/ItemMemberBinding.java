/*
 * Wraps the item_member layout, giving fields for its delete and edit texts, divider line, name
 * and phone texts, and the ConstraintLayout root. Callers inflate through either overload or pass
 * an already inflated root to bind. bind checks the five children in a fixed order, casts the
 * root, and returns a holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first id not found. getRoot and the item field return the same view.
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

public final class ItemMemberBinding implements ViewBinding {

    @NonNull public final TextView delete;

    @NonNull public final TextView edit;

    @NonNull public final ConstraintLayout item;
    /**
     * Typed as plain View, so whatever view class carries the line id is accepted without a cast
     * failure.
     */
    @NonNull public final View line;
    @NonNull public final TextView name;
    @NonNull public final TextView phone;

    @NonNull private final ConstraintLayout rootView;

    private ItemMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView delete,
            @NonNull TextView edit,
            @NonNull ConstraintLayout item,
            @NonNull View line,
            @NonNull TextView name,
            @NonNull TextView phone) {
        this.rootView = rootView;
        this.delete = delete;
        this.edit = edit;
        this.item = item;
        this.line = line;
        this.name = name;
        this.phone = phone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params only; when attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.item_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run delete, edit, line, name, phone; a null at any step records that id and
        // skips the rest, so only one missing view is ever named.
        missingId:
            {
                TextView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
                if (delete == null) {
                    id = R.id.delete;
                    break missingId;
                }

                TextView edit = ViewBindings.findChildViewById(rootView, R.id.edit);
                if (edit == null) {
                    id = R.id.edit;
                    break missingId;
                }

                // The cast comes after the delete and edit lookups, so those ids are reported
                // before a non-ConstraintLayout root raises ClassCastException.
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

                TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
                if (phone == null) {
                    id = R.id.phone;
                    break missingId;
                }

                return new ItemMemberBinding((ConstraintLayout) rootView, delete, edit, item, line, name,
                        phone);
            }
        // Resolves the recorded id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
