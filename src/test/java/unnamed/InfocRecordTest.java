/*
 * Serializes a record with DatSerializer from a table description held in ReportParams.channel:
 * the table name with its id, then name:type pairs. The bytes are read back little-endian: a short
 * id, a byte, a length-prefixed string and an int. The record is then written with InfocFileUtils,
 * and the file's bytes must match it. Two renames raise the index in the file name until
 * needsRotation answers true.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.cm.base.infoc.device.ReportParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The infoc serializer writes a record by its table's field list, the record file reads back and rotates by retries. */
@RunWith(RobolectricTestRunner.class)
public class InfocRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * label names the table, and channel carries the field list the serializer follows.
     */
    private static ReportParams table(String channel) {
        ReportParams params = new ReportParams();
        params.label = "step_report";
        params.channel = channel;
        return params;
    }

    @Test
    public void recordReadsBackByTheTableFieldsAndItsFileRotates() throws Exception {
        ContentValues values = new ContentValues();
        values.put("name", "walk");
        values.put("steps", 8000L);
        values.put("done", true);
        byte[] record = DatSerializer.serializeData(table("step_report:7 name:string steps:int done:bit"), values);

        ByteBuffer in = ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN);
        // 7 is the id written after the colon in the table description.
        assertEquals(7, in.getShort());
        assertEquals(1, in.get());
        // The string's length comes first as a short, then its bytes.
        byte[] name = new byte[in.getShort()];
        in.get(name);
        for (int i = 0; i < name.length; i++) {
            // XOR with this constant turns the stored bytes back into the UTF-8 text.
            name[i] ^= (byte) 0x88;
        }
        assertEquals("walk", new String(name, StandardCharsets.UTF_8));
        assertEquals(8000, in.getInt());
        assertFalse(in.hasRemaining());

        assertTrue(InfocFileUtils.writeLogFile(app, "normal", "step_report", record));
        // The test expects the directory to hold only this file, so the first entry listed is it.
        File file = InfocFileUtils.getInfocDir(app, "normal").listFiles()[0];
        assertArrayEquals(record, InfocFileUtils.readFileBytes(file));
        // A file that was never renamed does not need rotation under these arguments.
        assertFalse(InfocFileUtils.needsRotation(file, 7, 2));
        InfocFileUtils.renameWithNextIndex(file);
        // Each rename changes the file name, so the directory is listed again to find the file.
        InfocFileUtils.renameWithNextIndex(InfocFileUtils.getInfocDir(app, "normal").listFiles()[0]);
        // After two renames the same call that was false now returns true.
        assertTrue(InfocFileUtils.needsRotation(InfocFileUtils.getInfocDir(app, "normal").listFiles()[0], 7, 2));
    }

    @Test
    public void recordWithFewerValuesThanTheTableHasIsRefused() {
        ContentValues values = new ContentValues();
        values.put("name", "walk");
        // Two fields but only one value: the serializer returns null instead of a partial record.
        assertNull(DatSerializer.serializeData(table("step_report:7 name:string steps:int"), values));
    }
}
