/*
 * Stand-in for the maker's gift screen (outside code, not served; a promotion of other apps): it has
 * no promotion to show and says so.
 */
package net.fenvaro.android.xmlparser.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GiftWithGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("No gifts right now");
        setContentView(view);
    }
}
