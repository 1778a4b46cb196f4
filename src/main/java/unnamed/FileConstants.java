/*
 * Exposes the platform's standard downloads directory name as a constant.
 */
package unnamed;

import android.os.Environment;

public class FileConstants {
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
}
