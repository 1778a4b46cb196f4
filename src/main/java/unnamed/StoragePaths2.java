/*
 * Constants for external storage paths. As interface fields they are computed once, when the
 * interface is first used. ROOT_DIR is the external storage root, then a separator, then a fixed
 * folder name.
 */
package unnamed;

import android.os.Environment;

import com.obraren.step_obraren.StringDecryptor;

import java.io.File;

public interface StoragePaths2 {

    String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getPath();

    String ROOT_DIR = EXTERNAL_ROOT + File.separator + StringDecryptor.decode("");

    interface Names {
        String NAME = StringDecryptor.decode("");
    }

    interface Folders {

        String FIRST_DIR = StringDecryptor.decode("");

        String SECOND_DIR = StringDecryptor.decode("");
    }
}
