/*
 * Stand-in for the maker's privacy-policy screen (outside code, not served): it shows the address
 * that it is given, which a browser can open.
 */
package net.fenvaro.android.xmlparser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * start() passes the address as an extra, and onCreate shows it as text; a tap opens it in a
 * viewer only when the address is non-empty.
 */
public class PrivacyActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PrivacyActivity.class).putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        TextView view = new TextView(this);
        view.setPadding(48, 48, 48, 48);
        view.setText("Privacy policy\n\n" + url);
        view.setOnClickListener(v -> {
            if (url != null && !url.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        setContentView(view);
    }
}
