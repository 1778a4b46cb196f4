/*
 * Binds the finger toast layout: an ImageView, a Lottie animation view and the FrameLayout root.
 * The inflate methods inflate the layout resource and hand its root to bind. bind checks the two
 * child ids in order and either builds the binding or throws NullPointerException naming the first
 * missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elravo.devicestool.R;
import com.obraren.step_obraren.StringDecryptor;

public final class LayoutFingerToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LottieAnimationView wallpaperLayoutGesture;

  private LayoutFingerToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClick,
      @NonNull FrameLayout root, @NonNull LottieAnimationView wallpaperLayoutGesture) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.root = root;
    this.wallpaperLayoutGesture = wallpaperLayoutGesture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand.
    View root = inflater.inflate(R.layout.layout_finger_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      // The root field is the root view itself, not a looked-up child, so it needs no null check.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.wallpaper_layout_gesture;
      LottieAnimationView wallpaperLayoutGesture = rootView.findViewById(id);
      if (wallpaperLayoutGesture == null) {
        break missingId;
      }

      return new LayoutFingerToastBinding((FrameLayout) rootView, ivClick, root,
          wallpaperLayoutGesture);
    }
    // Here id is whichever lookup failed, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decode("").concat(missingId));
  }
}
