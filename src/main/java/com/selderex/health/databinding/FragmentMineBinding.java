/*
 * Wraps the view tree of R.layout.fragment_mine so callers reach its avatar image and text views
 * through typed fields. inflate builds the layout and hands its root to bind; bind can also wrap a
 * view the caller already has. bind checks each required id in field order and throws a
 * NullPointerException naming the first one it cannot find. Because of that check, a returned
 * binding never has a null field.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The AppCompatTextView and MaterialTextView fields differ in type: MaterialTextView extends
   * AppCompatTextView, so a layout that made balance a MaterialTextView would still bind, while
   * making textName a plain AppCompatTextView would fail with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView balance;

  /**
   * imgAvatar is the only non-text view here and must be a ShapeableImageView or subclass in the
   * layout.
   */
  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final AppCompatTextView member;

  @NonNull
  public final AppCompatTextView order;

  @NonNull
  public final AppCompatTextView profile;

  @NonNull
  public final AppCompatTextView setting;

  @NonNull
  public final AppCompatTextView target;

  @NonNull
  public final MaterialTextView textBalance;

  @NonNull
  public final MaterialTextView textDes;

  @NonNull
  public final MaterialTextView textName;

  @NonNull
  public final AppCompatTextView tongue;

  /**
   * Argument order must line up with the call in bind; most parameters are text view types, so a
   * swapped pair would compile and bind the wrong views.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView address,
      @NonNull AppCompatTextView balance, @NonNull ShapeableImageView imgAvatar,
      @NonNull AppCompatTextView member, @NonNull AppCompatTextView order,
      @NonNull AppCompatTextView profile, @NonNull AppCompatTextView setting,
      @NonNull AppCompatTextView target, @NonNull MaterialTextView textBalance,
      @NonNull MaterialTextView textDes, @NonNull MaterialTextView textName,
      @NonNull AppCompatTextView tongue) {
    this.rootView = rootView;
    this.address = address;
    this.balance = balance;
    this.imgAvatar = imgAvatar;
    this.member = member;
    this.order = order;
    this.profile = profile;
    this.setting = setting;
    this.target = target;
    this.textBalance = textBalance;
    this.textDes = textDes;
    this.textName = textName;
    this.tongue = tongue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout root; the parent, which must be
    // non-null when attachToParent is true, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below, carrying the id of the failed lookup.
    missingId: {
      id = R.id.address;
      // findChildViewById searches beneath rootView and returns null for an absent id, which
      // triggers the break.
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.member;
      AppCompatTextView member = ViewBindings.findChildViewById(rootView, id);
      if (member == null) {
        break missingId;
      }

      id = R.id.order;
      AppCompatTextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.profile;
      AppCompatTextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.setting;
      AppCompatTextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.target;
      AppCompatTextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.textBalance;
      MaterialTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textDes;
      MaterialTextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.textName;
      MaterialTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tongue;
      AppCompatTextView tongue = ViewBindings.findChildViewById(rootView, id);
      if (tongue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and runs only after all lookups
      // succeed.
      return new FragmentMineBinding((RelativeLayout) rootView, address, balance, imgAvatar, member,
          order, profile, setting, target, textBalance, textDes, textName, tongue);
    }
    // getResourceName gives the full id name, so if textName were the first one missing the
    // message would end in id/textName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
