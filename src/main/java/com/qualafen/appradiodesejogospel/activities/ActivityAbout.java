/*
 * Shows the app name and, on a second line, "Versão" followed by the build's version name, inside
 * the Up-arrow toolbar screen that TelaComVoltar sets up.
 */
package com.qualafen.appradiodesejogospel.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.qualafen.appradiodesejogospel.BuildConfig;
import com.qualafen.appradiodesejogospel.R;

public class ActivityAbout extends TelaComVoltar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewComVoltar(R.layout.activity_about);

        TextView about = findViewById(R.id.about);
        about.setText(getString(R.string.app_name) + "\nVersão " + BuildConfig.VERSION_NAME);
    }
}
