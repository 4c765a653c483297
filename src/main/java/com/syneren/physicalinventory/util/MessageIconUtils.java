/*
 * Decides whether the notification entry and its new-message marker are shown, and makes a tap on
 * the entry open the notification center. The marker is driven by the signed-in user's MessageRead
 * row, which holds two unread counts, and by the "is_pull_new" flag in the notification state. The
 * click handler clears a "signature" notification flag and then calls newMessage again, so the
 * marker is recomputed and the listener re-attached. Only then does it start
 * NotificationCenterActivity with both menu lists.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.MessageReadDao;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.MessageRead;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;

import java.util.ArrayList;

/**
 * 消息提醒
 */
public class MessageIconUtils {

    public static void newMessage(final Context mContext, final boolean isShowNotification, final RelativeLayout layoutNotification, final ImageView imgNewMessage,
                                  final ArrayList<Menus> slidMenus, final ArrayList<Menus> assetManageMneus) {
        // Clearing the DAO session drops cached entities, so the query below reads the row as it
        // is now stored rather than an earlier copy.
        MyApplication.getInstance().getDaoSession().clear();
        // Looks up the MessageRead row whose user id matches the one in shared preferences;
        // unique() yields a single entity for that user.
        MessageRead messageRead = MyApplication.getInstance().getDaoSession().getMessageReadDao()
                .queryBuilder().where(MessageReadDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();

        layoutNotification.setVisibility(isShowNotification ? View.VISIBLE : View.GONE);
        // The marker shows when this flag is set or either unread count is above zero, for example
        // 0 sign tasks and 2 office tasks.
        boolean isFirst = (boolean) SharedPreferencesUtil.getNotificationState(mContext).get("is_pull_new");
        imgNewMessage.setVisibility(isFirst || messageRead.getSignTaskUnReadCount() > 0 || messageRead.getOfficeTaskUnReadCount() > 0 ? View.VISIBLE : View.GONE);

        layoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.setIsNewNotification(mContext, false, "signature");
                // Runs the same evaluation again after the flag is cleared, so the marker reflects
                // the new state before the next screen opens.
                newMessage(mContext, isShowNotification, layoutNotification, imgNewMessage, slidMenus, assetManageMneus);
                Intent intent = new Intent(mContext, NotificationCenterActivity.class);
                intent.putExtra("userMenus", slidMenus);
                intent.putExtra("assetManageMenus", assetManageMneus);
                mContext.startActivity(intent);
            }
        });
    }
}
