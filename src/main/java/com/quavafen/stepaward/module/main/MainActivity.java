/*
 * Main screen with a ViewPager of tab pages over a tab bar built from MainTabBean entries. Until
 * consent is stored, a privacy dialog gates startup: accepting stores consent, runs the
 * application's init and starts MainPresenter, and declining finishes the activity. updateTabView,
 * the MainView callback, rebuilds the tabs, the pages and the tab-to-page map together. Tab taps,
 * swipes and back presses all route through those lists and the presenter. The activity listens on
 * EventBus from onCreate to onDestroy for reward events.
 */
package com.quavafen.stepaward.module.main;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepAwardApplication;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.databinding.ViewMainTabSelectedExceedBinding;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityInitializer;
import unnamed.ApplicationInitializer;
import unnamed.MainPresenter;

/**
 * 首页: 首次启动先展示隐私协议, 同意后由 MainPresenter 加载服务端下发的底部页签
 */
public class MainActivity extends AppCompatActivity implements MainView {

    private static final String TAG = "MainActivity";

    private MainPresenter presenter;
    private ViewPager viewPager;
    private LinearLayout tabBar;
    private TextView floatButton;

    /**
     * Cleared and refilled together with pageOfTab and pages in updateTabView; tabs and pageOfTab
     * share indexes, one entry per bean.
     */
    private final List<MainTabBean> tabs = new ArrayList<>();
    /** 每个页签对应的页面下标, 没有页面的页签为 -1 */
    private final List<Integer> pageOfTab = new ArrayList<>();
    /**
     * Fragments from createTabFragments, in order. The adapter reads this list directly, so its
     * size is the page count.
     */
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_view_pager);
        tabBar = findViewById(R.id.main_tab_bar);
        floatButton = findViewById(R.id.main_float_btn);
        EventBus.getDefault().register(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the new page back to the first tab pointing at it. If no tab does, -1
                // clears every highlight and skips the presenter.
                selectTab(pageOfTab.indexOf(position));
            }
        });

        if (StepAwardApplication.isPrivacyAgreed(this)) {
            startPresenter();
        } else {
            new PrivacyAgreementDialog(this).showWithCallbacks(() -> {
                // Order on accept: store consent, run the application's init, then start the
                // presenter.
                StepAwardApplication.setPrivacyAgreed(this);
                Application app = getApplication();
                ((ApplicationInitializer) app).init(app);
                startPresenter();
            }, this::finish);
        }
    }

    /**
     * Runs the application's per-activity initializer, then creates and starts MainPresenter.
     * Until this runs, presenter is null, which the null checks elsewhere handle.
     */
    private void startPresenter() {
        ((ActivityInitializer) getApplication()).initialize(getApplication(), this);
        presenter = new MainPresenter(this, this);
        presenter.start();
    }

    @Override
    public void updateTabView(List<MainTabBean> beans, boolean tabsAvailable) {
        // A null or empty list, or a call before the presenter exists, keeps the current tabs.
        if (beans == null || beans.isEmpty() || presenter == null) {
            return;
        }
        List<BaseFragment> fragments = presenter.createTabFragments(beans);
        tabs.clear();
        pageOfTab.clear();
        pages.clear();
        pages.addAll(fragments);
        tabBar.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            MainTabBean bean = beans.get(i);
            tabs.add(bean);
            pageOfTab.add(presenter.getTabPage(bean));
            ViewMainTabSelectedExceedBinding item = ViewMainTabSelectedExceedBinding.inflate(getLayoutInflater(), tabBar, false);
            item.tabName.setText(bean.getTitle());
            item.viewRedDot.setVisibility(View.GONE);
            final int tabIndex = i;
            item.getRoot().setOnClickListener(v -> onTabClick(tabIndex));
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(item.getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Highlights the tab whose page is 0, the pager's first page. If no tab maps to page 0,
        // the index is -1 and no tab is highlighted.
        selectTab(pageOfTab.indexOf(0));
    }

    private void onTabClick(int tabIndex) {
        MainTabBean bean = tabs.get(tabIndex);
        // The presenter sees the tap first. launchSceneAd runs only if onTabTapped returns false,
        // and if either returns true the pager stays put.
        if (presenter.onTabTapped(this, bean.getType()) || presenter.launchSceneAd(bean, this)) {
            return;
        }
        int page = pageOfTab.get(tabIndex);
        // A -1 tab has no page to show. Moving to a different page fires onPageSelected, which
        // updates the highlight.
        if (page >= 0) {
            viewPager.setCurrentItem(page, false);
        }
    }

    /**
     * tabIndex is a tab position, not a page, and only non-negative values reach
     * onSignTabSelected.
     */
    private void selectTab(int tabIndex) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == tabIndex);
        }
        if (presenter != null && tabIndex >= 0) {
            presenter.onSignTabSelected(tabIndex);
        }
    }

    /** 网页下发的新人奖励: 类型与数据交给 MainPresenter 弹窗 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardEvent(RewardEvent event) {
        // Events that arrive before the presenter exists are dropped.
        if (presenter != null) {
            presenter.showNewUserDialog(this, event.getType(), event.getData());
        }
    }

    @Override
    public void onGuideRewardDialog(GuideRewardInfo guideRewardInfo) {
        LogUtils.logd(TAG, "guide reward: " + guideRewardInfo);
    }

    @Override
    public void initFloatBtn(int times) {
        floatButton.setText(String.valueOf(times));
        floatButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void isShowFloatBtn(boolean show) {
        floatButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void trulyFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The visible page gets the back press first and ends it if it returns true.
        Fragment current = pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem());
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressed()) {
            return;
        }
        // Before the presenter starts, back behaves as default.
        if (presenter == null) {
            super.onBackPressed();
            return;
        }
        presenter.finishMainOrConfirmExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered; the presenter is destroyed only if it was started.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
