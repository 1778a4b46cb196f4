/*
 * Wraps the views of the view_main_tab_selected_exceed layout in typed fields so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and callers may also pass an
 * already inflated root straight to bind. bind looks up each child by id in a fixed order and
 * throws on the first one it cannot find, so a binding object only exists when every view is
 * present.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringDecryptor;

import pl.droidsonroids.gif.GifImageView;

public final class ViewMainTabSelectedExceedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView tabIcon;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final View viewRedDot;

  private ViewMainTabSelectedExceedBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView tabIcon, @NonNull TextView tabName, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabName = tabName;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTabSelectedExceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTabSelectedExceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view separately below; when attachToParent is true,
    // parent has to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_main_tab_selected_exceed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTabSelectedExceedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.tab_icon;
      GifImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects a root of that type and throws
      // ClassCastException for any other.
      return new ViewMainTabSelectedExceedBinding((LinearLayout) rootView, tabIcon, tabName,
          viewRedDot);
    }
    // id still holds the last id tried, so the message names the failing view; for example, if
    // tab_icon is found but tab_name is not, the message ends with the resource name of tab_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(
            StringDecryptor.decode("").concat(missingId));
  }
}
