package unnamed;

import java.util.List;

public final class PluginState {

	boolean enabled, finished, hidden, ready, loaded, loading;

	int totalCount;

	int pageIndex;

	int size;

	String title, url;

	List<GuideDetailItem> pages;

	PluginState() { }

	public int getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<GuideDetailItem> getPages() {
		return pages;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}
}
