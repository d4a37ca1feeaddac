package floating.view.overlay.window.manager;

/** Replacement for the floating-view library's listener. */
public interface FloatingViewListener {

    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);
}
