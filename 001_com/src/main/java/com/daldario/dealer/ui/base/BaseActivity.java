package com.daldario.dealer.ui.base;
public class BaseActivity extends android.support.v7.app.AppCompatActivity {
}
