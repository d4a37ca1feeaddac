package com.fenbevan.chathead;

import static android.view.MotionEvent.*;
import static com.fenbevan.android.translator.view.Start.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.*;
import android.widget.ImageView;

import com.fenbevan.chathead.service.ChatHeadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * Drives the chat head at xhdpi. The delete-action button starts ChatHeadService, which adds a
 * floating view. Synthetic touches then tap the view, drag it to a free spot and drag it onto the
 * trash, which stops the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ChatHeadTest {

    private View chatHead;

    @Test
    public void buttonShowsChatHeadThatIsDraggedToTrash() {
        DeleteActionActivity a = Robolectric.setupActivity(DeleteActionActivity.class);
        a.findViewById(R.id.show_chathead).performClick();
        assertNotNull(a.getSystemService(NotificationManager.class).getNotificationChannel("floatingview"));
        ChatHeadService s = Robolectric.buildService(ChatHeadService.class, shadowOf(a).getNextStartedService())
                .create().startCommand(0, 1).get();
        chatHead = top();
        // The manager places the view at x equal to the options margin.
        assertEquals(32, ((WindowManager.LayoutParams) chatHead.getLayoutParams()).x);
        assertEquals("floatingview", shadowOf(s).getLastForegroundNotification().getChannelId());
        // A move back to the down point stays within touch slop, so no drag starts. The top window
        // is still the chat head, and the up counts as a click.
        assertEquals(R.mipmap.ic_launcher, drag(40, 40));
        assertTrue(logged("ChatHeadService", "Chat head clicked"));

        // Moving 100 and 200 px starts a drag, which adds the trash window on top with the fixed
        // icon because the point is far from the bottom centre.
        assertEquals(R.drawable.ic_trash_fixed, drag(140, 240));
        assertEquals(chatHead, top());
        // Start 32 plus the moves of 100 and 200 gives 132 and 232.
        assertTrue(logged("ChatHeadService", "Chat head at x=132, y=232"));
        assertFalse(shadowOf(s).isStoppedBySelf());

        var m = a.getResources().getDisplayMetrics();
        // The bottom centre is the centre of the trash, so the action icon shows and the up
        // finishes the view.
        assertEquals(R.drawable.ic_trash_action, drag(m.widthPixels / 2, m.heightPixels));
        assertTrue(shadowOf(s).isStoppedBySelf());
        s.onDestroy();
        assertNotEquals(chatHead, top());
    }

    private View top() {
        var views = ((ShadowWindowManagerImpl) shadowOf(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews();
        return views.get(views.size() - 1);
    }

    // returns the top window's icon mid-drag
    private int drag(int x, int y) {
        chatHead.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 40, 40, 0));
        chatHead.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, x, y, 0));
        // Read before ACTION_UP, because after a drag the up removes the trash window.
        int icon = shadowOf(((ImageView) top()).getDrawable()).getCreatedFromResId();
        chatHead.dispatchTouchEvent(obtain(0, 0, ACTION_UP, x, y, 0));
        return icon;
    }
}
