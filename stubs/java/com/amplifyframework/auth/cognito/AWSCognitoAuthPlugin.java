// Stand-in for com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin (com.amplifyframework:aws-auth-cognito),
// the Cognito sign-in service, which is not rebuilt here. Accounts live in memory: sign-up makes an
// unconfirmed account with a 6-digit confirmation code (readable through getConfirmationCode, as if
// read from the mail), confirm-sign-up checks that code, sign-in checks the password, and the user's
// attributes can be fetched and updated. Only the calls the app makes are implemented; the others
// throw UnsupportedOperationException.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.TOTPSetupDetails;
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException;
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException;
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException;
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException;
import com.amplifyframework.auth.exceptions.NotAuthorizedException;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthFetchSessionOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthVerifyTOTPSetupOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.auth.result.step.AuthNextSignInStep;
import com.amplifyframework.auth.result.step.AuthNextSignUpStep;
import com.amplifyframework.auth.result.step.AuthNextUpdateAttributeStep;
import com.amplifyframework.auth.result.step.AuthSignInStep;
import com.amplifyframework.auth.result.step.AuthSignUpStep;
import com.amplifyframework.auth.result.step.AuthUpdateAttributeStep;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Object> {

    private static final String PLUGIN_KEY = "awsCognitoAuthPlugin";
    private static final int MIN_PASSWORD_LENGTH = 8;

    /** One account of the in-memory user pool. */
    private static final class Account {
        final String userId = UUID.randomUUID().toString();
        final String username;
        String password;
        boolean confirmed;
        String confirmationCode;
        /** Attribute key string (e.g. "email", "custom:FollowedAthletes") to value. */
        final Map<String, String> attributes = new LinkedHashMap<>();

        Account(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** The user pool, shared by all plugin instances of the process, keyed by lower-case user name. */
    private static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The signed-in account, or null. */
    private Account currentAccount;

    public AWSCognitoAuthPlugin() {
    }

    /**
     * The confirmation code last sent to the given user (the code the confirmation mail would
     * carry), or null when the user is unknown or already confirmed.
     */
    public static synchronized String getConfirmationCode(String username) {
        Account account = ACCOUNTS.get(key(username));
        return account == null || account.confirmed ? null : account.confirmationCode;
    }

    private static String key(String username) {
        return username == null ? "" : username.trim().toLowerCase(Locale.ROOT);
    }

    private static String newCode() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
    }

    private static AuthCodeDeliveryDetails delivery(Account account) {
        String email = account.attributes.get(AuthUserAttributeKey.email().getKeyString());
        return new AuthCodeDeliveryDetails(email != null ? email : account.username,
                AuthCodeDeliveryDetails.DeliveryMedium.EMAIL, AuthUserAttributeKey.email().getKeyString());
    }

    private static AuthSignInResult signInResult(AuthSignInStep step) {
        return new AuthSignInResult(step == AuthSignInStep.DONE,
                new AuthNextSignInStep(step, Collections.emptyMap(), null, null, null));
    }

    // Plugin

    @Override
    public String getPluginKey() {
        return PLUGIN_KEY;
    }

    /**
     * Any configuration is ignored here, whereas the real plugin reads the user pool settings from
     * the JSON it is given.
     */
    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        // The in-memory pool needs no user pool id or client id.
    }

    @Override
    public Object getEscapeHatch() {
        // Gives null in this stub, whereas the real plugin hands out its underlying Cognito
        // clients as the escape hatch.
        return null;
    }

    @Override
    public String getVersion() {
        return "2.21.1-standin";
    }

    // Sign-up

    @Override
    public void signUp(String username, String password, AuthSignUpOptions options,
                       Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        Account account;
        synchronized (AWSCognitoAuthPlugin.class) {
            Account existing = ACCOUNTS.get(key(username));
            // An unconfirmed account of the same name is replaced here, with a new id and a new
            // code, while Cognito rejects a user name that is already taken whether or not it is
            // confirmed.
            if (existing != null && existing.confirmed) {
                onError.accept(new UsernameExistsException());
                return;
            }
            // Only a length of at least eight is checked, whereas Cognito applies the pool's
            // configured password policy.
            if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
                onError.accept(new InvalidPasswordException());
                return;
            }
            account = new Account(username, password);
            account.attributes.put(AuthUserAttributeKey.email().getKeyString(), username);
            if (options != null) {
                for (AuthUserAttribute attribute : options.getUserAttributes()) {
                    account.attributes.put(attribute.getKey().getKeyString(), attribute.getValue());
                }
            }
            account.confirmationCode = newCode();
            ACCOUNTS.put(key(username), account);
        }
        onSuccess.accept(new AuthSignUpResult(false,
                new AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, Collections.emptyMap(), delivery(account)),
                account.userId));
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode, AuthConfirmSignUpOptions options,
                              Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        confirmSignUp(username, confirmationCode, onSuccess, onError);
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode,
                              Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        Account account;
        synchronized (AWSCognitoAuthPlugin.class) {
            account = ACCOUNTS.get(key(username));
            if (account == null) {
                onError.accept(new UserNotFoundException());
                return;
            }
            // An already confirmed account is confirmed again with any code, or none, whereas
            // Cognito refuses to confirm a user who is already confirmed.
            if (!account.confirmed) {
                // Codes never expire here; Cognito confirmation codes stop working after a while.
                if (confirmationCode == null || !confirmationCode.trim().equals(account.confirmationCode)) {
                    onError.accept(new CodeMismatchException());
                    return;
                }
                account.confirmed = true;
                account.confirmationCode = null;
            }
        }
        onSuccess.accept(new AuthSignUpResult(true,
                new AuthNextSignUpStep(AuthSignUpStep.DONE, Collections.emptyMap(), null), account.userId));
    }

    @Override
    public void resendSignUpCode(String username, AuthResendSignUpCodeOptions options,
                                 Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        resendSignUpCode(username, onSuccess, onError);
    }

    @Override
    public void resendSignUpCode(String username, Consumer<AuthCodeDeliveryDetails> onSuccess,
                                 Consumer<AuthException> onError) {
        Account account;
        synchronized (AWSCognitoAuthPlugin.class) {
            account = ACCOUNTS.get(key(username));
            if (account == null) {
                onError.accept(new UserNotFoundException());
                return;
            }
            if (account.confirmed) {
                onError.accept(new AuthException("User is already confirmed.", "Sign in instead.", null));
                return;
            }
            account.confirmationCode = newCode();
        }
        onSuccess.accept(delivery(account));
    }

    // Sign-in and session

    @Override
    public void signIn(String username, String password, AuthSignInOptions options,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        signIn(username, password, onSuccess, onError);
    }

    @Override
    public void signIn(String username, String password,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        Account account;
        synchronized (AWSCognitoAuthPlugin.class) {
            account = ACCOUNTS.get(key(username));
        }
        if (account == null || password == null || !password.equals(account.password)) {
            onError.accept(new NotAuthorizedException("Incorrect username or password.",
                    "Check the user name and password.", null));
            return;
        }
        if (!account.confirmed) {
            // As the Cognito plugin does: the user must confirm the sign-up first.
            onSuccess.accept(signInResult(AuthSignInStep.CONFIRM_SIGN_UP));
            return;
        }
        // The signed-in account lives only in this instance's field and is lost with the process,
        // whereas the real plugin keeps the session's tokens stored on the device.
        currentAccount = account;
        onSuccess.accept(signInResult(AuthSignInStep.DONE));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        // The providers' web sign-in is not rebuilt: it fails as a cancelled browser flow would.
        onError.accept(new AuthException("Sign-in with " + provider.getProviderKey() + " is not available.",
                "Sign in with e-mail and password.", null));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity, AuthWebUISignInOptions options,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        signInWithSocialWebUI(provider, callingActivity, onSuccess, onError);
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        // The session carries only the signed-in flag, without the Cognito tokens, credentials and
        // identity id that the real plugin's session holds.
        onSuccess.accept(new AuthSession(currentAccount != null));
    }

    @Override
    public void fetchAuthSession(AuthFetchSessionOptions options, Consumer<AuthSession> onSuccess,
                                 Consumer<AuthException> onError) {
        fetchAuthSession(onSuccess, onError);
    }

    @Override
    public void getCurrentUser(Consumer<AuthUser> onSuccess, Consumer<AuthException> onError) {
        Account account = currentAccount;
        if (account == null) {
            onError.accept(new SignedOutException());
        } else {
            onSuccess.accept(new AuthUser(account.userId, account.username));
        }
    }

    @Override
    public void signOut(Consumer<AuthSignOutResult> onComplete) {
        currentAccount = null;
        onComplete.accept(new AuthSignOutResult());
    }

    @Override
    public void signOut(AuthSignOutOptions options, Consumer<AuthSignOutResult> onComplete) {
        signOut(onComplete);
    }

    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        Account account = currentAccount;
        if (account == null) {
            onError.accept(new SignedOutException());
            return;
        }
        synchronized (AWSCognitoAuthPlugin.class) {
            ACCOUNTS.remove(key(account.username));
        }
        currentAccount = null;
        onSuccess.call();
    }

    // User attributes

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        Account account = currentAccount;
        if (account == null) {
            onError.accept(new SignedOutException());
            return;
        }
        // Only the stored attributes are returned, and Cognito's own ones such as sub and
        // email_verified never appear, unlike the real service.
        List<AuthUserAttribute> attributes = new ArrayList<>();
        synchronized (AWSCognitoAuthPlugin.class) {
            for (Map.Entry<String, String> entry : account.attributes.entrySet()) {
                attributes.add(new AuthUserAttribute(attributeKey(entry.getKey()), entry.getValue()));
            }
        }
        onSuccess.accept(attributes);
    }

    private static AuthUserAttributeKey attributeKey(String keyString) {
        for (AuthUserAttributeKey known : new AuthUserAttributeKey[] {
                AuthUserAttributeKey.email(), AuthUserAttributeKey.givenName(), AuthUserAttributeKey.familyName(),
                AuthUserAttributeKey.birthdate(), AuthUserAttributeKey.gender()}) {
            if (known.getKeyString().equals(keyString)) return known;
        }
        return AuthUserAttributeKey.custom(keyString);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, Consumer<AuthUpdateAttributeResult> onSuccess,
                                    Consumer<AuthException> onError) {
        Account account = currentAccount;
        if (account == null) {
            onError.accept(new SignedOutException());
            return;
        }
        synchronized (AWSCognitoAuthPlugin.class) {
            // Every update finishes at once with DONE, with no confirmation code even for the
            // email, which Cognito can require to be verified first.
            account.attributes.put(attribute.getKey().getKeyString(), attribute.getValue());
        }
        onSuccess.accept(new AuthUpdateAttributeResult(true,
                new AuthNextUpdateAttributeStep(AuthUpdateAttributeStep.DONE, Collections.emptyMap(), null)));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, AuthUpdateUserAttributeOptions options,
                                    Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        updateUserAttribute(attribute, onSuccess, onError);
    }

    // Not used by the app.

    @Override
    public void confirmSignIn(String challengeResponse, AuthConfirmSignInOptions options,
                              Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        // Unlike the real plugin, which implements these calls and reports failures through
        // onError, each of the remaining methods throws to the caller.
        throw new UnsupportedOperationException("confirmSignIn");
    }

    @Override
    public void confirmSignIn(String challengeResponse, Consumer<AuthSignInResult> onSuccess,
                              Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("confirmSignIn");
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, Consumer<AuthSignInResult> onSuccess,
                                Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("signInWithWebUI");
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, AuthWebUISignInOptions options,
                                Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("signInWithWebUI");
    }

    @Override
    public void handleWebUISignInResponse(Intent intent) {
        throw new UnsupportedOperationException("handleWebUISignInResponse");
    }

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("rememberDevice");
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("forgetDevice");
    }

    @Override
    public void forgetDevice(AuthDevice device, Action onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("forgetDevice");
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("fetchDevices");
    }

    @Override
    public void resetPassword(String username, AuthResetPasswordOptions options,
                              Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("resetPassword");
    }

    @Override
    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess,
                              Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("resetPassword");
    }

    @Override
    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     AuthConfirmResetPasswordOptions options, Action onSuccess,
                                     Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("confirmResetPassword");
    }

    @Override
    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("confirmResetPassword");
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Action onSuccess,
                               Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("updatePassword");
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, AuthUpdateUserAttributesOptions options,
                                     Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess,
                                     Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("updateUserAttributes");
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes,
                                     Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess,
                                     Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("updateUserAttributes");
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
                                                    AuthResendUserAttributeConfirmationCodeOptions options,
                                                    Consumer<AuthCodeDeliveryDetails> onSuccess,
                                                    Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("resendUserAttributeConfirmationCode");
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
                                                    Consumer<AuthCodeDeliveryDetails> onSuccess,
                                                    Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("resendUserAttributeConfirmationCode");
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey attributeKey, String confirmationCode, Action onSuccess,
                                     Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("confirmUserAttribute");
    }

    @Override
    public void setUpTOTP(Consumer<TOTPSetupDetails> onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("setUpTOTP");
    }

    @Override
    public void verifyTOTPSetup(String code, Action onSuccess, Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("verifyTOTPSetup");
    }

    @Override
    public void verifyTOTPSetup(String code, AuthVerifyTOTPSetupOptions options, Action onSuccess,
                                Consumer<AuthException> onError) {
        throw new UnsupportedOperationException("verifyTOTPSetup");
    }
}
