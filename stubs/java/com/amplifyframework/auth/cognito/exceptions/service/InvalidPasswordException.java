// Stand-in for InvalidPasswordException of the Amplify Cognito auth plugin (com.amplifyframework:aws-auth-cognito), which
// is not rebuilt here; thrown by the in-memory AWSCognitoAuthPlugin stand-in.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.exceptions.ServiceException;

public class InvalidPasswordException extends ServiceException {
    public InvalidPasswordException() {
        super("Password does not conform to policy.", "See the account's state and try again.", null);
    }
}
