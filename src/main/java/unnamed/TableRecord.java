/*
 * Reads one 8-byte table entry at pos + index * 8. The first 4 bytes give endOffset and the next 4
 * give startOffset, read big-endian once base.finished is set and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableRecord extends ContainerFormat.Header {
  public TableRecord(ElfByteReader reader, ContainerFormat.Reader base, long pos, int index)
      throws IOException {
    ByteBuffer bytes = ByteBuffer.allocate(4);
    bytes.order(base.finished ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    long offset = pos + index * 8;
    endOffset = reader.readValue(bytes, offset);
    startOffset = reader.readValue(bytes, offset + 4L);
  }
}
