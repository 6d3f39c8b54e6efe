/*
 * Copies a bundled asset out to a file, and creates a file's parent folders.
 */
package com.ixradex.util;

import com.ixradex.ExiuApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件
 */
public class FileUtil {

	/** 把 assets 中的 assetName 复制为 dest，成功时为 true */
	public static boolean copy(String assetName, File dest) {
		try {
			InputStream in = ExiuApplication.getContext().getAssets().open(assetName);
			try {
				OutputStream out = new FileOutputStream(dest);
				try {
					byte[] buffer = new byte[8192];
					// Copies in 8 KB chunks until read returns -1. The nested finally blocks close
					// the output and then the input, even when a write fails.
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure, including a missing asset, returns false.
			return false;
		}
	}

	/** 建好 file 的上级目录，目录已在或建成时为 true */
	public static boolean makeFolders(File file) {
		File folder = file.getParentFile();
		// A file with no parent path returns false.
		return folder != null && (folder.isDirectory() || folder.mkdirs());
	}
}
