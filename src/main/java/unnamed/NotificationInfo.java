/*
 * Carries the data for one notification as a mutable bean: id, texts, flags, custom RemoteViews,
 * the class to open and a silent switch. NotificationBuilder assembles one fluently. build() feeds
 * the builder's fields to the constructor in shifted positions: builder summary becomes content,
 * tag becomes summary, and text becomes tag. toBuilder() applies the reverse shift, so
 * toBuilder().build() gives back the same field values. The builder substitutes a fixed id and a
 * decoded default text only when withId or withText was never called.
 */
package unnamed;

import android.widget.RemoteViews;

import com.obraren.step_obraren.StringDecryptor;

/**
 * 通知数据封装实体
 */
public class NotificationInfo {
    /**
     * Notification id; a builder whose withId was never called sets it to 13691.
     */
    public int id;
    /**
     * 标题
     */
    public String title;
    /**
     * 通知内容
     */
    public String content;
    /**
     * 摘要
     */
    public String summary;
    /**
     * Filled from the builder's text (withText), not its tag, and holds the builder's decoded
     * default when withText was not called.
     */
    public String tag;
    /**
     * 标志
     */
    public int flags;
    /**
     * 通知样式
     */
    public RemoteViews remoteViews;
    /**
     * 跳转界面
     */
    public Class<?> targetClass;
    /***
     * 是否静默
     */
    public boolean silent;

    /**
     * Stores each argument as given with no checks; null strings, views or class stay null.
     */
    public NotificationInfo(int id, String title, String content, String summary, String tag, int flags, RemoteViews remoteViews, Class<?> targetClass, boolean silent) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.summary = summary;
        this.tag = tag;
        this.flags = flags;
        this.remoteViews = remoteViews;
        this.targetClass = targetClass;
        this.silent = silent;
    }

    public static NotificationBuilder newBuilder() {
        return new NotificationBuilder();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setRemoteViews(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getTag() {
        return tag;
    }

    public String getSummary() {
        return summary;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Calls withId and withText, so hasId and hasText are set and build() keeps this id and tag,
     * even a null tag, instead of the defaults. content, summary and tag go into the builder's
     * summary, tag and text, which build() maps back to content, summary and tag.
     */
    public NotificationBuilder toBuilder() {
        return new NotificationBuilder()
                .withId(id)
                .withTitle(title)
                .withSummary(content)
                .withTag(summary)
                .withText(tag)
                .withFlags(flags)
                .withRemoteViews(remoteViews)
                .withTargetClass(targetClass)
                .withSilent(silent);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 建造者
     */
    public static class NotificationBuilder {
        public int id;
        public String title;
        public String summary;
        public String tag;
        public String text;
        public int flags;
        public RemoteViews remoteViews;
        public Class<?> targetClass;
        public boolean silent;
        /**
         * Record whether withId or withText ran, so an explicit id of 0 or a null text is kept
         * rather than replaced by the defaults.
         */
        public boolean hasId;
        public boolean hasText;

        /**
         * Joins every field value except hasId and hasText between decoded label strings.
         */
        @Override
        public String toString() {
            return StringDecryptor.decode("") + id + StringDecryptor.decode("") + title + StringDecryptor.decode("") + summary + StringDecryptor.decode("") + tag + StringDecryptor.decode("") + text + StringDecryptor.decode("") + flags + StringDecryptor.decode("") + remoteViews + StringDecryptor.decode("") + targetClass + StringDecryptor.decode("") + silent + StringDecryptor.decode("");
        }

        public NotificationBuilder withId(int id) {
            this.id = id;
            this.hasId = true;
            return this;
        }

        public NotificationBuilder withFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public NotificationBuilder withTargetClass(Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public NotificationBuilder withRemoteViews(RemoteViews remoteViews) {
            this.remoteViews = remoteViews;
            return this;
        }

        public NotificationBuilder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public NotificationBuilder withSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public NotificationBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationBuilder withText(String text) {
            this.text = text;
            this.hasText = true;
            return this;
        }

        public NotificationBuilder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * 未设置id或text时使用默认值
         */
        public NotificationInfo build() {
            // Example: new NotificationBuilder().withTitle(t).build() gets id 13691 and the
            // decoded default as its tag, while withId(0) keeps id 0.
            int newId = hasId ? id : 13691;
            String newText = hasText ? text : StringDecryptor.decode("");
            // Positional mapping into the constructor: summary fills content, tag fills summary,
            // and newText fills tag, matching the order toBuilder uses.
            return new NotificationInfo(newId, title, summary, tag, newText, flags, remoteViews, targetClass, silent);
        }
    }
}
