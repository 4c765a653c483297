/*
 * Appends timestamped lines to dated text files in a log directory and echoes each line through
 * LogHelper. Each printLog overload picks the directory (LogPath.logfile when non-empty, else the
 * default) and names the file date + "log" + logIndex + ".txt". It creates the file if missing,
 * appends, and increments logIndex once the file reaches maxLength bytes, so the next call opens a
 * new file. Before creating a file, when the directory holds at least maxNum + 2 entries,
 * deleteExpiredLog removes files dated maxNum days ago or earlier. All state is static and shared
 * by the three overloads.
 */
package com.selderix.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LogUtil {
    /**
     * Shared by all printLog overloads. Resets to 1 when today's first file does not exist yet.
     */
    private static int logIndex = 1;            //当天日志文件序号
    /**
     * When false, every printLog returns at once, skipping both file and logcat output.
     */
    private static boolean logDebug = true;    //是否打开log
    /**
     * Replaced by LogPath.logfile on each printLog when that is non-empty; deleteExpiredLog uses
     * whatever this holds at the time.
     */
    private static String logfile = "/storage/sdcard0//pos/selderix/log/";     // 要保存的日志文件路径
    /**
     * Checked only after each write, so a file can end up one entry past this size, about 3.1 MB.
     */
    private static int maxLength = 3276750;     //单个日志文件的最大长度
    /**
     * Days of files kept; also sets the cleanup trigger of maxNum + 2 = 17 directory entries.
     */
    private static int maxNum = 15;             //保存的日志天数


    /**
     * 把当前的年月日转换成字符串样式
     *
     * @param dateStr 日期格式  yyyy-MM-dd
     */
    public static String dataFormat(String dateStr) {
        // English locale keeps month and day names independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStr, Locale.ENGLISH);
        return simpleDateFormat.format(new Date());
    }

    /**
     * 把指定时间转换成字符串样式
     *
     * @param dateStr 日期格式  yyyy-MM-dd
     * @param millis  long 时间
     */
    public static String dataFormat(String dateStr,long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStr, Locale.ENGLISH);
        Date date = new Date(millis);
        return simpleDateFormat.format(date);
    }
    /**
     * 设置是否打印log
     * true 打印  false不打印
     */
    public static void setLogDebug(boolean debug) {
        logDebug = debug;
    }





    /**
     * 把日志写入日志目录中的文件
     */
    public static void printLog(String logContent) {
        try {
            if (!logDebug) {
                return;
            } else {
                // LogPath is read on every call, so changing it redirects later lines without any
                // restart.
                if (!TextUtils.isEmpty(LogPath.logfile)){
                    logfile = LogPath.logfile;
                }
                LogHelper.e("Rfid Log", logContent);
                File dirDile = new File(logfile);
                // The mkdirs result is ignored; if the directory still cannot be listed, listFiles
                // returns null and the line is dropped before any write.
                if (!dirDile.exists())
                    dirDile.mkdirs();
                File[] files = dirDile.listFiles();

                if (files == null) return;
                // The reset is checked only when the directory has entries; with an empty
                // directory, logIndex keeps its previous value.
                if (files.length > 0){
                    if (new File(logfile, dataFormat("yyyy-MM-dd") + "log1.txt").exists()){

                    }else {
                        // Numbering restarts only when today's first file does not exist yet.
                        logIndex = 1;
                    }
                }
                File file = new File(logfile, dataFormat("yyyy-MM-dd") + "log" + logIndex + ".txt");
                if (!file.exists()) {
                    try {
                        //在指定的文件夹中创建文件
                        if (files.length >= maxNum + 2){
                            deleteExpiredLog(maxNum);
                        }
                        // A createNewFile failure is only printed; the appending FileOutputStream
                        // below still creates the file when it can.
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Each entry is "[ yyyy-MM-dd HH:mm:ss ] ", a bare carriage return, then the
                // content, ending with CRLF.
                String log = "[ " + dataFormat("yyyy-MM-dd HH:mm:ss") + " ] \r" + logContent;
                try {
                    FileOutputStream fouts = new FileOutputStream(file, true);
                    try {
                        // getBytes uses the platform default charset.
                        fouts.write((log + "\r\n").getBytes());
                    } finally {
                        fouts.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: once today's log1.txt reaches 3276750 bytes, logIndex becomes 2 and the
                // next line goes to log2.txt; the next day log1.txt is absent, so the index drops
                // back to 1.
                if (file.length() >= maxLength) {
                    logIndex++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as printLog(String), but logcat gets the line at error level under tag, and the
     * file line is prefixed with the tag.
     */
    public static void printLog(String tag,String logContent) {
        try {
            if (!logDebug) {
                return;
            } else {
                if (!TextUtils.isEmpty(LogPath.logfile)){
                    logfile = LogPath.logfile;
                }
                LogHelper.e(tag, logContent);
                File dirDile = new File(logfile);
                if (!dirDile.exists())
                    dirDile.mkdirs();
                File[] files = dirDile.listFiles();

                if (files == null) return;
                if (files.length > 0){
                    if (new File(logfile, dataFormat("yyyy-MM-dd") + "log1.txt").exists()){

                    }else {
                        logIndex = 1;
                    }
                }
                File file = new File(logfile, dataFormat("yyyy-MM-dd") + "log" + logIndex + ".txt");
                if (!file.exists()) {
                    try {
                        //在指定的文件夹中创建文件
                        if (files.length >= maxNum + 2){
                            deleteExpiredLog(maxNum);
                        }
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String log = "[ " + dataFormat("yyyy-MM-dd HH:mm:ss") + " ] \r" + tag + "  " + logContent;
                try {
                    FileOutputStream fouts = new FileOutputStream(file, true);
                    try {
                        fouts.write((log + "\r\n").getBytes());
                    } finally {
                        fouts.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file.length() >= maxLength) {
                    logIndex++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow, with the logcat level chosen by LogHelper.print; the file line does not record
     * the level.
     */
    public static void printLog(int level,String tag,String logContent) {
        try {
            if (!logDebug) {
                return;
            } else {
                if (!TextUtils.isEmpty(LogPath.logfile)){
                    logfile = LogPath.logfile;
                }
                LogHelper.print(level,tag, logContent);
                File dirDile = new File(logfile);
                if (!dirDile.exists())
                    dirDile.mkdirs();
                File[] files = dirDile.listFiles();

                if (files == null) return;
                if (files.length > 0){
                    if (new File(logfile, dataFormat("yyyy-MM-dd") + "log1.txt").exists()){

                    }else {
                        logIndex = 1;
                    }
                }
                File file = new File(logfile, dataFormat("yyyy-MM-dd") + "log" + logIndex + ".txt");
                if (!file.exists()) {
                    try {
                        //在指定的文件夹中创建文件
                        if (files.length >= maxNum + 2){
                            deleteExpiredLog(maxNum);
                        }
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String log = "[ " + dataFormat("yyyy-MM-dd HH:mm:ss") + " ] \r" + tag + "  " + logContent;
                try {
                    FileOutputStream fouts = new FileOutputStream(file, true);
                    try {
                        fouts.write((log + "\r\n").getBytes());
                    } finally {
                        fouts.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file.length() >= maxLength) {
                    logIndex++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于写入Bundle扩展数据
     */
    public static void getBundleStringLogOut(String tag, Bundle bundle) {
        if (bundle == null) return;
        try {
            // Copies every key into a HashMap so toString prints key=value pairs, ordered by the
            // map rather than the bundle.
            Set<String> keySet = bundle.keySet();
            Map<String, Object> param = new HashMap<String, Object>();
            for (String key : keySet) {
                Object value = bundle.get(key);
                param.put(key, value);
            }
            printLog(tag + ": " + param.toString());
        } catch (Exception e) {
            // On failure, logs the exception message under the same tag instead.
            printLog(tag + ": " + e.getMessage());
        }
    }

    /**
     * 删除已存在的log文件,只保留近maxNum天的数据
     */
    public static void deleteExpiredLog(int maxNum) {
        File dirDile = new File(logfile);
        // For maxNum 15 the offset is 15*24*60*60*1000 = 1,296,000,000 ms; the 1000L operand makes
        // that last product a long.
        String dateStr = dataFormat("yyyy-MM-dd", System.currentTimeMillis() - maxNum * 24 * 60 * 60 * 1000L);
        File[] files = dirDile.listFiles();
        if (files == null || files.length <= 0) return;
        int i = 0;
        for (i = 0; i < files.length; i++) {
            String fileName = files[i].getName();
            if (fileName.length() < 10) continue;
            // yyyy-MM-dd compares lexically like the date it encodes, so every file whose first
            // ten characters are the cutoff day or earlier is deleted; names shorter than ten
            // characters are skipped, and any other name whose prefix sorts at or below the cutoff
            // is deleted as well.
            if (fileName.substring(0, 10).compareToIgnoreCase(dateStr) <= 0) {
                files[i].delete();
            }
        }
    }
}
