/*
 * Base class for one plugin download task; the callback set beforehand stays in a protected field
 * for subclasses.
 */
package unnamed;

/**
 * 一个插件的下载任务
 */
public abstract class Plugin {

    protected ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public abstract void start();
}
