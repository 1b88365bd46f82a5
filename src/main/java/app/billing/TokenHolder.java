/*
 * Holds one token string in a final field that only the constructor sets.
 */
package app.billing;

public final class TokenHolder {
    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
