package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.view.CommonDialog;

/**
 * 说明框：标题与内容，点按钮关闭 (the app's common dialog without a button listener)
 */
public class TipsDialog {

    public static class Builder extends CommonDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
