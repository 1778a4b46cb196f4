/*
 * Reads one fixed-size entry of a sample table, taking four ints from it in the table's byte
 * order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordEntry extends ElfTypes.BaseBox {

    public RecordEntry(final ElfByteReader reader,
                       final ElfTypes.SampleTable table,
                       long index) throws IOException {

        final ByteBuffer tmp = ByteBuffer.allocate(4);
        tmp.order(table.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry starts at the table offset plus entrySize times index; with offset 64,
        // entrySize 24 and index 2 it is 112, so ints are read at 112, 116, 120 and 132, skipping
        // bytes 12 to 19.
        final long offset = table.offset + (table.entrySize * index);

        firstInt = reader.readInt(tmp, offset);
        secondInt = reader.readInt(tmp, offset + 4);
        thirdInt = reader.readInt(tmp, offset + 8);
        sixthInt = reader.readInt(tmp, offset + 20);
    }
}
