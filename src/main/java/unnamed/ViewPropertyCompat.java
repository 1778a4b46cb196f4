/*
 * Exposes one static getter and setter per view transform property: position, translation, scale,
 * rotation, pivot, alpha and scroll. Each method routes on ViewTransformAnimation.PRE_HONEYCOMB,
 * which is read on every call. When the flag is true, the value goes to the per-view object
 * returned by ViewTransformAnimation.getInstance. When it is false, the value goes straight to the
 * View's own methods through the nested LegacyViewProps. Callers need no version checks of their
 * own. Plain rotation maps to the Z-axis methods on the ViewTransformAnimation path.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyCompat {
  /**
   * Each method forwards its argument unchanged to the View method of the same name; they are used
   * only when PRE_HONEYCOMB is false.
   */
  private static final class LegacyViewProps {
    static void setScaleX(View view, float value) {
      view.setScaleX(value);
    }

    static float getX(View view) {
      return view.getX();
    }

    static float getPivotY(View view) {
      return view.getPivotY();
    }

    static float getRotationX(View view) {
      return view.getRotationX();
    }

    /**
     * View.getScrollY returns an int, which is widened to float here to match the other getters.
     */
    static float getScrollY(View view) {
      return view.getScrollY();
    }

    static float getY(View view) {
      return view.getY();
    }

    static void setRotationX(View view, float rotationX) {
      view.setRotationX(rotationX);
    }

    static void setRotation(View view, float rotation) {
      view.setRotation(rotation);
    }

    static float getScaleX(View view) {
      return view.getScaleX();
    }

    static void setPivotX(View view, float pivotX) {
      view.setPivotX(pivotX);
    }

    /**
     * Takes an int like View.setScrollY; a fractional offset must be rounded by the caller.
     */
    static void setScrollY(View view, int scrollY) {
      view.setScrollY(scrollY);
    }

    static float getRotation(View view) {
      return view.getRotation();
    }

    static void setScaleY(View view, float scaleY) {
      view.setScaleY(scaleY);
    }

    /**
     * Like getScrollY, widens the View's int scroll offset to float.
     */
    static float getScrollX(View view) {
      return view.getScrollX();
    }

    static float getAlpha(View view) {
      return view.getAlpha();
    }

    static void setPivotY(View view, float pivotY) {
      view.setPivotY(pivotY);
    }

    static float getRotationY(View view) {
      return view.getRotationY();
    }

    static void setTranslationY(View view, float translationY) {
      view.setTranslationY(translationY);
    }

    static void setY(View view, float y) {
      view.setY(y);
    }

    static void setRotationY(View view, float rotationY) {
      view.setRotationY(rotationY);
    }

    static void setX(View view, float x) {
      view.setX(x);
    }

    static void setScrollX(View view, int scrollX) {
      view.setScrollX(scrollX);
    }

    static float getTranslationY(View view) {
      return view.getTranslationY();
    }

    static float getTranslationX(View view) {
      return view.getTranslationX();
    }

    static void setTranslationX(View view, float translationX) {
      view.setTranslationX(translationX);
    }

    static void setAlpha(View view, float alpha) {
      view.setAlpha(alpha);
    }

    static float getScaleY(View view) {
      return view.getScaleY();
    }

    static float getPivotX(View view) {
      return view.getPivotX();
    }
  }

  /**
   * On the flagged path the scale goes to the ViewTransformAnimation for this view, not to the
   * View itself.
   */
  public static void setScaleX(View who, float scaleX) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setScaleX(scaleX);
    } else {
      LegacyViewProps.setScaleX(who, scaleX);
    }
  }

  /**
   * On the View path this is left plus translationX; reads come from the same place the setters
   * write, so a value set through this class reads back through it on either path.
   */
  public static float getX(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getX() : LegacyViewProps.getX(who);
  }

  public static float getPivotY(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getPivotY() : LegacyViewProps.getPivotY(who);
  }

  public static float getRotationX(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getRotationX() : LegacyViewProps.getRotationX(who);
  }

  /**
   * Returns float on both paths; on the View path the int scroll offset is widened.
   */
  public static float getScrollY(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getScrollY() : LegacyViewProps.getScrollY(who);
  }

  public static float getY(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getY() : LegacyViewProps.getY(who);
  }

  public static void setRotationX(View who, float rotationX) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setRotationX(rotationX);
    } else {
      LegacyViewProps.setRotationX(who, rotationX);
    }
  }

  /**
   * The ViewTransformAnimation path stores plain rotation as setRotationZ, separate from the X and
   * Y axis setters below.
   */
  public static void setRotation(View who, float rotation) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setRotationZ(rotation);
    } else {
      LegacyViewProps.setRotation(who, rotation);
    }
  }

  public static float getScaleX(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getScaleX() : LegacyViewProps.getScaleX(who);
  }

  /**
   * Pivot coordinates are in the view's own pixels and are the centre for later rotation and
   * scaling.
   */
  public static void setPivotX(View who, float pivotX) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setPivotX(pivotX);
    } else {
      LegacyViewProps.setPivotX(who, pivotX);
    }
  }

  /**
   * Scroll setters take int on both paths.
   */
  public static void setScrollY(View who, int scrollY) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setScrollY(scrollY);
    } else {
      LegacyViewProps.setScrollY(who, scrollY);
    }
  }

  /**
   * Reads getRotationZ to match what setRotation wrote on the flagged path.
   */
  public static float getRotation(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getRotationZ() : LegacyViewProps.getRotation(who);
  }

  public static void setScaleY(View who, float scaleY) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setScaleY(scaleY);
    } else {
      LegacyViewProps.setScaleY(who, scaleY);
    }
  }

  public static float getScrollX(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getScrollX() : LegacyViewProps.getScrollX(who);
  }

  public static float getAlpha(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getAlpha() : LegacyViewProps.getAlpha(who);
  }

  public static void setPivotY(View who, float pivotY) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setPivotY(pivotY);
    } else {
      LegacyViewProps.setPivotY(who, pivotY);
    }
  }

  public static float getRotationY(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getRotationY() : LegacyViewProps.getRotationY(who);
  }

  public static void setTranslationY(View who, float translationY) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setTranslationY(translationY);
    } else {
      LegacyViewProps.setTranslationY(who, translationY);
    }
  }

  /**
   * On the View path, View.setY sets translationY so that top plus translation equals y. Example:
   * with top 100, setY(150) gives translationY 50.
   */
  public static void setY(View who, float y) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setY(y);
    } else {
      LegacyViewProps.setY(who, y);
    }
  }

  public static void setRotationY(View who, float rotationY) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setRotationY(rotationY);
    } else {
      LegacyViewProps.setRotationY(who, rotationY);
    }
  }

  /**
   * On the View path, View.setX adjusts translationX the same way. Example: with left 20, setX(50)
   * gives translationX 30.
   */
  public static void setX(View who, float x) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setX(x);
    } else {
      LegacyViewProps.setX(who, x);
    }
  }

  public static void setScrollX(View who, int scrollX) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setScrollX(scrollX);
    } else {
      LegacyViewProps.setScrollX(who, scrollX);
    }
  }

  public static float getTranslationY(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getTranslationY() : LegacyViewProps.getTranslationY(who);
  }

  public static float getTranslationX(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getTranslationX() : LegacyViewProps.getTranslationX(who);
  }

  /**
   * Translation is an offset from the laid-out position, unlike setX, which takes an absolute
   * position.
   */
  public static void setTranslationX(View who, float translationX) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setTranslationX(translationX);
    } else {
      LegacyViewProps.setTranslationX(who, translationX);
    }
  }

  /**
   * On the View path, alpha 0 is fully transparent and 1 is opaque.
   */
  public static void setAlpha(View who, float alpha) {
    if (ViewTransformAnimation.PRE_HONEYCOMB) {
      ViewTransformAnimation.getInstance(who).setAlpha(alpha);
    } else {
      LegacyViewProps.setAlpha(who, alpha);
    }
  }

  public static float getScaleY(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getScaleY() : LegacyViewProps.getScaleY(who);
  }

  public static float getPivotX(View who) {
    return ViewTransformAnimation.PRE_HONEYCOMB ? ViewTransformAnimation.getInstance(who).getPivotX() : LegacyViewProps.getPivotX(who);
  }

  /**
   * Private constructor: the class has only static members and is never instantiated.
   */
  private ViewPropertyCompat() {
  }
}
