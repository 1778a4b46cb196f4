/*
 * Binds a smaller finger toast layout that holds only a click ImageView inside a FrameLayout root.
 * inflate creates the layout and forwards its root to bind, which needs just one child lookup;
 * root and rootView end up as the same object.
 */
package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravo.devicestool.R;
import com.obraren.step_obraren.StringDecryptor;

public final class LayoutFingerToastVBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final FrameLayout root;

  private LayoutFingerToastVBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClick,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerToastVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerToastVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_finger_toast_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerToastVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new LayoutFingerToastVBinding((FrameLayout) rootView, ivClick, root);
    }
    // Reached only when the ImageView lookup failed; the exception message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decode("").concat(missingId));
  }
}
