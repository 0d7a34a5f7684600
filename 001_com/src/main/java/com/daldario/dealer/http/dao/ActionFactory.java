/*
 * Turns the request type a screen names into the DAO that owns its action codes, so a caller first
 * picks the DAO here and then calls doAction on it.
 */
package com.daldario.dealer.http.dao;

import com.daldario.dealer.http.dao.impl.BusinessDaoImpl;
import com.daldario.dealer.http.dao.impl.IndexDaoImpl;
import com.daldario.dealer.http.dao.impl.MineDaoImpl;
import com.daldario.dealer.http.dao.impl.SYSDaoImpl;
import com.daldario.dealer.http.dao.impl.ServiceDaoImpl;
import com.daldario.dealer.http.dao.impl.StaticDaoImpl;

/**
 * The DAO for each request type the screens name: 16 system (login, register, passwords),
 * 17 home products, 18 trade, 20 mine, 21 static data and user info, 22 service.
 */
public class ActionFactory {

    public static ActionDao getActionByType(int type) {
        // Each call builds a new DAO that keeps no state. Type 19, and any value outside the
        // listed ones, throws instead of returning null, so getActionByType(19) fails with "no DAO
        // for type 19".
        switch (type) {
            case 16:
                return new SYSDaoImpl();
            case 17:
                return new IndexDaoImpl();
            case 18:
                return new BusinessDaoImpl();
            case 20:
                return new MineDaoImpl();
            case 21:
                return new StaticDaoImpl();
            case 22:
                return new ServiceDaoImpl();
            default:
                throw new IllegalArgumentException("no DAO for type " + type);
        }
    }
}
