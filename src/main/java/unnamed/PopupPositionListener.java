/*
 * Hooks that a BasePopupWindow subclass can implement to compute its anchor point, react to anchor
 * changes, step in when the popup is shown and adjust offsets; the first two methods are
 * deprecated.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupPositionListener<P extends BasePopupWindow> {

    @Deprecated
    Point getAnchorPoint(P popup, View anchorView, int anchorGravity, int positionMode);

    @Deprecated
    void updatePosition(P popup, View displayer, Point targetRect, int anchorGravity, int positionMode);

    boolean onAnchorChanged(P popup, View anchorView, int anchorGravity, int positionMode);

    boolean onPopupShow(P popup, PopupWindow popupWindow, View anchorView, int anchorGravity, int x, int y);

    int getOffset(int oldPopupSize, boolean isNewAnchorPos, int oldAnchorValue);
}
