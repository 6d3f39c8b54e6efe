/*
 * Sets itself as the process-wide handler for uncaught exceptions. On a crash it writes a log file
 * with the time, app version, device, thread and stack trace into an exiulog folder on external
 * storage. It then passes the exception to the handler that was installed before it, so the normal
 * crash handling still runs. init must be called first, because writing the log reads app info
 * through the context that init stores.
 */
package com.ixradex.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃日志写入 <外部存储>/exiulog（启动时由 WelcomeFragment 上传），
 * 再交给原来的处理器。
 */
public class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
	private static final BaseCrashHandler INSTANCE = new BaseCrashHandler();

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private BaseCrashHandler() {
	}

	public static BaseCrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// This check stops a second init from saving the handler itself as the previous one, which
		// would make uncaughtException call itself without end.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		writeLog(thread, ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void writeLog(Thread thread, Throwable ex) {
		File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "exiulog");
		Date now = new Date();
		// The crash time names the file down to milliseconds, so two crashes within the same
		// second get separate files; the same instant is printed in the log body.
		File file = new File(folder, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.CHINA).format(now) + ".log");
		try {
			folder.mkdirs();
			PrintWriter writer = new PrintWriter(new FileWriter(file));
			try {
				writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
				writer.println("app: " + AppUtil.getPkgName(mContext) + " " + AppUtil.getAppVersionName(mContext)
						+ " (" + AppUtil.getAppVersionCode(mContext) + ")");
				writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
						+ " (API " + Build.VERSION.SDK_INT + ")");
				writer.println("thread: " + thread.getName());
				ex.printStackTrace(writer);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			// An I/O failure is only printed, so the previous handler below is still called.
			e.printStackTrace();
		}
	}
}
