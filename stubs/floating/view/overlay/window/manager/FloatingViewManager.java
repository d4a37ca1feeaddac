package floating.view.overlay.window.manager;

import static android.view.WindowManager.LayoutParams.*;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.*;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

/** Replacement for the floating-view library: an overlay view to drag, and a trash that finishes it. */
public class FloatingViewManager {

    public static class Options {
        public int margin;
    }

    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final ImageView trash;
    private View view;
    private int trashFixedIcon, trashActionIcon;

    private final View.OnTouchListener dragListener = new View.OnTouchListener() {
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LayoutParams params = (LayoutParams) v.getLayoutParams();
            float x = event.getRawX(), y = event.getRawY();
            DisplayMetrics m = v.getResources().getDisplayMetrics();
            // within 64 dp of the trash at the bottom centre
            boolean overTrash = Math.hypot(x - m.widthPixels / 2f, y - m.heightPixels) < 64 * m.density;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = x;
                downY = y;
                startX = params.x;
                startY = params.y;
            } else if (action == MotionEvent.ACTION_MOVE && (dragging
                    || Math.hypot(x - downX, y - downY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop())) {
                if (!dragging) windowManager.addView(trash, layoutParams(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                dragging = true;
                trash.setImageResource(overTrash ? trashActionIcon : trashFixedIcon);
                params.x = startX + (int) (x - downX);
                params.y = startY + (int) (y - downY);
                windowManager.updateViewLayout(v, params);
            } else if (action == MotionEvent.ACTION_UP) {
                if (!dragging) return v.performClick();
                dragging = false;
                windowManager.removeView(trash);
                listener.onTouchFinished(overTrash, params.x, params.y);
                if (overTrash) listener.onFinishFloatingView();
            }
            return true;
        }
    };

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.listener = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        trash = new ImageView(context);
    }

    public void setTrashFixedIcon(int resId) {
        trashFixedIcon = resId;
    }

    public void setTrashActionIcon(int resId) {
        trashActionIcon = resId;
    }

    public void addView(View view, Options options) {
        LayoutParams params = layoutParams(Gravity.TOP | Gravity.START);
        params.x = params.y = options.margin;
        view.setOnTouchListener(dragListener);
        windowManager.addView(view, params);
        this.view = view;
    }

    public void removeAllViews() {
        if (view != null) windowManager.removeView(view);
        view = null;
    }

    private static LayoutParams layoutParams(int gravity) {
        LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT, TYPE_APPLICATION_OVERLAY,
                FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }
}
