/*
 * Declares a single callback through which a result String is handed back.
 */
package com.daldario.dealer.vinterface;

public interface LocationPerView {
    //将结果返回
    void shownIformation(String result );
}
