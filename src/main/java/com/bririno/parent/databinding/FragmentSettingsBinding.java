/*
 * Binds the settings layout, which has a LinearLayout root, to typed references. The profile
 * header, toolbar and version text are stored as plain views. The ten rows all reuse one row
 * layout, so each is stored as a nested ItemSettingRowBinding rather than as a raw view. inflate
 * creates the view tree and hands it to bind, which looks up every id in a fixed order, wraps each
 * row view in its own binding, and builds the object only when all lookups succeed. Any absent
 * view stops the process with an exception naming its resource id, so a caller never holds a
 * partly filled binding.
 */
package com.bririno.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bririno.parent.R;
import com.bririno.parent.ui.common.MonogramView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonogramView avatar;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView googleBadge;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView prototypeCard;

  @NonNull
  public final TextView prototypeHeader;

  /**
   * Holds the binding built from the row's view, not the view itself; the other nine row fields
   * follow the same pattern.
   */
  @NonNull
  public final ItemSettingRowBinding rowDeleteAccount;

  @NonNull
  public final ItemSettingRowBinding rowDemoData;

  @NonNull
  public final ItemSettingRowBinding rowDemoSubscription;

  @NonNull
  public final ItemSettingRowBinding rowDevices;

  @NonNull
  public final ItemSettingRowBinding rowLanguage;

  @NonNull
  public final ItemSettingRowBinding rowLogout;

  @NonNull
  public final ItemSettingRowBinding rowPrivacy;

  @NonNull
  public final ItemSettingRowBinding rowSubscription;

  @NonNull
  public final ItemSettingRowBinding rowTheme;

  @NonNull
  public final ItemSettingRowBinding rowTransparency;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView version;

  /**
   * Private; only bind calls it, after every reference has been resolved.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MonogramView avatar,
      @NonNull TextView email, @NonNull TextView googleBadge, @NonNull TextView name,
      @NonNull MaterialCardView prototypeCard, @NonNull TextView prototypeHeader,
      @NonNull ItemSettingRowBinding rowDeleteAccount, @NonNull ItemSettingRowBinding rowDemoData,
      @NonNull ItemSettingRowBinding rowDemoSubscription,
      @NonNull ItemSettingRowBinding rowDevices, @NonNull ItemSettingRowBinding rowLanguage,
      @NonNull ItemSettingRowBinding rowLogout, @NonNull ItemSettingRowBinding rowPrivacy,
      @NonNull ItemSettingRowBinding rowSubscription, @NonNull ItemSettingRowBinding rowTheme,
      @NonNull ItemSettingRowBinding rowTransparency, @NonNull MaterialToolbar toolbar,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.email = email;
    this.googleBadge = googleBadge;
    this.name = name;
    this.prototypeCard = prototypeCard;
    this.prototypeHeader = prototypeHeader;
    this.rowDeleteAccount = rowDeleteAccount;
    this.rowDemoData = rowDemoData;
    this.rowDemoSubscription = rowDemoSubscription;
    this.rowDevices = rowDevices;
    this.rowLanguage = rowLanguage;
    this.rowLogout = rowLogout;
    this.rowPrivacy = rowPrivacy;
    this.rowSubscription = rowSubscription;
    this.rowTheme = rowTheme;
    this.rowTransparency = rowTransparency;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because LayoutInflater returns the parent when
    // attachToRoot is true and bind needs the layout's own root. A non-null parent still supplies
    // layout params. Callers passing attachToParent as true must also pass a parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the throw below can name whichever lookup failed.
    int id;
    // Breaking out of this block skips the return and falls through to the exception.
    missingId: {
      id = R.id.avatar;
      MonogramView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.googleBadge;
      TextView googleBadge = ViewBindings.findChildViewById(rootView, id);
      if (googleBadge == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prototypeCard;
      MaterialCardView prototypeCard = ViewBindings.findChildViewById(rootView, id);
      if (prototypeCard == null) {
        break missingId;
      }

      id = R.id.prototypeHeader;
      TextView prototypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (prototypeHeader == null) {
        break missingId;
      }

      id = R.id.rowDeleteAccount;
      // Looked up as a plain View because only the row's binding needs its concrete type.
      View rowDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      // Declared before the null check but assigned after it, so bind is only handed a view that
      // exists.
      ItemSettingRowBinding binding_rowDeleteAccount;
      if (rowDeleteAccount == null) {
        break missingId;
      }
      // Anything ItemSettingRowBinding.bind throws for the row's inner views propagates from here.
      // This method's own message covers only the ids searched in this layout.
      binding_rowDeleteAccount = ItemSettingRowBinding.bind(rowDeleteAccount);

      id = R.id.rowDemoData;
      View rowDemoData = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowDemoData;
      if (rowDemoData == null) {
        break missingId;
      }
      binding_rowDemoData = ItemSettingRowBinding.bind(rowDemoData);

      id = R.id.rowDemoSubscription;
      View rowDemoSubscription = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowDemoSubscription;
      if (rowDemoSubscription == null) {
        break missingId;
      }
      binding_rowDemoSubscription = ItemSettingRowBinding.bind(rowDemoSubscription);

      id = R.id.rowDevices;
      View rowDevices = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowDevices;
      if (rowDevices == null) {
        break missingId;
      }
      binding_rowDevices = ItemSettingRowBinding.bind(rowDevices);

      id = R.id.rowLanguage;
      View rowLanguage = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowLanguage;
      if (rowLanguage == null) {
        break missingId;
      }
      binding_rowLanguage = ItemSettingRowBinding.bind(rowLanguage);

      id = R.id.rowLogout;
      View rowLogout = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowLogout;
      if (rowLogout == null) {
        break missingId;
      }
      binding_rowLogout = ItemSettingRowBinding.bind(rowLogout);

      id = R.id.rowPrivacy;
      View rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowPrivacy;
      if (rowPrivacy == null) {
        break missingId;
      }
      binding_rowPrivacy = ItemSettingRowBinding.bind(rowPrivacy);

      id = R.id.rowSubscription;
      View rowSubscription = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowSubscription;
      if (rowSubscription == null) {
        break missingId;
      }
      binding_rowSubscription = ItemSettingRowBinding.bind(rowSubscription);

      id = R.id.rowTheme;
      View rowTheme = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowTheme;
      if (rowTheme == null) {
        break missingId;
      }
      binding_rowTheme = ItemSettingRowBinding.bind(rowTheme);

      id = R.id.rowTransparency;
      View rowTransparency = ViewBindings.findChildViewById(rootView, id);
      ItemSettingRowBinding binding_rowTransparency;
      if (rowTransparency == null) {
        break missingId;
      }
      binding_rowTransparency = ItemSettingRowBinding.bind(rowTransparency);

      // The toolbar is looked up after all the rows. When several views are absent, the message
      // names the first in this order; for example, a missing rowTheme is reported before a
      // missing toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is called on a different
      // view type, and it runs only after all lookups have succeeded.
      return new FragmentSettingsBinding((LinearLayout) rootView, avatar, email, googleBadge, name,
          prototypeCard, prototypeHeader, binding_rowDeleteAccount, binding_rowDemoData,
          binding_rowDemoSubscription, binding_rowDevices, binding_rowLanguage, binding_rowLogout,
          binding_rowPrivacy, binding_rowSubscription, binding_rowTheme, binding_rowTransparency,
          toolbar, version);
    }
    // getResourceName gives the fully qualified name, ending for instance in id/version, so the
    // message identifies the view without the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
