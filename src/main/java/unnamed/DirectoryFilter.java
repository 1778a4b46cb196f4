/*
 * Accepts a file only when it is a directory and rejects every other entry.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory();

    }
}
