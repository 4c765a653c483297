package com.syneren.physicalinventory.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.PushMessage;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.notification.NotifyToastActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives callbacks from the push SDK: payload messages, the client id, command results and
 * notification events. Payload messages are turned into a system notification or an in-app toast
 * and raise the matching new-notification flag.
 */
public class DemoIntentService extends GTIntentService {

    /**
     * Changing this id makes a new channel. The channel already created under the old id stays on
     * the device.
     */
    private static final String channelId = "1";
    /**
     * This name is resolved once, when the class is first loaded, from MyApplication's resources.
     * MyApplication must already exist at that point, and a later language change does not rename
     * the channel.
     */
    private static final String channelName = MyApplication.getInstance().getString(R.string.app_name);
    /**
     * Every message reuses this id, both for notify and as the PendingIntent request code. A new
     * message therefore replaces the previous notification instead of adding another.
     */
    private static final int notificationId = 0;
    /**
     * One Gson instance parses incoming payloads and builds the request body for the client id
     * update.
     */
    Gson gson = new Gson();

    /**
     * The SDK's process id is not used.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // This runs before any string is read. It makes the push service use the language chosen
        // in the app, so the fixed texts for types 1 to 11 match the app's setting. When the app
        // follows the system, the first system locale is used.
        if (!OMultiLanguageUtils.isSameWithSetting(context)) {
            String language = OMultiLanguageUtils.getLocaleLanguage(context);
            String country = OMultiLanguageUtils.getLocaleCountry(context);
            boolean isFollowSystem = OMultiLanguageUtils.isFollowSystem(context);
            if (isFollowSystem) {
                OMultiLanguageUtils.changeAppLanguage(context, OMultiLanguageUtils.getSystemLanguage().get(0), isFollowSystem, true);
            } else {
                // An explicit locale is applied only when both a language and a country are
                // stored. Otherwise the context keeps its current locale.
                if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country) && !OMultiLanguageUtils.isSameWithSetting(context)) {
                    OMultiLanguageUtils.changeAppLanguage(context, new Locale(language, country), isFollowSystem, true);
                }
            }
        }
        L.e("onReceiveMessageData:" + new String(msg.getPayload()));
        // The payload is expected to be PushMessage JSON. Only its message type and content are
        // used below. The bytes are decoded with the platform default charset.
        PushMessage pushMessage = gson.fromJson(new String(msg.getPayload()), PushMessage.class);
        L.e(pushMessage.toString());
        new String(msg.getPayload());
        // Types 1 to 7 and 38 to 45 raise the "signature" new-notification flag. Types with no
        // flag branch, such as 29 and 33 to 36, still get a notification or toast.
        if (pushMessage.getMessageType() == 1 || pushMessage.getMessageType() == 2 || pushMessage.getMessageType() == 3 || pushMessage.getMessageType() == 4 || pushMessage.getMessageType() == 5 || pushMessage.getMessageType() == 6
                || pushMessage.getMessageType() == 7 || pushMessage.getMessageType() == 38 || pushMessage.getMessageType() == 39 || pushMessage.getMessageType() == 40 || pushMessage.getMessageType() == 41 || pushMessage.getMessageType() == 42 || pushMessage.getMessageType() == 43 || pushMessage.getMessageType() == 44 || pushMessage.getMessageType() == 45) {
            SharedPreferencesUtil.setIsNewNotification(context, true, "signature");
        } else if (pushMessage.getMessageType() == 8 || pushMessage.getMessageType() == 9 || pushMessage.getMessageType() == 10 || pushMessage.getMessageType() == 11 || pushMessage.getMessageType() == 12 || pushMessage.getMessageType() == 13 || pushMessage.getMessageType() == 14
                || pushMessage.getMessageType() == 15 || pushMessage.getMessageType() == 16 || pushMessage.getMessageType() == 17 || pushMessage.getMessageType() == 18 || pushMessage.getMessageType() == 19 || pushMessage.getMessageType() == 20 || pushMessage.getMessageType() == 21 || pushMessage.getMessageType() == 22
                || pushMessage.getMessageType() == 23 || pushMessage.getMessageType() == 24 || pushMessage.getMessageType() == 25 || pushMessage.getMessageType() == 26 || pushMessage.getMessageType() == 27 || pushMessage.getMessageType() == 28 || pushMessage.getMessageType() == 30
                || pushMessage.getMessageType() == 31 || pushMessage.getMessageType() == 32 || pushMessage.getMessageType() == 37) {
            SharedPreferencesUtil.setIsNewNotification(context, true, "applyApprove");
        }
        // When MyApplication's activityCounter is 0, a system notification is posted. Otherwise
        // nothing goes to the status bar: open screens get an EventBus event and
        // NotifyToastActivity shows the text inside the app.
        if (MyApplication.getInstance().activityCounter == 0) {
            NotificationManager manager;
            // Channels exist only from API 26 on. Creating an id that already exists does not
            // change its importance, so the call is repeated on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder.setSmallIcon(R.drawable.icon);
            notificationBuilder.setWhen(System.currentTimeMillis());
            Intent intent = new Intent(context, WelcomeActivity.class);
            // WelcomeActivity gets notifyToStartApp=true when it is opened from this notification.
            intent.putExtra("notifyToStartApp", true);
            // With the same request code and FLAG_UPDATE_CURRENT, the extras of any pending intent
            // already issued are replaced by these.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentTitle(context.getString(R.string.app_name));
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.getui_custom_view);
            remoteViews.setImageViewResource(R.id.imgAppIcon, R.drawable.icon);
            remoteViews.setTextViewText(R.id.getui_app_name, getString(R.string.app_name));
            // Types 1 to 11 show localized fixed text. Every other type, listed or not, shows the
            // server's messageContent. The switch at the in-app branch must stay in step with this
            // one.
            switch (pushMessage.getMessageType()) {
                case 1:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_sign_task_to_handle));
                    break;
                case 2:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_report_to_handle));
                    break;
                case 3:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_error_to_handle));
                    break;
                case 4:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_employee_auto_overview_to_pc_check_detail));
                    break;
                case 5:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_maintenance_due_to_handle));
                    break;
                case 6:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_check_task_to_handle));
                    break;
                case 7:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_borrow_due_to_handle));
                    break;
                case 8:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_use_apply_to_handle));
                    break;
                case 9:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_borrow_apply_to_handle));
                    break;
                case 10:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_asset_return_apply_to_handle));
                    break;
                case 11:
                    notificationBuilder.setContentText(context.getResources().getString(R.string.new_hc_use_apply_to_handle));
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 30:
                case 31:
                case 32:
                case 37:
                case 36:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    notificationBuilder.setContentText(pushMessage.getMessageContent());
                    break;
                default:
                    notificationBuilder.setContentText(pushMessage.getMessageContent());
                    break;
            }
            // Tapping the notification dismisses it.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            // DEFAULT_ALL: sound, vibration and lights. On API 26 and up, the channel's own
            // settings govern these instead.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            Notification n = notificationBuilder.build();
            manager.notify(notificationId, n);
        } else {
            // The event is posted on the thread that delivered the push. Each subscriber's thread
            // mode decides where it is handled.
            EventBus.getDefault().post(new UpdateNotifiaction());
            // The toast activity is started from the main looper, not from the callback thread.
            Handler handlerThree = new Handler(Looper.getMainLooper());
            handlerThree.post(new Runnable() {
                @Override
                public void run() {
                    String text = "";
                    switch (pushMessage.getMessageType()) {
                        case 1:
                            text = context.getResources().getString(R.string.new_sign_task_to_handle);
                            break;
                        case 2:
                            text = context.getResources().getString(R.string.new_asset_report_to_handle);
                            break;
                        case 3:
                            text = context.getResources().getString(R.string.new_asset_error_to_handle);
                            break;
                        case 4:
                            text = context.getResources().getString(R.string.new_employee_auto_overview_to_pc_check_detail);
                            break;
                        case 5:
                            text = context.getResources().getString(R.string.new_asset_maintenance_due_to_handle);
                            break;
                        case 6:
                            text = context.getResources().getString(R.string.new_check_task_to_handle);
                            break;
                        case 7:
                            text = context.getResources().getString(R.string.new_asset_borrow_due_to_handle);
                            break;
                        case 8:
                            text = context.getResources().getString(R.string.new_asset_use_apply_to_handle);
                            break;
                        case 9:
                            text = context.getResources().getString(R.string.new_asset_borrow_apply_to_handle);
                            break;
                        case 10:
                            text = context.getResources().getString(R.string.new_asset_return_apply_to_handle);
                            break;
                        case 11:
                            text = context.getResources().getString(R.string.new_hc_use_apply_to_handle);
                            break;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 30:
                        case 31:
                        case 32:
                        case 37:
                        case 36:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            text = pushMessage.getMessageContent();
                            break;
                        default:
                            text = pushMessage.getMessageContent();
                            break;
                    }
                    Intent intent=new Intent(context,NotifyToastActivity.class);
                    // NEW_TASK is required because the activity is started from a service context,
                    // which has no task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("notifyMessageTitle",context.getString(R.string.notification));
                    intent.putExtra("notifyMessageContent",text);
                    // The raw type is passed along with the resolved text and the title.
                    intent.putExtra("notifyMessageType",pushMessage.getMessageType());
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * 创建通知渠道
     *
     * @param channelId
     * @param channelName
     * @param importance
     */
    private void createNotificationChannel(String channelId,
                                           String channelName, int importance) {

        // Any exception here is only printed. notify still goes ahead with channelId.
        try {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the channel under channelId, together with any settings the user changed on it.
     */
    private void deleteChannel() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.deleteNotificationChannel(channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // 获取Client Id
        L.e("onReceiveClientId -> clientid = " + clientid);
        // The id is held in a static field. updateGeTuiClientId reads it from there, not from the
        // parameter.
        MyApplication.pushClientId = clientid;
        L.e("pushClientId====", MyApplication.pushClientId + "====");
        // The client id is sent to the server only when the stored consent value is 1. Otherwise
        // it is kept in memory only.
        if (SharedPreferencesUtil.getUserAgreeReceivePushMessage(context) == 1) {
            updateGeTuiClientId(context);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        // 获取Online State
        L.e("onReceiveOnlineState:" + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        L.e("onReceiveCommandResult:" + cmdMessage.getAction());
        // The action code alone decides which subclass cmdMessage is cast to. Actions with no
        // branch are only logged.
        int action = cmdMessage.getAction();
        // 监听返回结果码
        if (action == 10009) {
            // setTag_result
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            // bindAlias_result
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            // unbindAlias_result
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            // feedback_result
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // 通知下发通知
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String appid = msg.getAppid();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        String title = msg.getTitle();
        String content = msg.getContent();

        // TAG comes from the superclass. This callback only logs and changes no app state.
        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid
                + "\ntaskid = " + taskid
                + "\nmessageid = " + messageid
                + "\npkg = " + pkg
                + "\ncid = " + cid
                + "\ntitle = " + title
                + "\ncontent = " + content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // 通知点击通知
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String appid = msg.getAppid();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        String title = msg.getTitle();
        String content = msg.getContent();

        // Only logs. Opening the app from a payload message is handled through the PendingIntent
        // built in onReceiveMessageData.
        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid
                + "\ntaskid = " + taskid
                + "\nmessageid = " + messageid
                + "\npkg = " + pkg
                + "\ncid = " + cid
                + "\ntitle = " + title
                + "\ncontent = " + content);
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // 20005 maps to this same default text.
        int text = R.string.add_tag_unknown_exception;
        // The code is parsed as a decimal integer. A code with no case keeps the unknown-exception
        // text set above.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            case 20011:
                text = R.string.add_tag_error_tagIllegal;
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code
                + ", text = " + getResources().getString(text));
    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        // 30004 has no case, so it falls to the unknown-exception text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code
                + ", text = " + getResources().getString(text));
    }

    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        // The cases mirror bindAliasResult. A code with no case keeps the unknown-exception text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code
                + ", text = " + getResources().getString(text));
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid
                + "\ntaskid = " + taskid
                + "\nactionid = " + actionid
                + "\nresult = " + result
                + "\ncid = " + cid
                + "\ntimestamp = " + timestamp);
    }

    /**
     * Posts the current push client id to the user's message settings on the server.
     */
    private void updateGeTuiClientId(Context context) {
        String url;
        // The stored server address carries no scheme. Quick-experience mode uses the demo server
        // over http; otherwise the open server is used over https. The fixed path is then
        // appended.
        if (SharedPreferencesUtil.getIsQuickExperience(context)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(context);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(context);
        }
        url += "/v1/User/Current/Message/Setting/put";
        L.e(url);
        // The body is JSON built by the shared Gson instance. It holds the client id read from the
        // static field when this method runs.
        Map<String, Object> map = new HashMap<>();
        map.put("PushClientId", MyApplication.pushClientId);
        map.put("_clientType", 2);
        L.e(gson.toJson(map));
        // The post is asynchronous. Failures and responses are only logged and never retried. The
        // next client id callback sends the id again.
        OkHttp3ClientManager.postAsyn(context, url, gson.toJson(map), new OkHttp3MyResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());

            }

            @Override
            public void onResponse(boolean success, String response) {
                L.e(response);

            }
        });
    }

}
