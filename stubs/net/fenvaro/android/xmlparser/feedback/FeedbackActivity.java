/*
 * Stand-in for the maker's feedback screen (outside code, not served): the user writes a message,
 * and Send hands it to a mail app addressed to the contact of the app's PoolInfo.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * Send builds a mailto message to the PoolInfo email, with the app name as subject and the typed
 * text as body, and opens it only if some app can handle it; the screen closes either way.
 */
public class FeedbackActivity extends AppCompatActivity {

    public static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FeedbackActivity.class).putExtra(EXTRA_TYPE, type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        EditText message = new EditText(this);
        message.setHint("Your feedback");
        message.setMinLines(4);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            AbstractApplication app = AbstractApplication.getInstance();
            String to = app != null && app.getPoolInfo() != null ? app.getPoolInfo().getEmail() : "";
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                    .putExtra(Intent.EXTRA_SUBJECT, app != null ? app.getAppName() : "Feedback")
                    .putExtra(Intent.EXTRA_TEXT, message.getText().toString());
            if (mail.resolveActivity(getPackageManager()) != null) {
                startActivity(mail);
            }
            finish();
        });
        layout.addView(message);
        layout.addView(send);
        setContentView(layout);
    }
}
