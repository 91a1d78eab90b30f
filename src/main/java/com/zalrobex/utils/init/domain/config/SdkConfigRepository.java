/*
 * Declares a single getter that supplies the SDK configuration.
 */
package com.zalrobex.utils.init.domain.config;

public interface SdkConfigRepository {
    SdkConfig getConfig();
}
