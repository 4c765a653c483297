/*
 * Wraps vendor DeviceManager and PrinterManager calls and Android platform queries behind one
 * lazily created instance: serial number, printer paper state, battery percentage, build and
 * kernel version strings, screen state, system upgrade, app launch and pogo-pin OTG switching. The
 * device-facing methods build a new DeviceManager or PrinterManager on each call. Many of them
 * catch exceptions and return a fallback (empty string, false or -1). The OTG methods read the
 * node through getSettingProperty with a "File-" prefix, write it, and also write
 * System-sys.hostkey.switch so both follow otgEnable. pogoPinStatus registers a kernel uevent
 * observer that rebroadcasts the pogo id on each event.
 */
package com.selderix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.device.PrinterManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.UEventObserver;
import android.system.Os;
import android.system.StructUtsname;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceHelper {

	private static final String TAG = DeviceHelper.class.getSimpleName();

	/**
	 * Set by the first getInstance call; the class has no other instance fields, so this object
	 * only serves as the access point.
	 */
	private static DeviceHelper instance = null;

	private DeviceHelper() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static DeviceHelper getInstance() {
		if (instance == null) {
			instance = new DeviceHelper();
		}
		return instance;
	}

	/**
	 * False covers both a refused install and an exception thrown by DeviceManager.
	 */
	private boolean installApplication(String filePath) {
		try {
            return new DeviceManager().installApplication(filePath);
        } catch (Exception e) {
		    e.printStackTrace();
        }
        return false;
	}

	/**
	 * Returns an empty string instead of propagating when DeviceManager throws.
	 */
	public String getDeviceSn() {
		try {
            return new DeviceManager().getDeviceId();
        } catch (Exception e) {
		    e.printStackTrace();
        }
		return "";
	}

	/**
	 * Only a printer status of exactly -1 gives true; any other status, or an exception, gives
	 * false.
	 */
	public boolean isOutPaper() {
		boolean isPaper = false;
        try {
            int iRet = new PrinterManager().getStatus();
            LogHelper.i(TAG, "Print status " + iRet);
            if (iRet == -1) {
                isPaper = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPaper;
    }

	//"0~100%";获取电池电量失败时返回空串
	public String getPowerState(Context context) {
		String sPower = "";
        try {
            // Registering a null receiver for the sticky battery broadcast just returns the last
            // battery intent without leaving a listener registered.
            Intent batteryIntent = context.getApplicationContext()
                    .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra("level", 0);
            int scale = batteryIntent.getIntExtra("scale", 1);
            // A negative level or non-positive scale leaves the empty string, and scale > 0 also
            // keeps the division from failing.
            if (level >= 0 && scale > 0) {
                // Integer math: level 37, scale 50 gives 37*100/50 = 74, so "74%"; if both extras
                // are missing, the defaults 0 and 1 give "0%".
                sPower = level * 100 / scale + "%";
                LogHelper.i(TAG, "电量 ===" + sPower);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sPower;
    }

	/**
	 * 系统版本号（补丁包版本）
	 */
	public String getSelderixVersionCode() {
		// On Android 9 (P) and above, the vendor build id property is preferred, falling back to
		// Build.ID when it is empty or reading throws; below P, Build.ID is returned directly.
		String kernelVersion = Build.ID;//安卓版本版本信息
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                kernelVersion = new DeviceManager().getSettingProperty("ro.vendor.build.id");
                if (TextUtils.isEmpty(kernelVersion)) {
                    kernelVersion = android.os.Build.ID;
                }
            } catch (Exception e) {
                e.printStackTrace();
                kernelVersion = android.os.Build.ID;
            }
        }
        return kernelVersion;
    }

	/**
	 * Linux内核版本
	 */
	public String getLinuxCore_Ver() {
		Process process = null;
		String kernelVersion = "";
		try {
			process = Runtime.getRuntime().exec("cat /proc/version");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// get the output line
		InputStream outs = process.getInputStream();
		InputStreamReader isrout = new InputStreamReader(outs);
		BufferedReader brout = new BufferedReader(isrout, 8 * 1024);

		String result = "";
		String line;
		// get the whole standard output string
		try {
			// Lines are joined with no separator, so multi-line output becomes one string.
			while ((line = brout.readLine()) != null) {
				result += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				brout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			process.destroy();
		}

		// Takes the text between the first "version " and the next space, e.g. "Linux version
		// 4.14.98 (build@host) ..." gives "4.14.98"; an IndexOutOfBoundsException from the
		// substring calls leaves the empty string.
		try {
			if (result != "") {
				String Keyword = "version ";
				int index = result.indexOf(Keyword);
				line = result.substring(index + Keyword.length());
				index = line.indexOf(" ");
				kernelVersion = line.substring(0, index);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return kernelVersion;
	}


	/**
	 * 安卓内核版本
	 */
	public String formatKernelVersion() {
		StructUtsname structUtsname = null;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			structUtsname = android.system.Os.uname();
		}
		// Group 1 is the leading # and digits, the lazy middle part is skipped, and group 2 is
		// everything from the first weekday abbreviation (Sun to Sat) to the end.
		final String PROC_VERSION_REGEX = "(#\\d+) " + "(?:.*?)?" + "((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)";

		final Pattern ver = Pattern.compile(PROC_VERSION_REGEX);
		String KernelVersion = "";
		final Matcher m = ver.matcher(structUtsname.version);
		// matches() must fit the whole version string, so it has to start with # and digits;
		// otherwise the empty string is returned.
		if (!m.matches()) {
			KernelVersion = "";
		} else {
			// Result has two lines: the release, then the build number and build time joined by a
			// space.
			KernelVersion = (structUtsname.release + "\n" + // OS version
					m.group(1) + " " + // #build version
					m.group(2)); // build time
		}
		return KernelVersion;

	}

	public final boolean isScreenOn(Context context){
        try {
            // Any exception, such as a null service cast and dereferenced, yields false.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }
	/**
	 * 升级系统
	 */
    public void updateSystem(Context context, String filePath) {
		// The broadcast is sent without waiting: whatever receives this action performs the
		// upgrade from filePath with isSilence true, and no result comes back here.
		Intent intent = new Intent("com.osupdate.upgraderom");
		intent.putExtra("fullfilename", filePath);
		intent.putExtra("isSilence", true);
		context.sendBroadcast(intent);
	}

	/**
	 * 启动app
	 */
	public static void startApp(Context context, String packageName) {
		// getLaunchIntentForPackage can return null for a package with no launch activity; the
		// resulting exception is caught and nothing starts. NEW_TASK is needed when context is not
		// an Activity.
		try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
		    e.printStackTrace();
        }
	}

	/***
	 * 设置OTG
	 * 0 ：不执行/已设置
	 * 1 : 成功
	 * 2：失败
	 * -1：异常
	 */
	public int enableOtg(boolean otgEnable, String path, String value) {
        // Skips the write when the node text already contains the requested state. Otherwise it
        // writes value to the node and the hostkey switch property. Only the node write decides
        // between 1 and 2, and the switch write result is ignored. The node is read again
        // afterwards only for logging.
        try {
            DeviceManager deviceManager = new DeviceManager();
            //查询当前otg状态
            String status = deviceManager.getSettingProperty("File-"+path);
            LogHelper.e(TAG, "status start:" + status);
            if (otgEnable) {
                if (!TextUtils.isEmpty(status) && status.contains("pogo otg enable")) {
                    //otg已经是打开状态
                    return 0;
                }
            } else {
                if (!TextUtils.isEmpty(status) && status.contains("pogo otg disable")) {
                    //otg已经是关闭状态
                    return 0;
                }
            }
            boolean iRet = deviceManager.setSettingProperty("File-"+path, value);
            deviceManager.setSettingProperty("System-sys.hostkey.switch", otgEnable ? "1" : "0");
            LogHelper.e(TAG, path + "\notgEnable：" + otgEnable + "\niRet:" + iRet);
            //查询设置后的otg状态
            String endStatus = deviceManager.getSettingProperty("File-"+path);
            LogHelper.e(TAG, "status end:" + endStatus);
            return iRet? 1 :2;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * True only when the node text contains "pogo otg enable"; empty text, other text or an
     * exception gives false.
     */
    public boolean isEnableOtg(String path) {
        try {
            DeviceManager deviceManager = new DeviceManager();
            //查询当前otg状态
            String status = deviceManager.getSettingProperty("File-"+path);
            LogHelper.e(TAG, "status start:" + status);
            if (!TextUtils.isEmpty(status) && status.contains("pogo otg enable")) {
                //otg已经是打开状态
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	/**
	 * 监听pogo pin状态变化并广播
	 */
    public void pogoPinStatus(final Context mContext){
        // The observer is registered only when this pogoid sysfs file exists; otherwise the call
        // does nothing.
        String file = "/sys/devices/virtual/pogoid_event/pogoid_event/pogoid";
        if (new File(file).exists()) {
            UEventObserver mPogoPinObserver = new UEventObserver() {
                @Override
                public void onUEvent(UEventObserver.UEvent event) {
                    // Each event rereads pogo_id through DeviceManager and broadcasts that value
                    // instead of using the event's own fields; this path differs from the one
                    // checked for existence.
                    String status = new DeviceManager().getSettingProperty("File-/sys/class/pogo/pogo_pin/pogo_id");
                    LogHelper.e("URvService", "status:" + status);
                    Intent intent = new Intent();
                    intent.setAction("android.settings.POGO_PING_STATUS_CHANGE");
                    intent.putExtra("pogo_ping_status", status);
                    // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND
                    intent.setFlags(0x01000000);
                    mContext.sendBroadcast(intent);
                }
            };

            mPogoPinObserver.startObserving("DEVPATH=/devices/virtual/pogoid_event/pogoid_event");
        }
    }

}
