/*
 * Drives an in-app APK update: a notice dialog offers the new version, a storage-permission check
 * gates the download, and a background thread streams the file into app storage while posting
 * progress to a main-thread Handler. When the download completes, the file's package name and
 * signatures are compared with the running app before the system installer is launched and the
 * process ends. The thread and the Handler share the progress, save-path and cancel fields, and
 * the Handler turns any download failure into a jump to LoginActivity. Postponing, ignoring or
 * cancelling an update is reported through OnCancleUpdate.
 */
package com.syneren.physicalinventory.http.version;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.PermissionsUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.UpdateAppVersion;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class UpdateManager {

	/**
	 * Message codes posted by the download thread to mHandler; EXCEPTION_TO_LOGIN has no case of
	 * its own and is handled by the default branch.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int EXCEPTION_TO_LOGIN = 3;


	HashMap<String, String> mHashMap;
	
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs this UpdateManager; because the cases touch the ProgressBar and start activities,
	 * the manager has to be created on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case DOWNLOAD:
				// Reads the progress field last written by the download thread; mProgress is
				// assigned in showDownloadDialog before that thread is started.
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				installProcess();
				break;
			// Any other code, which in practice is EXCEPTION_TO_LOGIN after a failed download,
			// opens LoginActivity and finishes the host when it is the welcome screen.
			default:
				Intent intent=new Intent(mContext,LoginActivity.class);
				mContext.startActivity(intent);
				if(mContext instanceof WelcomeActivity){
					((WelcomeActivity)mContext).finish();
				}
				break;
			}
		};
	};

	private static final String apkName = "YDAsset.apk";
	private Context mContext;

	/**
	 * Percentage computed by the download thread, for example 51200 of 102400 bytes gives 50.
	 */
	private int progress;

	private ProgressBar mProgress;

	private AlertDialog mDownloadDialog;

	/**
	 * Set by the download dialog's cancel button; the download loop tests it after each buffer is
	 * written and stops once it is true.
	 */
	private boolean cancelUpdate = false;

	/**
	 * Directory chosen by the download thread and read later by installApk to locate the file; it
	 * stays null until a download has started.
	 */
	private String mSavePath;

	private String strUrl = "";

	private OnCancleUpdate onCancleUpdate;

	public void setOnCancleUpdate(OnCancleUpdate onCancleUpdate) {
		this.onCancleUpdate = onCancleUpdate;
	}

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Only the storage write permission is involved, and index 0 is the entry checked in
	 * requestPermission.
	 */
	private String[] mPremissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	public void checkUpdate(boolean forceUpdate, String url, int version, String name) {
		if (isUpdate()) {
			showNoticeDialog(forceUpdate, url, version, name, "", "");
		} else {
			Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Appends the current time in milliseconds as a t query parameter, so each request URL
	 * differs, e.g. base becomes base?t=<millis>.
	 */
	public void checkUpdate(UpdateAppVersion model) {
		if (model.isUpdate()) {
			showNoticeDialog(model.isForceUpdate(), model.getApkAddress() + "?t=" + Calendar.getInstance().getTimeInMillis(), model.getVersion(), model.getName(), model.getDescription(), model.getContent());
		} else {
			Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG)
					.show();
		}
	}

	private boolean isUpdate() {
		return true;
	}

	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Request hook used by PermissionsUtils: on Android 6.0 and later, without the storage grant,
	 * it shows an explanation dialog whose button fires the system request with code 100;
	 * otherwise it creates the upload directory and goes straight to the download dialog.
	 */
	private void requestPermission(Activity context, boolean isForceUpate, String strUrl, String strVersionMessage, String prompt, String message) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(context, mPremissions[0]) != PackageManager.PERMISSION_GRANTED) {

				DialogRequestPermission.showDialog(mContext, mPremissions, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityCompat.requestPermissions(context, mPremissions, 100);
					}
				});

			} else {
				FileHelper.createUploadDir();
				// 显示下载对话框
				showDownloadDialog(isForceUpate, strUrl, strVersionMessage, prompt, message);
			}
		} else {
			FileHelper.createUploadDir();
			// 显示下载对话框
			showDownloadDialog(isForceUpate, strUrl, strVersionMessage, prompt, message);
		}
	}

	private void checkPremissionForDownloadApk(boolean isForceUpate, String strUrl, String strVersionMessage, String prompt, String message) {

		// PermissionsUtils calls passPermissons once storage is granted, which starts the
		// download; forbitPermissons only logs, and the notice dialog was already dismissed, so
		// nothing stays on screen.
		PermissionsUtils.getInstance().checkPermissions((Activity) mContext, mPremissions, new PermissionsUtils.IPermissionsResult() {
			@Override
			public void passPermissons() {

				FileHelper.createUploadDir();
				// 显示下载对话框
				showDownloadDialog(isForceUpate, strUrl, strVersionMessage, prompt, message);

			}

			@Override
			public void forbitPermissons() {
				L.e("forbitPermissons");
			}
		}, (activity, permissions, requestCode) ->
				requestPermission((Activity) mContext, isForceUpate, strUrl, strVersionMessage, prompt, message));

	}

	/**
	 * Builds a non-cancellable notice in which the prompt and message rows show only when
	 * non-empty and the version name fills the soft_update_info format. Forced updates get no
	 * later or ignore buttons, so updating is the only way out.
	 */
	private void showNoticeDialog(boolean forceUpdate, String url, int version, String strVersionMessage, String prompt, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle(R.string.soft_update_title);
		View view=LayoutInflater.from(this.mContext).inflate(R.layout.layout_update_app,null);
		TextView tvPrompt=(TextView) view.findViewById(R.id.tvUpdateAppPrompt);
		if(!TextUtils.isEmpty(prompt)){
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText(prompt);
		}else {
			tvPrompt.setVisibility(View.GONE);
		}

		TextView tvMessge=(TextView) view.findViewById(R.id.tvUpdateAppMessage);
		if(!TextUtils.isEmpty(message)){
			tvMessge.setVisibility(View.VISIBLE);
			tvMessge.setText(message);
		}else {
			tvMessge.setVisibility(View.GONE);
		}

		builder.setView(view);

		builder.setMessage(String.format(mContext
				.getString(R.string.soft_update_info), strVersionMessage));

		builder.setPositiveButton(R.string.soft_update_updatebtn,
				(dialog, which) -> {
					dialog.dismiss();
					checkPremissionForDownloadApk(forceUpdate, url, strVersionMessage, prompt, message);
				});

		if (!forceUpdate) {
			builder.setNegativeButton(R.string.soft_update_later,
					(dialog, which) -> {
						dialog.dismiss();
						if (onCancleUpdate != null) {
							onCancleUpdate.onCancle();
						}
					});

			builder.setNeutralButton(R.string.ignore_this_version,
					(dialog, which) -> {
						// Persists the integer version code passed in, not the display name,
						// before dismissing.
						SharedPreferencesUtil.ignoreThisVersion(mContext, version);
						dialog.dismiss();
						if (onCancleUpdate != null) {
							onCancleUpdate.onCancle();
						}
					});
		}

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		// Button colours are set after show(), because the dialog creates its button views when it
		// is shown.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.font_light_gray_color));
	}

	/**
	 * Shows the progress dialog and keeps its ProgressBar in mProgress for the Handler, then
	 * starts the download thread last so progress messages always find a bar to update.
	 */
	private void showDownloadDialog(final boolean isForceUpate, final String strUrl, String strVersionMessage, String prompt, String message) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle(R.string.soft_updating);
		final View view = LayoutInflater.from(mContext).inflate(
				R.layout.softupdate_progress, null);
		
		TextView tvVersion=(TextView) view.findViewById(R.id.tvVersionMessage);
		tvVersion.setText(mContext
        		.getString(R.string.apk_updateing)+strVersionMessage);

		TextView tvPrompt=(TextView) view.findViewById(R.id.tvUpdateAppPrompt);
		if(!TextUtils.isEmpty(prompt)){
			tvPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText(prompt);
		}else {
			tvPrompt.setVisibility(View.GONE);
		}

		TextView tvMessge=(TextView) view.findViewById(R.id.tvUpdateAppMessage);
		if(!TextUtils.isEmpty(message)){
			tvMessge.setVisibility(View.VISIBLE);
			tvMessge.setText(message);
		}else {
			tvMessge.setVisibility(View.GONE);
		}

		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
		
		mProgress.setMinimumHeight(30);
		builder.setView(view);

		if (!isForceUpate) {
			builder.setNegativeButton(R.string.cancel,
					(dialog, which) -> {
						dialog.dismiss();
						// The dialog closes at once, but the running thread stops only after
						// finishing its current read and write.
						cancelUpdate = true;
						if (onCancleUpdate != null) {
							onCancleUpdate.onCancle();
						}
					});
		}

		mDownloadDialog = builder.create();
		mDownloadDialog.setCanceledOnTouchOutside(false);
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.show();
		mDownloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.font_light_gray_color));
		downloadApk(strUrl);
	}

	private void downloadApk(final String strUrl) {
		// 启动新线程下载软件
		downloadApkThread task = new downloadApkThread(strUrl);
		task.start();
	}

	/**
	 * Streams the APK to YDAsset.apk under mSavePath on a background thread and reports progress,
	 * completion or failure through mHandler.
	 */
	private class downloadApkThread extends Thread {
		// The passed address is not used; the download always comes from this fixed URL.
		String strUrl = "https://update.example/resource/11/YDAsset.apk";

		public downloadApkThread(String str) {
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {

				int length = 0;
				// 判断SD卡是否存在
				String mMountedString = Environment.getExternalStorageState();
				// Above Android 10, a mounted card selects the app-specific external files
				// directory and the internal cache is used otherwise. Older versions make the same
				// choice and also fall back to the cache when getExternalFilesDir returns null.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
					if (mMountedString.equals(Environment.MEDIA_MOUNTED)) {
						File cacheDirs = mContext.getExternalFilesDir(null);
						mSavePath = cacheDirs.getPath();
					}else {
						File file= mContext.getCacheDir();
						mSavePath = file.getAbsolutePath();
					}
				}else {
					File cacheDirs = null;
					if (mMountedString.equals(Environment.MEDIA_MOUNTED)) {
						cacheDirs = mContext.getExternalFilesDir(null);
					}
					if (cacheDirs == null) {
						cacheDirs= mContext.getCacheDir();
					}
					mSavePath = cacheDirs.getAbsolutePath();
				}

				// 开始URL连接
				URL url = new URL(strUrl);
				conn = (HttpURLConnection) url.openConnection();
				// Asking for the identity encoding keeps the body uncompressed, so
				// getContentLength matches the bytes actually read; it returns -1 when the server
				// sends no length.
				conn.setRequestProperty("Accept-Encoding", "identity");
				// 开始连接
				conn.setRequestMethod("GET");
				conn.connect();
				length = conn.getContentLength();
				is = conn.getInputStream();

				File file = new File(mSavePath);
				// f判断文件目录是否存在
				if (!file.exists()) {
					file.mkdir();
				}
				// Any earlier copy is deleted so that the stream writes a fresh file.
				File apkFile = new File(mSavePath, apkName);
				try {
					if (apkFile.exists()) {
						apkFile.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				fos = new FileOutputStream(apkFile);
				int count = 0;
				// 缓存
				byte buf[] = new byte[1024];

				// Each pass reads up to 1024 bytes, updates the percentage and posts DOWNLOAD
				// before writing. At end of stream read returns -1, which posts DOWNLOAD_FINISH
				// and ends the loop; a 3000-byte body takes reads of 1024, 1024 and 952 bytes,
				// then a fourth read returning -1.
				do {
					int numread = is.read(buf);
					count += numread;
					// 计算进度条的当前位置
					progress = (int) (((float) count / length) * 100);
					
					// 更新进度条
					mHandler.sendEmptyMessage(DOWNLOAD);

					// 下载完成
					if (numread <= 0) {

						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
						break;
					}

					fos.write(buf, 0, numread);
				} while (!cancelUpdate);// 点击取消停止下载

			} catch (MalformedURLException e) {
				e.printStackTrace();
				L.e(e.toString());
				// A connection or stream failure sends the Handler down its default path, which
				// redirects to login.
				mHandler.sendEmptyMessage(EXCEPTION_TO_LOGIN);

			} catch (IOException e) {
				e.printStackTrace();
				L.e(e.toString());
				mHandler.sendEmptyMessage(EXCEPTION_TO_LOGIN);

			} finally {
				// The stream, file and connection are closed whether the loop finished, was
				// cancelled or failed.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}

			}
			mDownloadDialog.dismiss();
		}
	}

	public void installProcess() {

		installApk();

	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		Intent intent = new Intent(
				Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		((Activity) mContext).startActivityForResult(intent, 10086);
	}

	private void installApk() {
		File apkFile = new File(mSavePath, apkName);
		if (!apkFile.exists()) {
			return;
		}
		if (!hasSameSignatureAsInstalledApp(apkFile)) {
			L.e("apk signature mismatch");
			apkFile.delete();
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(i);
		} else {
			// The authority must match a FileProvider declared by the app, or getUriForFile
			// throws.
			Uri uriForFile = FileProvider.getUriForFile(mContext, "com.syneren.physicalinventory.fileprovider", apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
			intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}

		//杀死该应用进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Accepts the archive only when it parses, names this app's package, carries at least one
	 * signature, and has a signature array equal, element by element and in order, to the
	 * installed app's; a parse failure or a lookup error gives false.
	 */
	private boolean hasSameSignatureAsInstalledApp(File apkFile) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || !mContext.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
					&& Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Callback fired when the user postpones, ignores or cancels an update.
	 */
	public interface OnCancleUpdate{
		void onCancle();
	}

}
