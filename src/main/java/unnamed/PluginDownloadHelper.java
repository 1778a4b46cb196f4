package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.BackgroundExecutor;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * - 下载插件文件的帮助类
 */
public class PluginDownloadHelper {

	public final static String apkSuffix = StringDecryptor.decode("");

	private static final String assetDir = StringDecryptor.decode("");

	private static final String cacheDirName = StringDecryptor.decode("");

	private static final String tempSuffix = StringDecryptor.decode("");

	private PluginDownloadHelper() { }

	public interface DownloadListener {

		/**
		 * 下载成功或者缓存命中的时候返回
		 *
		 * callback为true表示执行了下载的行为
		 */
		public void onSuccess(String pluginId, String fileAbsolutePath, boolean callback);

		/**
		 * 发生异常的时候调用
		 */
		public void onError(String message);
	}

	/**
	 * - 重命名插件
	 * 修改文件名称，并返回最终插件地址
	 */
	private static String finalizeFile(String fileAbsolutePath) {
		File mTempFile = new File(fileAbsolutePath);
		if (mTempFile.exists() && mTempFile.canWrite()) {
			File toFile = new File(fileAbsolutePath.replace(tempSuffix, ""));
			mTempFile.renameTo(toFile);
			mTempFile = toFile;
		}
		return mTempFile.getAbsolutePath();
	}

	/**
	 * - 将Assets中的文件拷贝到本地然后使用
	 */
	public static void copyAssetsAsync(final Context context, final Runnable callback) {
		BackgroundExecutor.execute(() -> {
			// 只在主进程里面执行
			if (!isMainProcess(context)) {
				return;
			}

			AssetManager assets = context.getAssets();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// 获取assets里面的文件列表
				String[] assetsFiles = assets.list(assetDir);
				cleanStaleFiles(context, assetsFiles);
				if (assetsFiles != null) {
					String pathStr = getPluginCacheDir(context);

					for (String item : assetsFiles) {
						File targetFile = new File(pathStr + File.separator + item);
						if (targetFile.exists()) {
							LogUtils.logi(StringDecryptor.decode(""),
										  StringDecryptor.decode("")
											  + targetFile.getAbsolutePath()
											  + StringDecryptor.decode(""));
							continue;
						}

						targetFile.createNewFile();
						LogUtils.logi(StringDecryptor.decode(""),
									  StringDecryptor.decode("")
										  + targetFile.getAbsolutePath());

						is = assets.open(assetDir + File.separator + item);
						fos = new FileOutputStream(targetFile);

						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = is.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
						}
						fos.flush();
						closeQuietly(fos);
						closeQuietly(is);
						fos = null;
						is = null;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (callback != null) {
					ThreadUtils.runInUIThread(callback);
				}
			}
		});
	}

	/**
	 * 删除缓存目录中不在Assets文件列表里的旧文件
	 */
	private static void cleanStaleFiles(Context context, String[] assetsFiles) {
		String pluginDir = getPluginCacheDir(context);
		File file = new File(pluginDir);
		if (file.exists() && file.isDirectory() && file.canWrite() && file.list().length > 0) {
			File[] pluginFiles = file.listFiles();


			final boolean deleteAllPlugins = (assetsFiles == null || assetsFiles.length == 0);
			if (deleteAllPlugins) {
				for (File pluginFile : pluginFiles) {
					pluginFile.delete();
				}
				LogUtils.logw(StringDecryptor.decode(""),
								  StringDecryptor.decode(""));
			} else {
				List<File> deletePlugins = new ArrayList<>();
				StringBuilder deleteMsg = new StringBuilder();
				for (File pluginFile : pluginFiles) {
					boolean isDelete = true;
					for (String assets : assetsFiles) {
						String fileName = pluginFile.getName();
						boolean exist = StringDecryptor.decode("").equals(fileName)
											|| pluginFile.getName().equals(assets);
						if (exist) {
							isDelete = false;
							break;
						}
					}

					if (isDelete) {
						deletePlugins.add(pluginFile);
					}
				}

				for (File deletePlugin : deletePlugins) {
					deleteMsg.append(deletePlugin.getName()).append(StringDecryptor.decode(""));
					deletePlugin.delete();
				}

				if (deletePlugins.size() > 0) {
					LogUtils.logw(StringDecryptor.decode(""),
									  StringDecryptor.decode("") + deleteMsg.toString());
				} else {
					LogUtils.logi(StringDecryptor.decode(""),
									  StringDecryptor.decode(""));
				}
			}
		}
	}

	/**
	 * - 获取插件存放的路径
	 */
	public static String getPluginDir(Context context) {
		String[] storagePath = getStorageDirs(context);

		String pathStr = TextUtils.isEmpty(storagePath[0]) ? storagePath[1] : storagePath[0];
		pathStr += File.separator + assetDir;

		File file = new File(pathStr);
		if (!file.exists()) {
			file.mkdir();
		}

		if (!file.canRead()) {
			pathStr = storagePath[1] + File.separator + assetDir;

			file = new File(pathStr);
			if (!file.exists()) {
				file.mkdir();
			}
		}

		LogUtils.logi(StringDecryptor.decode(""),
						  StringDecryptor.decode("") + pathStr);

		return pathStr;
	}

	/**
	 * - 计算文件摘要的十六进制字符串
	 */
	public static String computeFileHash(File targetFile) {
		byte[] buffer = new byte[8192];
		int len;
		InputStream is = null;
		MessageDigest digest;

		try {
			digest = MessageDigest.getInstance(StringDecryptor.decode(""));
			is = new FileInputStream(targetFile);
			while ((len = is.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}

			byte[] msgDigest = digest.digest();
			StringBuilder sb = new StringBuilder(msgDigest.length * 2);
			for (byte data : msgDigest) {
				int v = data & 0xFF;
				if (v < 0x10) {
					sb.append(StringDecryptor.decode(""));
				}

				sb.append(Integer.toHexString(v));
			}

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(is);
		}

		return "";
	}

	private static void closeQuietly(Closeable io) {
		if (io != null) {
			try {
				io.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * - 获取插件缓存存放的地址
	 */
	public static String getPluginCacheDir(Context context) {
		String[] storagePath = getStorageDirs(context);
		String pathStr = TextUtils.isEmpty(storagePath[0]) ? storagePath[1] : storagePath[0];
		pathStr += File.separator + cacheDirName;

		File file = new File(pathStr);
		if (!file.exists()) {
			file.mkdir();
		}

		if (!file.canRead()) {
			pathStr = storagePath[1] + File.separator + assetDir;

			file = new File(pathStr);
			if (!file.exists()) {
				file.mkdir();
			}
		}

		Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + pathStr);
		return pathStr;
	}

	/**
	 * - 对外提供下载插件的接口
	 */
	public static void downloadPlugin(final Context context, final PluginListBean bean, final DownloadListener listener) {
		final String url = bean.getUrl();
		final String md5 = bean.getMd5();
		final String pluginId = bean.getId();
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		if (TextUtils.isEmpty(fileName)) {
			if (listener != null) {
				listener.onError(StringDecryptor.decode(""));
			}

			return;
		}

		if (fileName.indexOf(StringDecryptor.decode("")) == -1) {
			fileName += apkSuffix;
		} else {
			if (fileName.endsWith(StringDecryptor.decode(""))) {
				fileName = fileName.replace(StringDecryptor.decode(""), apkSuffix);
			}
		}

		final String fileAbsolutePath = getPluginDir(context) + File.separator + fileName;
		File targetFile = new File(fileAbsolutePath);
		if (targetFile.exists()) {// 文件已经存在
			LogUtils.logw(StringDecryptor.decode(""),
							  StringDecryptor.decode("")
								  + targetFile.getName());
			String targetMd5 = computeFileHash(targetFile);
			boolean useLocalFile = md5.toLowerCase().equals(targetMd5.toLowerCase());// 只要MD5一致，文件就是可用的
			if (useLocalFile) {
				if (listener != null) {
					LogUtils.logw(StringDecryptor.decode(""),
									  StringDecryptor.decode("")
										  + targetFile.getName());
					listener.onSuccess(pluginId, fileAbsolutePath, false);
				}

				return;
			}

			LogUtils.logw(StringDecryptor.decode(""),
							  StringDecryptor.decode("") + targetFile.getName());
			targetFile.delete();
		}

		// 使用临时文件名称，先删除旧的临时文件
		final String tempPath = fileAbsolutePath + tempSuffix;
		File mTempFile = new File(tempPath);
		if (mTempFile.exists() && mTempFile.canWrite()) {
			mTempFile.delete();
		}

		// 下载开始
		Plugin task = PluginFactory.createPlugin(context, bean, tempPath);
		task.setResultCallback(new ResultCallback() {

			@Override
			public void onFailure(String message) {
				if (listener != null) {
					listener.onError(message);
				}
			}

			@Override
			public void onSuccess(String pluginId, String path) {
				path = finalizeFile(path);

				LogUtils.logi(StringDecryptor.decode(""),
								  StringDecryptor.decode("") + path);

				if (listener != null) {
					listener.onSuccess(pluginId, path, true);
				}
			}
		});

		LogUtils.logi(StringDecryptor.decode(""),
						  StringDecryptor.decode("")
							  + bean.getUrl());
		task.start();
	}

	/**
	 * - 判断当前进程是否是主进程
	 */
	static boolean isMainProcess(Context context) {
		String processName = AppUtils.getCurProcessName(context);
		String pkgName = context.getPackageName();
		return TextUtils.equals(processName, pkgName);
	}

	/**
	 * - 返回外部下载目录（不可用时为空字符串）和内部文件目录
	 */
	public static String[] getStorageDirs(Context context) {
		String[] storagePath = new String[2];
		File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (externalFilesDir == null) {
			storagePath[0] = "";
		} else {
			storagePath[0] = externalFilesDir.getAbsolutePath();
		}

		storagePath[1] = context.getFilesDir().getAbsolutePath();
		return storagePath;
	}

	/**
	 * 拷贝Assets中的插件，不需要回调
	 */
	public static void copyAssets(Context context) {
		copyAssetsAsync(context, null);
	}
}
