/*
 * Inflates the main layout, adds the converter fragment on a fresh start and opens the keyboard
 * screen through an explicit intent.
 */
package com.jalvetra.nulisjawa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: shows ConvertFragment, and its button opens KeyboardJawaActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored instance already gets its fragment back from the fragment manager, so adding
        // one again would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ConvertFragment()).commit();
        }

        findViewById(R.id.buttonKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, KeyboardJawaActivity.class));
            }
        });
    }
}
