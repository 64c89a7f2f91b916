/*
 * Abstract base activity that subclasses must give a reaction to a permission rationale about to
 * appear.
 */
package de.zenveto.utils.app;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract void onPermissionRequired();
}
