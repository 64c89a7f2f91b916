/*
 * Runs a member login. login hashes the password, handleLogin sends it through requestLogin and
 * turns the server's error code or ticket string into a LoginResult2, and a successful login has
 * its expiry saved through saveExpiry. Crypto, JSON, network and date-parse exceptions are logged
 * and reported as ERROR instead of being thrown.
 */
package de.zenveto.lib.wetterradar.api;

import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.NetworkException;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;

public final class MemberLoginHandler {

    private final RadarApi api;
    /**
     * The AppPreferences handed in as settings; the member username, password and expiration are
     * read from and written to it.
     */
    private AppPreferences performLogin;

    public MemberLoginHandler(RadarApi api, AppPreferences settings) {
        this.api = api;
        this.performLogin = settings;
    }

    public LoginResult2 login(String username, String password) {
        final LoginResult2 result;
        // Only the username is trimmed; the password is hashed exactly as typed.
        final String usernameTrim = username.trim();
        try {
            result = handleLogin(usernameTrim, Crypto.sha1Hex(password));
            // A rejected password longer than 12 characters is retried with only its first 12. For
            // example, a 15-character password is retried with characters 0 to 11, and the result
            // of that retry is returned as it is.
            if (LoginResult2.INVALID_PASSWORD.equals(result) && password.length() > 12) {
                return handleLogin(usernameTrim, Crypto.sha1Hex(password.substring(0, 12)));
            }
        } catch (final NoSuchAlgorithmException e) {
            LogCategory.NET.error("MemberLoginHandler", "while encrypting password", e);
            return LoginResult2.ERROR;
        } catch (final UnsupportedEncodingException e) {
            LogCategory.NET.error("MemberLoginHandler", "while encrypting password", e);
            return LoginResult2.ERROR;
        }
        return result;
    }

    public LoginResult2 handleLogin(String username, String password) {
        try {
            LoginResult loginResult = requestLogin(username, password);

            String ticket;
            if (loginResult.hasError()) {
                ticket = loginResult.getError();
                // For a server error other than general-error, the username is stored and the
                // expiration cleared, but only if the stored expiration is already in the past.
                if (!"general-error".equals(ticket) && performLogin.getMemberExpiration() < System.currentTimeMillis()) {
                    performLogin.setMemberUsername(username);
                    performLogin.clearMemberExpiration();
                }
            } else {
                ticket = loginResult.getPremiumTicket();
                // saveExpiry runs before the ticket is mapped, so an expiry string that can't be
                // parsed ends in ERROR even though the server accepted the login.
                saveExpiry(username, password, loginResult.getExpiration());
            }

            LoginResult2 status;
            // Error codes and ticket values go through the same mapping. unauthorized counts as a
            // login without premium (SUCCESS_PRO), and any unlisted string, general-error
            // included, becomes AUTHORIZATION_ERROR.
            if ("invalid-account".equals(ticket)) {
                status = LoginResult2.INVALID_USER;
            } else if ("wrong-credentials".equals(ticket)) {
                status = LoginResult2.INVALID_PASSWORD;
            } else if ("unauthorized".equals(ticket)) {
                status = LoginResult2.SUCCESS_PRO;
            } else if ("added".equals(ticket)) {
                status = LoginResult2.SUCCESS_PREMIUM;
            } else if ("existing".equals(ticket)) {
                status = LoginResult2.ALREADY_LOGGED_IN;
            } else if ("max-devices".equals(ticket)) {
                status = LoginResult2.DEVICES_EXCEEDED;
            } else {
                status = LoginResult2.AUTHORIZATION_ERROR;
            }
            return status;
        } catch (final NoSuchAlgorithmException e) {
            LogCategory.NET.error("MemberLoginHandler", "while encrypting password", e);
            return LoginResult2.ERROR;
        } catch (final UnsupportedEncodingException e) {
            LogCategory.NET.error("MemberLoginHandler", "while encrypting password", e);
            return LoginResult2.ERROR;
        } catch (final JSONException e) {
            LogCategory.NET.error("MemberLoginHandler", "while Member login", e);
            return LoginResult2.ERROR;
        } catch (final NetworkException e) {
            LogCategory.NET.error("MemberLoginHandler", "while Member login", e);
            return LoginResult2.ERROR;
        } catch (final ParseException e) {
            LogCategory.NET.error("MemberLoginHandler", "while WOM login", e);
            return LoginResult2.ERROR;
        }
    }

    /**
     * The request key is the username XORed with the app id, and the server answers it with a
     * LoginToken. That token then salts the password hash and keys the username encoding, so these
     * calls must stay in this order.
     */
    private LoginResult requestLogin(String username, String password) throws NetworkException, UnsupportedEncodingException, NoSuchAlgorithmException, JSONException {
        String requestKey = Crypto.xorBase64(username, api.getAppId());
        final LoginToken loginToken = api.getLoginToken(requestKey);
        String requestCred = Crypto.saltedHash(password, loginToken);
        String requestToken = Crypto.encodeWithKey(username, loginToken);
        return api.memberLogin(requestToken, requestCred, loginToken);
    }

    /**
     * Parses the expiry with DateTimeUtils.defaultFormat into epoch milliseconds and throws
     * ParseException if the format doesn't match. When called from login, the saved password is
     * the SHA-1 hex string, not the typed text.
     */
    private void saveExpiry(String username, String password, String expiry) throws UnsupportedEncodingException, NoSuchAlgorithmException, ParseException {
        DateFormat dateFormat = DateTimeUtils.defaultFormat();
        Date date = dateFormat.parse(expiry);
        long expirationTime = date.getTime();

        performLogin.saveMember(username, password, expirationTime);
    }
}
