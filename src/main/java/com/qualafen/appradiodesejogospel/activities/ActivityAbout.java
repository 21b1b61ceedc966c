package com.qualafen.appradiodesejogospel.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualafen.appradiodesejogospel.BuildConfig;
import com.qualafen.appradiodesejogospel.R;

public class ActivityAbout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView about = findViewById(R.id.about);
        about.setText(getString(R.string.app_name) + "\nVersão " + BuildConfig.VERSION_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow is the only item: it closes the screen.
        finish();
        return true;
    }
}
