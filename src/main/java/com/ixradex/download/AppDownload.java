/*
 * A singleton that downloads the APK at the model's url on a new thread into Const.DIR.DOWNLOAD,
 * naming the file after the package. It then posts back to the main thread to open the system
 * installer through a FileProvider uri. If any step on the thread throws, a failure toast is
 * posted instead of the installer.
 */
package com.ixradex.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.ixradex.Const;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.model.systems.SoftUpgradeViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a new version of the app into Const.DIR.DOWNLOAD, then offers to install it.
 */
public class AppDownload {
    private static final AppDownload INSTANCE = new AppDownload();

    public static AppDownload getInstance() {
        return INSTANCE;
    }

    public void doDownloadApp(final Context context, final SoftUpgradeViewModel model) {
        // The application context is used from here on, so the thread and the installer intent do
        // not hold the calling screen.
        final Context app = context.getApplicationContext();
        // A main-looper handler makes the toast and the installer launch run on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        ToastUtil.showShort(app, "正在下载新版本…");
        new Thread() {
            @Override
            public void run() {
                try {
                    File dir = new File(Const.DIR.DOWNLOAD);
                    // If the directory cannot be made, opening the file below throws and the
                    // failure toast is shown.
                    dir.mkdirs();
                    // The file name is the same every time, so each download overwrites the
                    // previous APK.
                    final File apk = new File(dir, app.getPackageName() + ".apk");
                    InputStream in = new URL(model.getDownloadUrl()).openStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                    // The installer is posted only after both streams are closed, so the file is
                    // complete when it opens.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            install(app, apk);
                        }
                    });
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(app, "下载失败，请稍后重试");
                        }
                    });
                }
            }
        }.start();
    }

    private void install(Context context, File apk) {
        // The authority is the package name plus ".fileprovider", which must match the declared
        // provider; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because an application context starts the activity, and the read
        // grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
