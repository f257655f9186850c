/*
 * Models a state as a single authenticated flag. One subtype always sets the flag to true and also
 * carries a token, and the other takes the flag from its caller.
 */
package com.belvolin.app.data.aws;

public abstract class AuthState {
    public final boolean authenticated;

    public AuthState(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public static final class AuthenticatedState extends AuthState {
        public final String token;

        public AuthenticatedState(String token) {
            super(true);
            this.token = token;
        }
    }

    public static final class FlaggedState extends AuthState {
        public FlaggedState(boolean authenticated) {
            super(authenticated);
        }
    }
}
