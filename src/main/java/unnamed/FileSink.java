/*
 * Declares the write, seek, resize, flush and close operations that a random-access file target
 * must provide; seek and setLength may also throw IllegalAccessException.
 */
package unnamed;

import java.io.IOException;

public interface FileSink {
    void close() throws IOException;

    void flushAndSync() throws IOException;

    void seek(long position) throws IOException, IllegalAccessException;

    void setLength(long length) throws IOException, IllegalAccessException;

    void write(byte[] buffer, int offset, int count) throws IOException;
}
