/*
 * Coordinates the main tabbed screen for a MainView. start() fires independent asynchronous
 * requests for the tab list, ad count, popup settings, ad flags, guide reward and float button,
 * and each result is handed back to the view. Tab lists that load successfully are cached as JSON
 * in UserPrefs; when the network fails, the cache is read instead, and the result is posted to the
 * main thread through WorkerThreads. createTabFragments turns the sorted tab beans into pages,
 * records where the sign, step and mine tabs sit, and fills pagedTabs so getTabPage can map a bean
 * to its page. destroy() clears the view and context and sets destroyed, which the view-updating
 * paths check, or test for a null view, before touching it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowAb;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.AdUtils;
import com.quavafen.stepaward.business.utils.ConnectionUtils;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.newUser.NewUserGiftDialog;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.gdtcore.apk.ApkTypeCallback;
import com.xm.ark.gdtcore.apk.ApkTypeChecker;
import com.xm.ark.gdtcore.apk.GdtApkType;
import com.xm.ark.support.functions.wheel.WheelActivity1;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MainPresenter implements Lifecycle {
    /** 是否快手媒体 */
    private boolean kuaishouMedia = true;

    /**
     * List position of the last mine-style tab that createTabFragments saw (ids 3, 8 or 20); -1
     * until such a tab has been built.
     */
    private int mineTabIndex = -1;

    @Nullable
    private Context context;

    /**
     * Set only by destroy(). Posted main-thread work checks it because it can run after the screen
     * has gone.
     */
    private boolean destroyed;

    /**
     * Built from the application context in the constructor. Holds the cached tab JSON, the day
     * stamp, the allowed flag and the popup settings.
     */
    private final UserPrefs preferences;

    @Nullable
    private MainView view;

    /**
     * True only when the last tab list applied, from the network or the cache, had at least one
     * entry. It is passed to the view together with that list.
     */
    private boolean tabsAvailable;

    /**
     * Position in the sorted input list of the FuLi-style tab (id 0 or 31). This can differ from
     * its page position when an earlier entry produced no page.
     */
    private int signTabIndex = -1;

    /**
     * Position in the sorted list of the step tab (id 7). It is -1 until one is built.
     */
    private int stepTabIndex = -1;

    /**
     * Makes start() a one-shot. It is volatile so a start flag written on one thread is seen by
     * the others.
     */
    private volatile boolean started;

    /** 有页面的页签, 按 createTabFragments 返回的页面顺序 */
    private final List<MainTabBean> pagedTabs = new ArrayList<>();

    /**
     * Tab types 5 and 6 count as empty tabs. Type 6 is also the one onTabTapped intercepts.
     */
    public boolean isEmptyTabType(int type) {
        return type == 5 || type == 6;
    }

    /**
     * Returns false on the first call of a day and stores today's stamp, so every later call that
     * day returns true. finishMainOrConfirmExit uses this to decide between finishing at once and
     * going through the apk-type check.
     */
    public boolean consumeLaunchFlag() {
        boolean savedToday = this.preferences.isSavedDayToday();
        if (savedToday) {
            return true;
        } else {
            this.preferences.saveLastDay();
            return false;
        }
    }

    /**
     * A type-6 tap opens the wheel activity and returns true so the caller does not switch pages.
     * Every other type returns false.
     */
    public boolean onTabTapped(Context context, int type) {
        if (type == 6) {
            launchWheel(context);
            return true;
        }
        return false;
    }

    private void launchWheel(@Nullable Context context) {
        // Lets a tap that arrives without a context do nothing instead of failing in
        // startActivity.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, WheelActivity1.class));
    }

    private void loadCachedTabsAsync() {
        WorkerThreads.runOnWorker(this::loadTabsFromCache);
    }

    /**
     * Fallback path that runs on a worker thread. An empty cache leaves the tabs untouched, and
     * malformed JSON is caught and only logged, so a bad cache never breaks the screen.
     */
    private void loadTabsFromCache() {
        UserPrefs prefs = this.preferences;
        if (prefs == null) {
            return;
        } else {
            String json = prefs.getValue();
            if (TextUtils.isEmpty(json)) {
                return;
            } else {
                try {
                    List beans = JSON.parseArray(json, MainTabBean.class);
                    this.tabsAvailable = beans != null && beans.size() > 0;
                    this.updateTabs(beans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callers run on worker or network threads, so the view update is posted to the main thread.
     * destroyed is checked both here and when the posted task runs, because destroy() can happen
     * in between.
     */
    private void updateTabs(final List<MainTabBean> beans) {
        if (this.destroyed) {
            return;
        }
        WorkerThreads.runOnMain(() -> {
            updateTabViews(beans);
        });
    }

    private void updateTabViews(List<MainTabBean> beans) {
        if (this.destroyed) {
            return;
        }
        this.view.updateTabView(beans, this.tabsAvailable);
    }

    /**
     * When offline, returns false without using up the stored flag. When online, returns the
     * stored value and writes false, so later online calls get false unless something sets the
     * flag again.
     */
    public boolean consumeFirstLaunchFlag() {
        if (!ConnectionUtils.isConnected()) {
            return false;
        } else {
            boolean allowed = this.preferences.isAllowed();
            this.preferences.setAllowed(false);
            return allowed;
        }
    }

    /**
     * Both outcomes reach the view. A failure passes null, so the view's dialog handler must
     * accept a missing reward.
     */
    private void requestGuideReward() {
        RequestApi.getGuideReward(new IResponse<GuideRewardInfo>() {

            @Override
            public void onFailure(String s, String s1) {
                if (view != null) {
                    view.onGuideRewardDialog(null);
                }
            }

            @Override
            public void onSuccess(GuideRewardInfo guideRewardInfo) {
                if (view != null) {
                    view.onGuideRewardDialog(guideRewardInfo);
                }
            }
        });
    }

    /**
     * Shows a toast with a decoded message; it does not navigate.
     */
    private void openHomePage() {
        ToastUtils2.showToast(this.context, StringDecryptor.decode(""));
    }

    /**
     * On success, any non-null list is cached even when updateOnSuccess is false, so a later
     * fallback sees the newest tabs. On failure, the cached list is applied asynchronously, and
     * the toast is shown only if openHomeOnFail is set.
     */
    private void loadTabs(boolean openHomeOnFail, boolean updateOnSuccess) {
        RequestApi.getMainTabs(new IResponse<List<MainTabBean>>() {

            @Override
            public void onSuccess(List<MainTabBean> beans) {
                if (beans != null && preferences != null) {
                    preferences.setValue(JSON.toJSONString(beans));
                }

                // An empty list still goes to the view, with tabsAvailable false, rather than
                // keeping the old tabs.
                if (updateOnSuccess) {
                    tabsAvailable = beans != null && beans.size() > 0;
                    updateTabs(beans);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                loadCachedTabsAsync();
                if (openHomeOnFail) {
                    openHomePage();
                }
            }
        });
    }

    /**
     * The preferences are built from the application context so they outlive this activity-scoped
     * context. The context and view are dropped again in destroy().
     */
    public MainPresenter(Context context, MainView view) {
        this.context = context;
        Context applicationContext = context.getApplicationContext();
        this.preferences = new UserPrefs(applicationContext);
        this.view = view;
        this.destroyed = false;
    }

    /**
     * Runs on the main thread. When shouldShow accepts the bean, the view sets up the button with
     * the bean's times value; otherwise the button is hidden.
     */
    private void initFloatButton(FloatWindowAb floatWindowAb, FloatWindowABBean bean) {
        if (this.destroyed) {
            return;
        }
        if (floatWindowAb.shouldShow(bean)) {
            this.view.initFloatBtn(bean.getTimes());
        } else {
            this.view.isShowFloatBtn(false);
        }
    }

    /**
     * Skipped whenever ads are disabled or restricted. Otherwise the media flag is refreshed first
     * and the reward request follows, whether that refresh succeeded or not.
     */
    private void loadGuideRewardIfNeeded() {
        if (!AdConfigHelper.isAdDisabled() && !AdConfigHelper.isAdRestricted()) {
            this.fetchKuaishouMediaThen(this::requestGuideReward);
        }
    }

    /**
     * The callback runs on both success and failure, so the follow-up step never depends on this
     * request.
     */
    private void fetchKuaishouMediaThen(RequestApi.RequestCallback callback) {
        RequestApi.getKuaishouMedia(0, new IResponse<KuaishouMediaBean>() {
            @Override
            public void onFailure(String s, String s1) {
                callback.onDone();
            }

            @Override
            public void onSuccess(KuaishouMediaBean kuaishouMediaBean) {
                // A null bean counts as true, the same as the field's default. A failure leaves
                // the previous value in place.
                kuaishouMedia = kuaishouMediaBean == null || kuaishouMediaBean.isKuaishouMedia();
                callback.onDone();
            }
        });
    }

    /**
     * The first call of a day always goes to checkApkTypeAndFinish. Later calls that day finish
     * the activity directly when a view exists. A missing view also falls through, and the apk
     * check then returns early on its own.
     */
    public void finishMainOrConfirmExit() {
        if (this.consumeLaunchFlag()) {
            MainView mainView = this.view;
            if (mainView != null) {
                ((MainActivity) mainView).finish();
                return;
            }
        }

        this.checkApkTypeAndFinish();
    }

    /**
     * Does not cancel requests already in flight. Their callbacks rely on destroyed and the null
     * view to stay away from the screen.
     */
    @Override
    public void destroy() {
        this.destroyed = true;
        this.view = null;
        this.context = null;
    }

    /**
     * A null context means destroy() has already run, so nothing starts. The later calls do not
     * depend on each other's results.
     */
    public void start() {
        if (this.context == null) {
            return;
        }
        if (this.started) {
            return;
        }
        this.started = true;
        this.loadTabsAndUpdate(false);
        this.loadSignState();
        this.loadAbTestPopups();
        AdFeatureFlags.loadFlags();
        this.loadGuideRewardIfNeeded();
        this.initFloatWindow();
    }

    /**
     * init() must run before load(). The load result is handled in showFloatButton.
     */
    public void initFloatWindow() {
        if (this.context == null) {
            return;
        }
        if (!AdConfigHelper.isAdDisabled() && !AdConfigHelper.isAdRestricted()) {
            FloatWindowAb instance = FloatWindowAb.getInstance();
            instance.init(this.context);
            instance.load(result -> showFloatButton(instance, result));
        }
    }

    private void showFloatButton(FloatWindowAb floatWindowAb, FloatWindowABBean bean) {
        if (this.view == null) {
            return;
        }
        // A disabled bean leaves the button exactly as it is; only an enabled one goes on to the
        // main-thread show-or-hide decision.
        if (!floatWindowAb.isDisabled(bean)) {
            WorkerThreads.runOnMain(() -> {
                initFloatButton(floatWindowAb, bean);
            });
        }
    }

    /**
     * Same disabled check as showFloatButton, but the posted step only ever changes the button's
     * visibility and never rebuilds it.
     */
    private void refreshFloatButton(FloatWindowAb floatWindowAb, String page, FloatWindowABBean bean) {
        if (floatWindowAb.isDisabled(bean)) {
            return;
        }

        WorkerThreads.runOnMain(() -> {
            updateFloatButtonVisibility(floatWindowAb, bean, page);
        });
    }

    private void updateFloatButtonVisibility(FloatWindowAb floatWindowAb, FloatWindowABBean bean, String page) {
        if (this.destroyed || !floatWindowAb.shouldShow(bean)) {
            return;
        }
        // The button is hidden only on the page whose name equals the decoded value and shown on
        // every other page. When shouldShow rejects the bean, the step above returns before this
        // point and visibility stays unchanged.
        boolean show = !page.equals(StringDecryptor.decode(""));
        this.view.isShowFloatBtn(show);
    }

    /**
     * Meant to be called when the visible page changes. It reloads the float-window config and
     * then reapplies visibility for the given page name.
     */
    public void checkFloatButton(final String page) {
        if (this.view == null || this.context == null) {
            return;
        }
        if (AdConfigHelper.isAdDisabled() || AdConfigHelper.isAdRestricted()) {
            return;
        }
        FloatWindowAb instance = FloatWindowAb.getInstance();
        instance.load(result -> {
            refreshFloatButton(instance, page, result);
        });
    }

    /**
     * Always applies a successful result to the view; only the failure toast is optional.
     */
    public void loadTabsAndUpdate(boolean openHomeOnFail) {
        this.loadTabs(openHomeOnFail, true);
    }

    /**
     * Despite its name, this stores the server's ad count in the shared AdUtils.adCount, and a
     * failure resets that count to 0.
     */
    public void loadSignState() {
        RequestApi.getAdCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                AdUtils.adCount = integer;
            }

            @Override
            public void onFailure(String s, String s1) {
                AdUtils.adCount = 0;
            }
        });
    }

    public void loadAbTestPopups() {
        ABTestApi.getPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {

            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo info) {
                // Stores the popup flag and its count. On failure the previously stored values
                // stay as they are.
                preferences.setShownAndCount(info.isPopUps(), info.getNum());
            }

            @Override
            public void onFailure(String s, String s1) {
                return;
            }
        });
    }

    /**
     * Skipped when ads are disabled or restricted. On success, each entry's text is first
     * registered with EventRecordHelper. Reminders are offered only when the response asks to show
     * the calendar, has not marked it yet, and the user is active; permission is then requested,
     * and the result comes back in scheduleCalendarEvents.
     */
    @Deprecated
    public void loadCalendar() {
        if (this.preferences == null) {
            return;
        }
        if (!AdConfigHelper.isAdDisabled() && !AdConfigHelper.isAdRestricted()) {
            RequestApi.getCalendar(new IResponse<CalendarResponse>() {

                @Override
                public void onFailure(String code, String message) {
                    return;
                }

                @Override
                public void onSuccess(CalendarResponse response) {
                    if (response == null) {
                        return;
                    } else {
                        boolean showCalendar = response.isShowCalendar();
                        boolean markCalendar = response.isMarkCalendar();
                        boolean active = MainPresenter.this.preferences.isActive();
                        ArrayList calendarList = (ArrayList) response.getCalendarList();

                        for (CalendarResponse.CalendarListBean bean : (ArrayList<CalendarResponse.CalendarListBean>) calendarList) {
                            EventRecordHelper.addKey(bean.getCalendarText());
                        }

                        if (showCalendar && !markCalendar && active) {
                            MessageUtils.showMessage(MainPresenter.this.context, StringDecryptor.decode(""), StringDecryptor.decode(""));
                            EventRecordHelper.requestPermission(granted -> scheduleCalendarEvents(response, calendarList, granted));
                        }

                    }
                }

                // The pending flag is cleared before the grant is checked, so a denial also ends
                // the pending state. The time string is split on a decoded separator, hour first
                // and minute second. If parsing fails, 10:00 is used; if only the hour parses, the
                // minute stays 0.
                private void scheduleCalendarEvents(CalendarResponse response, ArrayList calendarList, boolean granted) {
                    UserPrefs prefs = MainPresenter.this.preferences;
                    prefs.setPending(false);
                    if (!granted) {
                        return;
                    }

                    MessageUtils.showMessage(MainPresenter.this.context, StringDecryptor.decode(""), StringDecryptor.decode(""));
                    String calendarTime = response.getCalendarTime();
                    int hour = 10;
                    int minute = 0;

                    try {
                        String[] parts = calendarTime.split(StringDecryptor.decode(""));
                        hour = Integer.parseInt(parts[0]);
                        minute = Integer.parseInt(parts[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (granted && calendarList != null) {
                        Calendar calendar = Calendar.getInstance();

                        // one reminder per entry, on consecutive days
                        for (CalendarResponse.CalendarListBean bean : (ArrayList<CalendarResponse.CalendarListBean>) calendarList) {
                            // Fields 11, 12 and 5 are Calendar.HOUR_OF_DAY, MINUTE and DATE. With
                            // three entries at 10:00, reminders go to today, tomorrow and the day
                            // after, all at 10:00.
                            calendar.set(11, hour);
                            calendar.set(12, minute);
                            EventRecordHelper.addRecord(MainPresenter.this.context, bean.getCalendarText(), calendar.getTimeInMillis());
                            calendar.add(5, 1);
                        }

                        // Reports to the server that the reminders were written. Both outcomes are
                        // ignored.
                        RequestApi.confirmCalendar(new IResponse<CalendarResponse>() {
                            @Override
                            public void onSuccess(CalendarResponse calendarResponse) {

                            }

                            @Override
                            public void onFailure(String s, String s1) {

                            }
                        });
                    }

                }
            });
        }

    }

    /**
     * NO_APP finishes the activity directly, and every other reported type calls
     * view.trulyFinish(). An unknown type does nothing, so the screen stays open.
     */
    public void checkApkTypeAndFinish() {
        ApkTypeChecker.check(new ApkTypeCallback() {

            @Override
            public void onApkType(GdtApkType.Type type) {
                if (view == null) {
                    return;
                } else if (type == GdtApkType.Type.NO_APP) {
                    ((MainActivity) view).finish();
                } else {
                    view.trulyFinish();
                }
            }

            @Override
            public void onApkTypeUnknown(GdtApkType.Type type) {
                return;
            }
        });
    }

    /**
     * Returns null for a null list and otherwise a list of pages, possibly empty. The list passed
     * in is sorted in place by ascending index.
     */
    @Nullable
    public ArrayList<BaseFragment> createTabFragments(@Nullable List<MainTabBean> list) {
        ArrayList fragments = new ArrayList<>();
        if (list == null) {
            return null;
        } else {
            // Ties, and null beans, always return -1 and never 0, so the order of beans with equal
            // indexes is not defined.
            Collections.sort(list, (o1, o2) -> {
                if (o1 != null && o2 != null && o1.getIndex() > o2.getIndex()) {
                    return 1;
                } else {
                    return -1;
                }
            });
            // Keeps pagedTabs parallel to the returned fragments: entry k here is the bean behind
            // page k.
            this.pagedTabs.clear();

            for (int i = 0; i < list.size(); i++) {
                Bundle bundle = new Bundle();
                MainTabBean tabBean = list.get(i);
                // Type 1 picks a built-in page by id, type 2 a web page, and type 4 an empty page.
                // Type 3, any other type, and unlisted type-1 ids produce no page and are left out
                // of pagedTabs.
                int type = tabBean.getType();
                Fragment fragment = null;
                if (type == 1) {
                    int id = tabBean.getId();
                    switch (id) {
                        case 0:
                            fragment = new FuLiFragment();
                            // Example: for [type 1 id 0, type 3, type 1 id 7], signTabIndex
                            // becomes 0 and stepTabIndex becomes 2, while the step page sits at
                            // fragment position 1.
                            this.signTabIndex = i;
                            break;
                        case 3:
                            fragment = new MineFragment();
                            this.mineTabIndex = i;
                            break;
                        case 4:
                            fragment = new IdiomFragment();
                            break;
                        case 5:
                        case 6:
                            fragment = new EmptyFragment();
                            break;
                        case 7:
                            fragment = new StepFragment();
                            this.stepTabIndex = i;
                            break;
                        case 8:
                            fragment = new SettingMineFragment();
                            this.mineTabIndex = i;
                            break;
                        case 19:
                            fragment = new KsVideoFragment();
                            break;
                        case 20:
                            fragment = new FakeMineFragment();
                            this.mineTabIndex = i;
                            break;
                        case 21:
                            fragment = ProviderManager.getInstance().getUserProvider().createUserFragment();
                            break;
                        case 31:
                            fragment = new DynamicFuLiFragment();
                            this.signTabIndex = i;
                            break;
                        case 49:
                            fragment = ProviderManager.getInstance().getShareProvider().createSharePage();
                            break;
                        case 57:
                            fragment = new HappyStepMineFragment();
                            break;
                        case 66:
                            fragment = ProviderManager.getInstance().getShareProvider().createShareAltPage();
                            break;
                        case 67:
                            fragment = ProviderManager.getInstance().getShareProvider().createShareExtraPage();
                            break;
                        case 68:
                            fragment = new TaurusMineFragment();
                            break;
                        case 77:
                            fragment = ProviderManager.getInstance().getShareProvider().createShareMinePage();
                            break;
                        case 78:
                            fragment = new DropMineFragment();
                            break;
                        case 82:
                            fragment = new PocketStepMineFragment();
                            break;
                        case 99:
                            fragment = new SumMoreStepMineFragment();
                            break;
                        case 101:
                            fragment = new AuroraMineFragment();
                            break;
                        case 102:
                            fragment = new RainbowMineFragment();
                            break;
                        default:
                            break;
                    }
                } else if (type == 2) {
                    fragment = new SceneSdkWebFragment();
                } else if (type == 3) {
                    fragment = null;
                } else if (type == 4) {
                    fragment = new EmptyFragment();
                }

                if (fragment != null) {
                    // Every page receives the tab's id, url and title under decoded keys, whatever
                    // its concrete type.
                    bundle.putInt(StringDecryptor.decode(""), tabBean.getId());
                    String url = tabBean.getUrl();
                    bundle.putString(StringDecryptor.decode(""), url);
                    String title = tabBean.getTitle();
                    bundle.putString(StringDecryptor.decode(""), title);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    this.pagedTabs.add(tabBean);
                }
            }

            return fragments;
        }
    }


    /** 页签的页面下标, 没有页面的页签为 -1 */
    public int getTabPage(MainTabBean tabBean) {
        return this.pagedTabs.indexOf(tabBean);
    }

    public int getMineTabIndex() {
        return this.mineTabIndex;
    }

    /**
     * Stays true until a media response says otherwise; see fetchKuaishouMediaThen.
     */
    public boolean getKuaishouMedia() {
        return this.kuaishouMedia;
    }

    /**
     * Lifecycle callbacks that this presenter leaves as no-ops.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Writes the global AdUtils.signTabVisible flag and forwards it to the sign timer. The
     * argument is compared with a position in the sorted list, not with a page position.
     */
    public void onSignTabSelected(int tabIndex) {
        boolean visible = tabIndex == signTabIndex;
        AdUtils.signTabVisible = visible;
        SignTimerController.getInstance(this.context).setSignTabVisible(AdUtils.signTabVisible);
    }

    public int getSignTabIndex() {
        return this.signTabIndex;
    }

    /**
     * The two type checks are independent, and each opens a dialog with text read from data, or ""
     * when the key is absent. A null type throws inside the try and is only logged.
     */
    public void showNewUserDialog(Activity activity, String type, JSONObject data) {
        try {
            String text;
            if (type.equals(StringDecryptor.decode("")) && data != null) {
                text = data.optString(StringDecryptor.decode(""), "");
                (new NewUserRewardDialog(activity, text)).show();
            }

            if (type.equals(StringDecryptor.decode("")) && data != null) {
                text = data.optString(StringDecryptor.decode(""), "");
                (new NewUserGiftDialog(activity, text)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type-4 tabs launch a scene, identified by the tab's style. True means the launch call
     * returned without throwing; any other type, or an exception, returns false.
     */
    public boolean launchSceneAd(@NonNull MainTabBean tabBean, Context context) {
        if (tabBean == null) {
            return false;
        }
        int type = tabBean.getType();
        if (type != 4) {
            return false;
        }
        try {
            SceneAdSdk.launch(context, tabBean.getStyle());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
