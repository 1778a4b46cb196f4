package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 说明框：标题与内容，点按钮关闭
 */
public class TipsDialog extends Dialog {

    private TipsDialog(Context context) {
        super(context, R.style.common_dialog_with_dim);
        setContentView(R.layout.dialog_tips);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public TipsDialog create() {
            TipsDialog dialog = new TipsDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
            return dialog;
        }
    }
}
