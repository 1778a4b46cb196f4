// Stand-in for the novel-reading content SDK iwangzha.com.novel (not served): nothing to set up here; the reading page
// is a plain page saying that it is not available here.
package iwangzha.com.novel.manager;

import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class NovelSdk {

    public static void init(Application application, String appKey, String secretKey) {
    }

    public static void setDebug(boolean debug) {
    }

    public static Fragment getNovelFragment(String userId) {
        return new NovelFragment();
    }

    public static class NovelFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("暂不可用");
            return text;
        }
    }
}
