/*
 * Gives typed access to the views of the activity_my_profile layout: nine TextInputEditText
 * fields, an avatar and a back image, a title, a submit button and the LinearLayout root. Callers
 * get an instance from either inflate overload, which inflates the layout and passes its root to
 * bind, or by calling bind on a view that is already inflated. bind looks up thirteen children by
 * id in a fixed order. It either returns a binding with every field set or throws an exception
 * naming the first id it could not find, so no instance holds a null field.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMyProfileBinding implements ViewBinding {
    /**
     * This is the same object as container. It stays private so callers reach it through getRoot,
     * as the ViewBinding interface expects.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText bloodType;

    /**
     * This view is not looked up by id. bind casts the root itself into this field, so it is the
     * layout's root rather than a child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputEditText dbp;

    @NonNull
    public final TextInputEditText height;

    @NonNull
    public final ShapeableImageView imgAvatar;

    @NonNull
    public final ShapeableImageView imgBack;

    @NonNull
    public final TextInputEditText name;

    @NonNull
    public final TextInputEditText sbp;

    @NonNull
    public final Button submit;

    @NonNull
    public final MaterialTextView textTitle;

    @NonNull
    public final TextInputEditText tvGender;

    @NonNull
    public final TextInputEditText userBirthday;

    @NonNull
    public final TextInputEditText userName;

    @NonNull
    public final TextInputEditText weight;

    /**
     * The constructor is private so that instances only come from bind, which has already checked
     * every argument against null.
     */
    private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText bloodType,
            @NonNull LinearLayout container, @NonNull TextInputEditText dbp, @NonNull TextInputEditText height,
            @NonNull ShapeableImageView imgAvatar, @NonNull ShapeableImageView imgBack, @NonNull TextInputEditText name,
            @NonNull TextInputEditText sbp, @NonNull Button submit, @NonNull MaterialTextView textTitle,
            @NonNull TextInputEditText tvGender, @NonNull TextInputEditText userBirthday,
            @NonNull TextInputEditText userName, @NonNull TextInputEditText weight) {
        this.rootView = rootView;
        this.bloodType = bloodType;
        this.container = container;
        this.dbp = dbp;
        this.height = height;
        this.imgAvatar = imgAvatar;
        this.imgBack = imgBack;
        this.name = name;
        this.sbp = sbp;
        this.submit = submit;
        this.textTitle = textTitle;
        this.tvGender = tvGender;
        this.userBirthday = userBirthday;
        this.userName = userName;
        this.weight = weight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while leaving attachToRoot false lets the inflater build the root's
        // layout params from the parent's type. Attaching is left to the step below, so bind
        // always receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
        // When attachToParent is true, parent must be non-null. The one-argument overload always
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.blood_type;
            TextInputEditText bloodType = ViewBindings.findChildViewById(rootView, id);
            if (bloodType == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, for example
            // when bind is given a child view instead of the layout root. Because the cast comes
            // after the blood_type check, a root that is missing blood_type reports the missing id
            // before any cast failure.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.dbp;
            TextInputEditText dbp = ViewBindings.findChildViewById(rootView, id);
            if (dbp == null) {
                break missingId;
            }

            id = R.id.height;
            TextInputEditText height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.name;
            TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.sbp;
            TextInputEditText sbp = ViewBindings.findChildViewById(rootView, id);
            if (sbp == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextInputEditText tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.user_birthday;
            TextInputEditText userBirthday = ViewBindings.findChildViewById(rootView, id);
            if (userBirthday == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.weight;
            TextInputEditText weight = ViewBindings.findChildViewById(rootView, id);
            if (weight == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found their views. The same rootView object
            // fills both the root slot and the container slot.
            return new ActivityMyProfileBinding((LinearLayout) rootView, bloodType, container, dbp, height, imgAvatar,
                    imgBack, name, sbp, submit, textTitle, tvGender, userBirthday, userName, weight);
        }
        // Turns the numeric id of the first missing view into its full resource name, of the form
        // package:id/entry. For example, a layout lacking both dbp and weight yields a name ending
        // in id/dbp, because dbp is checked first and the block is left right away.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither inflate overload has to declare it, and it
        // reaches whoever inflated the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
