/*
 * Plain concrete bridge that uses every AbstractWebImpl behaviour without changing any of them.
 */
package com.daldario.dealer.ui.web.daoImpl;

import com.daldario.dealer.ui.web.dao.WebUIInterface;

public class DefaultWebImpl extends AbstractWebImpl {
    public DefaultWebImpl(WebUIInterface webUIInterface) {
        super(webUIInterface);
    }
}
