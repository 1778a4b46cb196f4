package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionEntry extends ContainerFormat.Header {
    /**
     * Initializes the entry from the file at the specified offset.
     *
     * @param br a reader to read fields from the file.
     * @param reader the entity that describes the containing file; it selects
     *        the byte order.
     * @param offset the location of the file construct containing a section
     *        description.
     * @param index the index of the section entry; every entry takes 16 bytes.
     */
    public SectionEntry(ElfByteReader br, ContainerFormat.Reader reader, long offset, int index) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(reader.finished ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        offset += index * 16;

        // Read the two 8-byte fields of the entry.
        startOffset = br.readLong(buf, offset);
        endOffset = br.readLong(buf, offset + 8);
    }
}
