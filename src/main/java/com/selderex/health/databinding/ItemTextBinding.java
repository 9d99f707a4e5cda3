/*
 * Wraps the item_text layout, whose root is itself a TextView, so the public text field and
 * getRoot return the same view. bind does no child lookup. It only rejects a null root and casts
 * it.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selderex.health.R;

import java.util.Objects;

public final class ItemTextBinding implements ViewBinding {
    @NonNull private final TextView rootView;

    @NonNull public final TextView text;

    private ItemTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params; attaching below requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException whose message is rootView, before the cast below
        // is reached.
        Objects.requireNonNull(rootView, "rootView");

        // The same view fills both fields. A root that is not a TextView throws ClassCastException
        // here.
        return new ItemTextBinding((TextView) rootView, (TextView) rootView);
    }
}
