/* Stand-in for the card-payment service's token callback: exactly one of the two runs, on the main thread. */
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {

    void onError(Exception error);

    void onSuccess(Token token);
}
