/*
 * Receives JPush callbacks, and most of them only log their arguments. Opening a notification
 * parses its extras JSON into PickGoodsReceiverData and starts PickGoodsActivity, passing the
 * metadata field under "pickNoKey". Clicks on notification action buttons are told apart by an
 * extra string. A new registration ID triggers a broadcast.
 */
package com.tx.txpda.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.tx.txpda.push.response.PickGoodsReceiverData
import com.tx.txpda.ui.pick_goods.PickGoodsActivity
import com.seltavan.baselib.ext.gson
import com.seltavan.baselib.utils.log.LogUtil

class PushReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG = "PushReceiver"
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        LogUtil.info(TAG, "onCommandResult: $cmdMessage")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        LogUtil.info(TAG, "onConnected: $isConnected")
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        LogUtil.info(TAG, "onMessage: $customMessage")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        LogUtil.info(TAG, "onMultiActionClicked: 用户点击了通知栏按钮")
        // The !! requires the click intent to carry an extras bundle, and throws here if it has
        // none, before any action is matched.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        // 开发者根据不同 Action 携带的 extras 字段来分配不同的动作。
        if (nActionExtra == null) {
            return
        }
        // Action strings are compared exactly, and any value other than the three listed goes to
        // the "undefined" log line.
        when (nActionExtra) {
            "my_extra1" -> LogUtil.info(TAG, "onMultiActionClicked: 用户点击通知栏按钮一")
            "my_extra2" -> LogUtil.info(TAG, "onMultiActionClicked: 用户点击通知栏按钮二")
            "my_extra3" -> LogUtil.info(TAG, "onMultiActionClicked: 用户点击通知栏按钮三")
            else -> LogUtil.info(TAG, "onMultiActionClicked: 用户点击通知栏按钮未定义")
        }
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        LogUtil.info(
            TAG,
            "onNotificationSettingsCheck: isOn:$isOn,source:$source"
        )
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        LogUtil.info(TAG, "onNotifyMessageArrived: $message")
    }

    /**
     *  推送弹框被忽略提示
     *  @param message   通知的内容
     */
    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        LogUtil.info(TAG, "onNotifyMessageDismiss: $message")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        LogUtil.info(TAG, "onNotifyMessageOpened: $message")
        val pickGoodsActivityIntent = Intent(context, PickGoodsActivity::class.java)
        try {
            val json = message.notificationExtras
            // With empty extras the activity still opens, but without "pickNoKey".
            if (json.isNotEmpty()) {
                // Parsing uses the shared gson from the base library, and malformed JSON throws
                // into the catch below.
                val bean = gson.fromJson(json, PickGoodsReceiverData::class.java)
                pickGoodsActivityIntent.putExtra("pickNoKey", bean.metadata)
            }
        } catch (throwable: Exception) {
            // A parse failure is only logged, and the activity is still launched without the
            // extra.
            LogUtil.error(TAG, "onNotifyMessageOpened: message=" + throwable.message)
        }
        // 设置任务栈
        pickGoodsActivityIntent.flags =
            (Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Starting an activity from a receiver context needs NEW_TASK. CLEAR_TOP with SINGLE_TOP
        // reuses a PickGoodsActivity already on top and hands it this intent instead of stacking a
        // copy.
        context.startActivity(pickGoodsActivityIntent)
    }

    /**
     * 接收Registration Id
     */
    override fun onRegister(context: Context, registrationId: String) {
        LogUtil.info(TAG, "onRegister: $registrationId")
        // The broadcast carries only the action name, so the registration ID is only logged above.
        context.sendBroadcast(Intent("com.jiguang.demo.register"))
    }

}
