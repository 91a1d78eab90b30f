/*
 * Carries a login token result parsed by Gson and presents it as TokenInfo: an access token, a
 * refresh token, a token type and an expiry stored as a long. The raw getters and the TokenInfo
 * getters return the same fields, and the expiry check is delegated to the interface's shared
 * default.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.TokenInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OldLoginResponse implements TokenInfo {

    /**
     * Keeps the JSON key names in one place for the field annotations and any other code; the
     * private constructor leaves INSTANCE as the sole instance.
     */
    public static final class SerializationNames {

        public static final String TOKEN = "accessToken";
        public static final String REFRESH_TOKEN = "refreshToken";
        public static final String TOKEN_TYPE = "tokenType";
        public static final String EXPIRE_TIME = "expiresAt";
        public static final SerializationNames INSTANCE = new SerializationNames();

        private SerializationNames() {
        }
    }

    @Expose
    @SerializedName(SerializationNames.TOKEN)
    private String accessToken;

    @Expose
    @SerializedName(SerializationNames.REFRESH_TOKEN)
    private String rawRefreshToken;

    @Expose
    @SerializedName(SerializationNames.TOKEN_TYPE)
    private String rawType;

    /**
     * This is a primitive long, so a missing expiresAt key leaves 0 rather than null.
     */
    @Expose
    @SerializedName(SerializationNames.EXPIRE_TIME)
    private long expireTimeInMillis;

    public final String getAccessToken() {
        return accessToken;
    }

    @Override
    public WeplanDate getExpireTime() {
        // Builds a new WeplanDate from the stored long on every call instead of caching one.
        return new WeplanDate(Long.valueOf(expireTimeInMillis), null, 2, null);
    }

    public final long getExpireTimeInMillis() {
        return expireTimeInMillis;
    }

    public final String getRawRefreshToken() {
        return rawRefreshToken;
    }

    public final String getRawType() {
        return rawType;
    }

    @Override
    public String getRefreshToken() {
        return rawRefreshToken;
    }

    public String getToken() {
        return accessToken;
    }

    public String getType() {
        return rawType;
    }

    /**
     * The expiry decision is made in TokenInfo.DefaultImpls, which receives this object.
     */
    public boolean hasExpired() {
        return TokenInfo.DefaultImpls.hasExpired(this);
    }
}
