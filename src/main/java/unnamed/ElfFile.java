/*
 * Reads the fixed ELF header in its 64-bit layout through an ElfByteReader and stores table
 * offsets, entry sizes and counts in inherited fields. Afterwards, readBlock, readHeader and
 * readSegment build per-entry readers that share this reader and this object.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ContainerFormat.Reader {
  private final ElfByteReader reader;

  public ElfFile(boolean isBigEndian, final ElfByteReader reader) throws IOException {
    this.finished = isBigEndian;
    this.reader = reader;
    // One 8-byte scratch buffer is ordered big- or little-endian from the constructor flag before
    // the first read, and is passed to every field read below.
    ByteBuffer is = ByteBuffer.allocate(8);
    is.order(isBigEndian?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN);
    // 读取 ELF 文件头字段
    width = reader.readShort(is, 16);      // e_type: 2 bytes
    offset = reader.readLong(is, 32); // e_phoff
    timestamp = reader.readLong(is, 40); // e_shoff
    limit = reader.readShort(is, 54);      // e_phentsize: 2 bytes
    state = reader.readShort(is, 56);      // e_phnum: 2 bytes
    height = reader.readShort(is, 58);   // e_shentsize: 2 bytes
    count = reader.readShort(is, 60);       // e_shnum: 2 bytes
    flags = reader.readShort(is, 62);      // e_shstrndx: 2 bytes
  }

  @Override
  public ContainerFormat.Block readBlock(int index) throws IOException {
    return new ElfBlock(reader, this, index);
  }

  @Override
  public ContainerFormat.Header readHeader(long start, int limit) throws IOException {
    return new SectionEntry(reader, this, start, limit);
  }

  @Override
  public ContainerFormat.Segment readSegment(long start) throws IOException {
    return new OffsetEntry(reader, this, start);
  }

}
