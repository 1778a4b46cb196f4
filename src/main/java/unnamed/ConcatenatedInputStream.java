/*
 * Presents appended input streams as one stream, read in the order they were added: calls go to
 * the stream at the current index, which moves forward when that stream reports end of data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ConcatenatedInputStream extends InputStream
{
  private ArrayList<InputStream> streams;
  private int currentIndex;

  ConcatenatedInputStream()
  {
    streams = new ArrayList<InputStream>();
  }

  /**
   * True once the index is past the last stream, so it is also true before anything is appended.
   */
  private boolean isEmpty()
  {
    boolean result = false;
    if (streams != null)
    {
      result = currentIndex < streams.size();
    }

    return !result;
  }

  @Override
  public int available() throws IOException
  {
    if (isEmpty())
    {
      return 0;
    }

    return streams.get(currentIndex).available();
  }

  @Override
  public void close() throws IOException
  {
    for (InputStream stream : streams)
    {
      stream.close();
    }
  }

  @Override
  public int read() throws IOException
  {
    if (isEmpty())
    {
      return -1;
    }

    int c = streams.get(currentIndex).read();
    // An exhausted stream gives -1; advance and retry until data appears or the list runs out.
    while (c < 0)
    {
      currentIndex += 1;
      if (currentIndex < streams.size())
      {
        c = streams.get(currentIndex).read();
      } else
      {
        break;
      }
    }

    return c;
  }

  @Override
  public long skip(long byteCount) throws IOException
  {
    // Skipping is not supported.
    throw new IOException();
  }

  public void append(InputStream stream) throws Throwable
  {
    this.streams.add(stream);
  }

  @Override
  public int read(byte[] buffer, int offset, int length)
          throws IOException
  {
    if (isEmpty())
    {
      return -1;
    }

    int c = streams.get(currentIndex).read(buffer, offset, length);

    // Reads from one stream per call, so it can return fewer bytes than requested even when later
    // streams hold more.
    while (c < 0)
    {
      currentIndex += 1;
      if (currentIndex < streams.size())
      {
        c = streams.get(currentIndex).read(buffer, offset, length);
      } else
      {
        break;
      }
    }

    return c;
  }
}
