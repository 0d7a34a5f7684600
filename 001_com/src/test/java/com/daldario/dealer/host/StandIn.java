package com.daldario.dealer.host;

import com.daldario.dealer.http.HttpUtil;
import com.daldario.dealer.util.PreferenceUtil;

import org.junit.rules.ExternalResource;

import backend.StubServer;

/**
 * The tests' part: the backend stand-in for one test. It starts the server and points the app at
 * it; afterwards it clears what the test stored in the preferences (the app's singletons outlive
 * Robolectric's per-test Application) and stops the server.
 */
public class StandIn extends ExternalResource {

    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start();
        System.setProperty(HttpUtil.API_HOST_SETTING, server.baseUrl());
    }

    @Override
    protected void after() {
        PreferenceUtil.getInstance().clearPreference();
        System.clearProperty(HttpUtil.API_HOST_SETTING);
        server.stop();
    }
}
