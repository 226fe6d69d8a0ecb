package com.drarivel.schomemaster.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.drarivel.schomemaster.R;

/**
 * Notifies the user of new chat messages: a status bar notification built from the info
 * provider, and the notification sound.
 */
public abstract class MessageNotifier {
	private static final String CHANNEL = "chat";

	protected Context appContext;
	private NotificationInfoProvider infoProvider;

	public void init(Context context, NotificationInfoProvider provider) {
		appContext = context;
		infoProvider = provider;
	}

	/** Entry for a received message */
	public void handleMessage(EMMessage message) {
		onMessageReceived(message);
	}

	public abstract void onMessageReceived(EMMessage message);

	/** Without a summary the text is shown; the ticker only when the app is in the background */
	public void sendNotification(EMMessage message, boolean foreground) {
		NotificationManager manager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence label = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, label,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(appContext, CHANNEL);
		} else {
			builder = new Notification.Builder(appContext);
		}
		String text = infoProvider.getDisplayText(message);
		String summary = infoProvider.getSummary(message);
		int id = infoProvider.getNotificationId(message);
		Intent intent = infoProvider.getIntent(message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(label)
				.setContentText(summary == null ? text : summary).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(appContext, id, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (!foreground) {
			builder.setTicker(text);
		}
		manager.notify(id, builder.build());
	}

	/** Plays the default notification sound */
	public void playNotificationAlert(EMMessage message) {
		Ringtone ringtone = RingtoneManager.getRingtone(appContext,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (ringtone != null) {
			ringtone.play();
		}
	}

	/** The texts and the intent of a message's notification */
	public interface NotificationInfoProvider {
		String getSummary(EMMessage message);

		int getNotificationId(EMMessage message);

		String getDisplayText(EMMessage message);

		String getDisplayTextRange(EMMessage message, int from, int to);

		Intent getIntent(EMMessage message);
	}
}
