/*
 * Stand-in for the card-payment service's Android client. No card is ever charged here: by default
 * every card is declined through TokenCallback.onError. Only a test may set approveCharges to true;
 * then createToken answers with a fresh token id ("tok_" + random hex).
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    /** The message every declined card gets. */
    public static final String DECLINED_MESSAGE = "Payment declined: the card-payment service is not available here";

    /** False (the default) declines every card. Set only by tests; nothing else may change it. */
    public static volatile boolean approveCharges = false;

    private final Context context;
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.context = context;
        this.publishableKey = publishableKey;
    }

    /** Answers on the main thread, after the caller's current work, like the real client. */
    public void createToken(Card card, final TokenCallback callback) {
        final boolean approved = approveCharges;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (approved) {
                    callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "")));
                } else {
                    callback.onError(new Exception(DECLINED_MESSAGE));
                }
            }
        });
    }
}
