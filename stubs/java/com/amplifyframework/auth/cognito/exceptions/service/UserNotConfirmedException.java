// Stand-in for UserNotConfirmedException of the Amplify Cognito auth plugin (com.amplifyframework:aws-auth-cognito), which
// is not rebuilt here; thrown by the in-memory AWSCognitoAuthPlugin stand-in.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.exceptions.ServiceException;

public class UserNotConfirmedException extends ServiceException {
    public UserNotConfirmedException() {
        super("User is not confirmed.", "See the account's state and try again.", null);
    }
}
