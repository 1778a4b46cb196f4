/*
 * Holds one guide entry parsed from the configuration (package name, app name, download URL,
 * banner, icon, description, thumbnail) plus a local file path that is set separately. It answers
 * two status questions for InsideGuideDetail. isDownloadFinish asks DownloadUtils about the local
 * path. isInstall needs a context from DownloadUtils, a plugin state with a non-empty title from
 * InsideGuideManager, and the package installed according to AppUtils.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.services.function.insideguide.InsideGuideDetail;
import com.xm.ark.base.utils.device.AppUtils;

public final class GuideDetailItem implements InsideGuideDetail {
    String packageName;
    String appName;
    String url;
    String bannerUrl;
    /**
     * parseConfig never sets localPath; it stays null until setLocalPath, so isDownloadFinish
     * passes null before then.
     */
    String localPath;
    String iconUrl;
    String description;
    String thumbnailUrl;

    /**
     * Package-private, so only code in this package creates entries.
     */
    GuideDetailItem() {

    }

    /**
     * 获取应用名称
     */
    @Override
    public String getAppName() {
        return appName;
    }

    /**
     * 应用Banner
     */
    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * 获取下载路径
     */
    @Override
    public String getLocalPath() {
        return localPath;
    }

    /**
     * 应用包名
     */
    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * 下载地址
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * 是否下载完成
     */
    @Override
    public boolean isDownloadFinish() {
        return DownloadUtils.isDownloaded(localPath);
    }

    /**
     * 是否安装
     */
    @Override
    public boolean isInstall() {
        // With no context available the answer is false rather than an exception.
        Context context = DownloadUtils.getContext();
        if (context == null) {
            return false;
        }

        // The title check gates the result: even an installed package reports false while the
        // plugin state is missing or its title is empty.
        PluginState state = InsideGuideManager.getInstance(context).getPluginState();
        return state != null
            && !TextUtils.isEmpty(state.getTitle())
            && AppUtils.isAppInstall(context, packageName);
    }

    /**
     * 描述
     */
    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 应用ICON
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
