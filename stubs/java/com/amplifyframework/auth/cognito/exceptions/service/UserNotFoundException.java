// Stand-in for UserNotFoundException of the Amplify Cognito auth plugin (com.amplifyframework:aws-auth-cognito), which
// is not rebuilt here; thrown by the in-memory AWSCognitoAuthPlugin stand-in.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.exceptions.ServiceException;

public class UserNotFoundException extends ServiceException {
    public UserNotFoundException() {
        super("User does not exist.", "See the account's state and try again.", null);
    }
}
