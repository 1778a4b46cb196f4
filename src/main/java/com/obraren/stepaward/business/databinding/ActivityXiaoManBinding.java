/*
 * View binding for the activity_xiao_man layout. It inflates the layout, looks up the back button,
 * content frame and title text by id, and holds them with the ConstraintLayout root. Both inflate
 * overloads end in bind, the only place an instance is created.
 */
package com.obraren.stepaward.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.stepaward.business.R;

public final class ActivityXiaoManBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView titleText;

  private ActivityXiaoManBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull FrameLayout layoutContent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.layoutContent = layoutContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiaoManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiaoManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand, so bind always receives the
    // layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_xiao_man, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiaoManBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityXiaoManBinding((ConstraintLayout) rootView, backButton, layoutContent,
          titleText);
    }
    // getResourceName returns the full name in package:type/entry form, which is appended to the
    // exception message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decode("").concat(missingId));
  }
}
