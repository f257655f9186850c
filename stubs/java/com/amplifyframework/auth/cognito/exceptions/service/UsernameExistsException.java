// Stand-in for UsernameExistsException of the Amplify Cognito auth plugin (com.amplifyframework:aws-auth-cognito), which
// is not rebuilt here; thrown by the in-memory AWSCognitoAuthPlugin stand-in.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.exceptions.ServiceException;

public class UsernameExistsException extends ServiceException {
    public UsernameExistsException() {
        super("An account with the given email already exists.", "See the account's state and try again.", null);
    }
}
