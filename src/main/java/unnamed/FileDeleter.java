package unnamed;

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
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
