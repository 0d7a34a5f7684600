/*
 * Activity that shows the idcardmain layout when it is created; it keeps no state and handles no
 * input of its own.
 */
package dalbelia.idcard.android;

import android.app.Activity;
import android.os.Bundle;

import cn.jiajixin.nuwa.Hack;

public class DalbeliaIDCardMainActivity extends Activity {
    public DalbeliaIDCardMainActivity() {
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardmain);
    }
}
