// Part of the stand-in for play-services-games, which the registry does not serve: the screen that
// the stand-in leaderboard and saved-games intents open in place of Google's. It lists the rows it
// is given; when it is given values too, a tapped row finishes it with that value as the chosen
// snapshot (SnapshotsClient.EXTRA_SNAPSHOT_NAME).
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class GamesActivity extends Activity {
    private static final String EXTRA_TITLE = "com.google.android.gms.games.TITLE";
    private static final String EXTRA_ROWS = "com.google.android.gms.games.ROWS";
    private static final String EXTRA_VALUES = "com.google.android.gms.games.VALUES";

    static Intent intent(Context context, String title, String[] rows, String[] values) {
        return new Intent(context, GamesActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ROWS, rows)
                .putExtra(EXTRA_VALUES, values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] rows = intent.getStringArrayExtra(EXTRA_ROWS);
        final String[] values = intent.getStringArrayExtra(EXTRA_VALUES);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        layout.addView(title);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                rows != null ? rows : new String[0]));
        if (values != null) {
            list.setOnItemClickListener((parent, view, position, id) -> {
                setResult(RESULT_OK, new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_NAME, values[position]));
                finish();
            });
        }
        layout.addView(list);
        setContentView(layout);
    }
}
