package com.galtaza;

import backend.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend replacement of stubs/ on a free port, once for all tests (the app keeps its
 * API clients for the life of the process), and points the app's setting at it.
 */
public final class BackendRule extends ExternalResource {
    private static BackendServer shared;
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        synchronized (BackendRule.class) {
            if (shared == null) {
                shared = new BackendServer(0);
                shared.start();
                System.setProperty("galtaza.backend", shared.url());
            }
        }
        server = shared;
    }
}
