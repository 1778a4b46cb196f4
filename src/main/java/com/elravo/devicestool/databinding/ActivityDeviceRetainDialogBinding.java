/*
 * Binds the views of the device retain dialog layout into typed fields, so callers avoid repeated
 * lookups. Either inflate method creates the layout and passes its root to bind. bind finds each
 * required child by id and builds the binding through the private constructor. The fields are
 * final and set once, so a binding always refers to the views it was built from.
 */
package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elravo.devicestool.R;
import com.obraren.step_obraren.StringDecryptor;

public final class ActivityDeviceRetainDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotoCancel;

  @NonNull
  public final TextView tvGotoUninstall;

  @NonNull
  public final View view;

  private ActivityDeviceRetainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView tvContent, @NonNull TextView tvGotoCancel,
      @NonNull TextView tvGotoUninstall, @NonNull View view) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvContent = tvContent;
    this.tvGotoCancel = tvGotoCancel;
    this.tvGotoUninstall = tvGotoUninstall;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent for layout parameters. The view is
    // added by hand below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_retain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the first view that was
    // missing; the order of the lookups decides which one is reported.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto_cancel;
      TextView tvGotoCancel = rootView.findViewById(id);
      if (tvGotoCancel == null) {
        break missingId;
      }

      id = R.id.tv_goto_uninstall;
      TextView tvGotoUninstall = rootView.findViewById(id);
      if (tvGotoUninstall == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of a different type raises
      // ClassCastException.
      return new ActivityDeviceRetainDialogBinding((ConstraintLayout) rootView, textView, tvContent,
          tvGotoCancel, tvGotoUninstall, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decode("").concat(missingId));
  }
}
