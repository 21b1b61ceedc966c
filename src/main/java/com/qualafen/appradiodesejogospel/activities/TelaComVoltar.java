package com.qualafen.appradiodesejogospel.activities;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.qualafen.appradiodesejogospel.R;

/** A screen under its own Toolbar whose Up arrow, the only item, closes it. */
public abstract class TelaComVoltar extends AppCompatActivity {

    protected void setContentViewComVoltar(int layout) {
        setContentView(layout);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
