/*
 * ORMLite row for the access_token table, linking a refresh token, token, type and expiry time to
 * an account_info row through a required foreign key. invoke attaches the owning AccountInfoEntity
 * and returns the same object for chaining, and getExpireTime wraps the stored milliseconds in a
 * WeplanDate.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.AccessToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;

@DatabaseTable(tableName = "access_token")
public final class AccessTokenEntity
	implements AccessToken, Function1<AccountInfoEntity, AccessTokenEntity>
{
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
	private int id;
	/**
	 * canBeNull is false, so invoke must set the owner before the row is written.
	 */
	@DatabaseField(canBeNull = false, foreign = true, columnName = "id_account_info")
	private AccountInfoEntity accountInfo;
	@DatabaseField(columnName = "refresh_token")
	private String refreshToken;
	@DatabaseField(columnName = "token")
	private String token;
	@DatabaseField(columnName = "type")
	private String type;
	@DatabaseField(columnName = "expire_time")
	private long expireTimeInMillis;

	public AccessTokenEntity() {
	}

	@Override
	public AccessTokenEntity invoke(AccountInfoEntity accountInfoEntity) {
		this.accountInfo = accountInfoEntity;
		return this;
	}

	@Override
	public WeplanDate getExpireTime() {
		return new WeplanDate(Long.valueOf(this.expireTimeInMillis), null, 2, null);
	}

	@Override
	public String getRefreshToken() {
		return refreshToken;
	}
}
