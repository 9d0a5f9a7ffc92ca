package app.ui;

public class BaseActivity extends j.b.c.e {
    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
