/*
 * Binds the password fragment layout: a LinearLayoutCompat root and the tvForget text view found
 * beneath it. inflate builds the tree from R.layout.fragment_password and always routes through
 * bind, so an instance from either path has tvForget set or is never created.
 */
package com.valmeren.nft_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmeren.nft_login.R;

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvForget;

  /**
   * Stores both references unchecked; bind is what ensures tvForget was found.
   */
  public FragmentPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left detached so bind gets the layout root; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, a failure can only ever report tvForget.
    missingId: {
      id = R.id.tvForget;
      // Searches only below the root; a view with this id but not a TextView throws
      // ClassCastException on assignment.
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      return new FragmentPasswordBinding((LinearLayoutCompat) rootView, tvForget);
    }
    // Resolves the failed id to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
