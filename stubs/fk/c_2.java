/*
 * Stand-in for the maker's splash base activity (outside code, not served; the app names it fk.c_2).
 * It shows the app's name and a privacy link, waits shortTimeout milliseconds (longTimeout is the
 * most it would wait for an ad, and no ad comes), then opens getNextActivityClass() and finishes.
 */
package fk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class c_2 extends AppCompatActivity {

    protected long longTimeout = 8000;
    protected long shortTimeout = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::openNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        name.setTextColor(Color.BLACK);
        name.setTextSize(28);
        TextView privacy = new TextView(this);
        privacy.setText("Privacy policy");
        privacy.setTextColor(Color.rgb(0x15, 0x65, 0xC0));
        privacy.setPadding(0, 48, 0, 0);
        privacy.setOnClickListener(v -> openPrivacyPolicy());
        layout.addView(name);
        layout.addView(privacy);
        setContentView(layout);
        handler.postDelayed(next, Math.min(shortTimeout, longTimeout));
    }

    /** Sets the timeouts; subclasses call super first. */
    protected void initParams() {
    }

    protected void openPrivacyPolicy() {
    }

    protected abstract Class<?> getNextActivityClass();

    private void openNext() {
        if (isFinishing()) {
            return;
        }
        Class<?> target = getNextActivityClass();
        if (target != null) {
            startActivity(new Intent(this, target));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
