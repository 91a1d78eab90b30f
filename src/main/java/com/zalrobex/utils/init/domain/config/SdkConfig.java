/*
 * Declares the SDK's client credentials and start-on-update flag, with a check that both
 * credentials are non-empty, plus a Default that has empty credentials and false.
 */
package com.zalrobex.utils.init.domain.config;

public interface SdkConfig {

    String getClientId();

    String getClientSecret();

    boolean startOnUpdate();

    /**
     * Default never passes this check because both of its strings have length zero.
     */
    default boolean areCredentialsValid() {
        return (getClientId().length() > 0) && (getClientSecret().length() > 0);
    }

    final class Default implements SdkConfig {
        public static final Default INSTANCE = new Default();

        private Default() {
        }

        @Override
        public String getClientId() {
            return "";
        }

        @Override
        public String getClientSecret() {
            return "";
        }

        @Override
        public boolean startOnUpdate() {
            return false;
        }
    }
}
