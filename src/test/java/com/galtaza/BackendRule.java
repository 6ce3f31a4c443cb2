package com.galtaza;

import backend.BackendServer;

import org.junit.rules.ExternalResource;

/** Runs the backend replacement of stubs/ on a free port and points the app's setting at it. */
public final class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0);
        server.start();
        System.setProperty("galtaza.backend", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("galtaza.backend");
    }
}
