/*
 * Shared singleton that deletes a single file or a whole directory tree by delegating to
 * FileUtils.delete.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 删除文件或整个目录
 */
public class FileDeleter {

    private static final FileDeleter sInstance = new FileDeleter();

    public static FileDeleter getInstance() {
        return sInstance;
    }

    public void deleteFile(File file) {
        FileUtils.delete(file);
    }
}
