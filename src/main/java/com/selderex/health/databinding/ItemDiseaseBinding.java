/*
 * Wraps the item_disease layout so callers reach its info container and its name, risk index, risk
 * level and tip text views through fields rather than repeated lookups. Both inflate overloads end
 * in bind. bind looks up each required child under the root and casts the root itself to a
 * LinearLayout. It then builds the holder, or throws with the name of the first id it could not
 * find. The root is stored twice: privately for getRoot, and again as the public itemDisease
 * field.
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

public final class ItemDiseaseBinding implements ViewBinding {

    @NonNull public final LinearLayout info;

    /**
     * Refers to the root view itself, not a child; bind passes the cast root both here and as
     * rootView.
     */
    @NonNull public final LinearLayout itemDisease;
    @NonNull public final TextView name;
    @NonNull public final TextView riskIndex;
    @NonNull public final TextView riskLevel;
    @NonNull public final TextView tip;

    @NonNull private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, after every lookup has produced a non-null view.
     */
    private ItemDiseaseBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout info,
                                LinearLayout itemDisease,
                                TextView name, TextView riskIndex,
            TextView riskLevel,
            TextView tip) {
        this.rootView = rootView;
        this.info = info;
        this.itemDisease = itemDisease;
        this.name = name;
        this.riskIndex = riskIndex;
        this.riskLevel = riskLevel;
        this.tip = tip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiseaseBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while leaving the attach decision to the next step. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_disease, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiseaseBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup stores its id and breaks out of this labeled block to the single
        // throw below, so reaching the return means every lookup succeeded. Lookups run in source
        // order, so if several views are missing, only the first one checked (info before name,
        // and so on) is reported.
        missingId:
            {

                LinearLayout info = ViewBindings.findChildViewById(rootView, R.id.info);
                if (info == null) {
                    id = R.id.info;
                    break missingId;
                }

                // The root is cast, not looked up. A root that is not a LinearLayout fails here
                // with ClassCastException rather than the missing-view error.
                LinearLayout rootView1 =  (LinearLayout)rootView;

                TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name == null) {
                    id = R.id.name;
                    break missingId;
                }

                TextView riskIndex = ViewBindings.findChildViewById(rootView, R.id.risk_index);
                if (riskIndex == null) {
                    id = R.id.risk_index;
                    break missingId;
                }

                TextView riskLevel = ViewBindings.findChildViewById(rootView, R.id.risk_level);
                if (riskLevel == null) {
                    id = R.id.risk_level;
                    break missingId;
                }

                TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
                if (tip == null) {
                    id = R.id.tip;
                    break missingId;
                }

                return new ItemDiseaseBinding((LinearLayout) rootView,info,rootView1, name, riskIndex, riskLevel, tip);
            }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; it throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
