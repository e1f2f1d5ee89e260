// Stand-in for com.fueled.flowr's AbstractFlowrActivity (not served by the registry): an
// AppCompatActivity that hands out its Flowr.
package com.fueled.flowr;

import android.support.v7.app.AppCompatActivity;

public abstract class AbstractFlowrActivity<T extends Flowr> extends AppCompatActivity {
    public abstract T getFlowr();
}
