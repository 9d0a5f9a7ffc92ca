package app.ui;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
