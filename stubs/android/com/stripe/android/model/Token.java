/* Stand-in for the card-payment service's Token: only its id, which the backend receives as "token". */
package com.stripe.android.model;

public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
