/*
 * Integer codes for the dialog layouts; DialogParams chooses one from the icon and cancel label.
 */
package com.daldario.dealer.view.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DialogType {
    int AS_BASE = 0;
    int AS7 = 1;
    int AS8 = 2;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMethod {
    }
}
