/*
 * Runs a foreground service that shows a floating chat-head image over other apps through
 * FloatingViewManager, with a trash target for dismissing it. onStartCommand builds the view once
 * and keeps the manager in chatHead, so later start commands return early while it exists.
 * Dropping the head into the trash calls onFinishFloatingView, which stops the service, and
 * onDestroy then removes the views. On API 26+ createNotificationChannel is expected to run from
 * an activity before the service starts, because the foreground notification names that channel
 * id.
 */
package com.fenbevan.chathead.service;

import floating.view.overlay.window.manager.FloatingViewListener;
import floating.view.overlay.window.manager.FloatingViewManager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenbevan.chathead.R;

public class ChatHeadService extends Service {

    private FloatingViewManager chatHead;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start command returns here without adding a second chat head.
        if (chatHead != null) return START_STICKY;

        // Screen density
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager wm = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        // The display density is read so that sizes can be given in dp and converted to pixels.
        wm.getDefaultDisplay().getMetrics(metrics);

        // Inflate ChatHead view
        ImageView chatHeadImage = (ImageView) LayoutInflater.from(this).inflate(R.layout.widget_chathead, null, false);
        chatHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only logs a message.
                Log.d("ChatHeadService", getString(R.string.chathead_click_message));
            }
        });

        // Initialize FloatingView
        chatHead = new FloatingViewManager(this, createChatHeadListener());
        chatHead.setTrashFixedIcon(R.drawable.ic_trash_fixed);
        chatHead.setTrashActionIcon(R.drawable.ic_trash_action);

        // Set ChatHead view in FloatingView
        FloatingViewManager.Options options = new FloatingViewManager.Options();
        // Converts 16 dp to pixels: density 2.0 gives 32 px, and density 1.5 gives 24 px.
        options.margin = (int) (16 * metrics.density);
        chatHead.addView(chatHeadImage, options);

        // Promoting the service to the foreground with a fixed notification id makes the system
        // less likely to kill it while the overlay is shown.
        startForeground(9083150, createNotification(this));

        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed.
        return START_REDELIVER_INTENT;
    }

    private FloatingViewListener createChatHeadListener() {
        return new FloatingViewListener() {
            @Override
            public void onFinishFloatingView() {
                // stopSelf leads to onDestroy, which removes the views through removeChatHead.
                stopSelf();
                Log.d("ChatHeadService", getString(R.string.finish_deleted));
            }

            @Override
            public void onTouchFinished(boolean isFinishing, int x, int y) {
                // isFinishing selects the message; the x and y position is formatted into the log
                // only when it is false.
                if (isFinishing) {
                    Log.d("ChatHeadService", getString(R.string.deleted_soon));
                } else {
                    Log.d("ChatHeadService", getString(R.string.touch_finished_position, x, y));
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        removeChatHead();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }

    private void removeChatHead() {
        if (chatHead != null) {
            // Clearing the field lets a later start command pass the guard and build a fresh chat
            // head.
            chatHead.removeAllViews();
            chatHead = null;
        }
    }

    /**
     * Returns notification for foreground service.
     *
     * @param context context
     * @return notification
     */
    private static Notification createNotification(Context context) {
        // This constructor takes the channel id and needs API 26+; the id matches the one
        // registered by createNotificationChannel.
        final Notification.Builder builder = new Notification.Builder(context, context.getString(R.string.default_floatingview_channel_id));
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(context.getString(R.string.chathead_content_title));
        builder.setContentText(context.getString(R.string.content_text));
        builder.setOngoing(true);
        // PRIORITY_MIN covers builds that ignore channels; on API 26+ the channel's IMPORTANCE_MIN
        // applies instead.
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(Notification.CATEGORY_SERVICE);
        return builder.build();
    }

    /**
     * Create the notification channel. Creates notification channel only for API Level 26+.
     *
     * @param activity the activity
     */
    public static void createNotificationChannel(Activity activity) {
        // Notification channels exist only from API 26, so nothing is created on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String id = activity.getString(R.string.default_floatingview_channel_id);
            String name = activity.getString(R.string.default_floatingview_channel_name);
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);

            // Get the Notification manager
            NotificationManager mNotificationManager = (NotificationManager)
                    activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the manager is unavailable, the method returns without creating the channel.
            if (mNotificationManager == null)
                return;

            // add the channel
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
}
