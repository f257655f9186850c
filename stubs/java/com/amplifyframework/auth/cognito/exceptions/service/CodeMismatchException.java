// Stand-in for CodeMismatchException of the Amplify Cognito auth plugin (com.amplifyframework:aws-auth-cognito), which
// is not rebuilt here; thrown by the in-memory AWSCognitoAuthPlugin stand-in.
package com.amplifyframework.auth.cognito.exceptions.service;

import com.amplifyframework.auth.exceptions.ServiceException;

public class CodeMismatchException extends ServiceException {
    public CodeMismatchException() {
        super("Invalid verification code provided, please try again.", "See the account's state and try again.", null);
    }
}
