package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

/** Stand-in for the support library's notification builder, on Notification.Builder. */
public class ab {

    public static class c_2 extends Notification.Builder {

        public c_2(Context context, String channelId) {
            super(context, channelId);
        }

        public void a(long when) { setWhen(when); }
        public void a(int icon) { setSmallIcon(icon); }
        public void a(CharSequence title) { setContentTitle(title); }
        public void b(CharSequence text) { setContentText(text); }
        public void a(boolean ongoing) { setOngoing(ongoing); }
        public void b(int priority) { setPriority(priority); }
        public void a(String category) { setCategory(category); }
        public Notification a() { return build(); }
    }
}
