/*
 * Base for request bodies read from a stream. Subclasses supply the source stream and its total
 * length. openStream wraps that source in a ProgressInputStream that reports to the listener and
 * skips the set offset. createEntity builds an InputStreamEntity by reflection from that stream
 * and the remaining length.
 */
package unnamed;

import com.mob.tools.utils.u95a;

import java.io.InputStream;

public abstract class StreamingBody {

    private long offset;
    private ProgressListener3 progressListener;

    public void setProgressListener(ProgressListener3 l) {
        progressListener = l;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    protected abstract long getContentLength() throws Throwable;

    protected abstract InputStream openSourceStream() throws Throwable;

    public InputStream openStream() throws Throwable {
        ProgressInputStream stream = new ProgressInputStream(openSourceStream());
        stream.setProgressListener(progressListener);
        // With an offset of zero or less the stream is read from the start.
        if (offset > 0) {
            stream.skip(offset);
        }
        return stream;
    }

    public Object createEntity() throws Throwable {
        InputStream ins = openStream();
        // Called after the stream is opened, so the subclass's length is read once per entity.
        long length = getContentLength();
        // 通过反射创建 org.apache.http.entity.InputStreamEntity
        u95a.ኁ("org.apache.http.entity.InputStreamEntity");
        // The entity length excludes the skipped prefix: for example, a length of 1000 with offset
        // 200 gives an entity declared as 800 bytes.
        return u95a.ՙ("InputStreamEntity", ins, length - offset);
    }
}
