package android.support.v7.app;

/** Stand-in for the support library's activity base under its shrunk name: a plain Activity. */
public class c_2 extends android.app.Activity {
}
