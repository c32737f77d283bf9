/*
 * Holds one parsed server reply, which AppComponent.authenticate fills from JSON with Gson by
 * matching JSON keys to these field names. Callers read it only through the getters.
 */
package api;

/**
 * The server's answer to login and active: a status (100 or 101 is a success), its message, and
 * the account's values.
 */
public class LoginResponse {
    /**
     * Stays 0 when the reply has no status key.
     */
    private int status;
    private String message;
    private String serverUrl;
    private String username;
    private String password;
    private String expiryDate;
    /**
     * Kept as text, exactly as received.
     */
    private String maxConnections;
    private String epgUrl;
    private String activeCode;
    private String timeZone;
    private String token;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getMaxConnections() {
        return maxConnections;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }
}
