// Stand-in for Google Play services' Wallet (com.google.android.gms:play-services-wallet): hands out
// the Google Pay PaymentsClient for the environment given in WalletOptions.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        // The context is ignored here, while the real call builds its client on it.
        return new PaymentsClient(options);
    }

    public static final class WalletOptions {
        /** The Google Pay environments: 0 sandbox, 1 production, 2 strict sandbox, 3 test. */
        static final int ENVIRONMENT_PRODUCTION = 1;
        static final int ENVIRONMENT_TEST = 3;

        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = ENVIRONMENT_PRODUCTION;

            public Builder() {
            }

            public Builder setEnvironment(int environment) {
                if (environment < 0 || environment > 3) {
                    throw new IllegalArgumentException(String.format("Invalid environment value %d", environment));
                }
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
