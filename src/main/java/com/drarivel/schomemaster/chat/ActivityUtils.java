/*
 * Static helpers for the chat screens: they check whether a network is active, whether external
 * storage is mounted and which activity sits on top of the current task, and they turn a chat
 * message into a one-line summary. The methods share no state; each reads only the Context or
 * message it is passed. getMessageSummary builds its labels through getStringResource, so it needs
 * a Context that can reach the app's string resources.
 */
package com.drarivel.schomemaster.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.drarivel.schomemaster.R;

import java.util.List;

/**
 * @description SD卡，网络，栈顶Activity等的判断和相关操作
 */
public class ActivityUtils
{
	/**
	 * 判断当前网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		if (context != null)
		{
			// Only a null context is guarded and gives false; the system service result is cast
			// and used without its own null check.
			NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (networkInfo != null)
			{
				// A network that exists but reports itself unavailable still gives false.
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 根据资源id返回字符串
	 */
	static String getStringResource(Context context, int aId)
	{
		return context.getResources().getString(aId);
	}
	
	/**
	 * 判断是否有SD卡
	 */
	public static boolean isSdCardMounted()
	{
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
	
	/**
	 * 返回栈顶Activity类名称
	 */
	public static String getTopActivityName(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent, and returns the class name of its top
		// activity.
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
		if (runningTaskInfo != null && !runningTaskInfo.isEmpty())
		{
			return runningTaskInfo.get(0).topActivity.getClassName();
		}
		// An empty string means no task was listed.
		return "";
	}
	
	/**
	 * 获取联系人界面列表中最新消息简述
	 */
	public static String getMessageSummary(EMMessage message, Context context)
	{
		String ret = "";
        switch (message.getType()) 
        {
            case LOCATION:
                // A received location formats the sender's id into the location_recv string and
                // returns at once; a sent one gets only the location prefix.
                if (message.direct == EMMessage.Direct.RECEIVE)
                {
                    ret = String.format(getStringResource(context, R.string.location_recv), message.getFrom());
                    return ret;
                }
                else
                {
                    ret = getStringResource(context, R.string.location_prefix);
                }
                break;
            case IMAGE:
                ret = getStringResource(context, R.string.picture);
                break;
            case VOICE:
                ret = getStringResource(context, R.string.voice);
                break;
            case VIDEO:
                ret = getStringResource(context, R.string.video);
                break;
            case TXT:
                // The is_voice_call attribute defaults to false when missing; when it is set, the
                // voice_call label is put before the text, otherwise the text is returned
                // unchanged.
                if (!message.getBooleanAttribute(
                        "is_voice_call", false)){
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    ret = txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    ret = getStringResource(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE:
                ret = getStringResource(context, R.string.file);
                break;
            // Any type without a case above is logged and gives an empty string.
            default:
                EMLog.e("CommonUtils", "error, unknow type");
                return "";
        }
        return ret;
	}
}
