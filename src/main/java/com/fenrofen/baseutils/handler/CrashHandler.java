/*
 * Catches exceptions that no other code handled, anywhere in the app. init makes the single
 * instance the default handler and remembers the handler it replaced. On a crash,
 * uncaughtException builds a report, logs it, writes it to a file, then passes the exception on.
 * init must run before any crash, because the report reads the package and file paths through the
 * stored context.
 */
package com.fenrofen.baseutils.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide handler for uncaught exceptions: writes a crash report (time, app version, device,
 * stack trace) to "crash/crash-yyyyMMdd-HHmmss.log" under FileHelper's folder, then hands the
 * exception to the previous handler so the system ends the app as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance, which is synchronized so threads racing on the first call
     * share one object.
     */
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Installs this handler; calling it again keeps the first previous handler.
     */
    public void init(Context context) {
        // This handler lives as long as the process, so it keeps the application context when one
        // is available instead of the caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would record this object as its own previous handler,
        // and a crash would then call itself in a loop.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while writing the report is only logged, so the exception still reaches the
        // previous handler.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable t) {
            L.e("CrashHandler", "could not save crash report: " + t);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws IOException {
        StringBuilder sb = new StringBuilder();
        Date now = new Date();
        // The same now feeds this line and the file name, so a report's time line and its file
        // name agree to the second.
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName=").append(info.versionName).append('\n');
            sb.append("versionCode=").append(info.versionCode).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("version=unknown\n");
        }
        sb.append("brand=").append(Build.BRAND).append(" model=").append(Build.MODEL)
                .append(" sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("thread=").append(thread == null ? "" : thread.getName()).append('\n');
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        sb.append(writer);
        L.e("CrashHandler", sb.toString());

        File dir = new File(FileHelper.instance(context).getSDPATH(), "crash");
        // If the folder cannot be created, the report stays only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(sb.toString().getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
    }
}
