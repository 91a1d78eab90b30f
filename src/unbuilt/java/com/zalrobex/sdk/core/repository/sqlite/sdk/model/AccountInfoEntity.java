/*
 * ORMLite row for the account_info table holding login credentials, a creation time and account
 * details copied from an AccountExtra. The three-argument invoke fills username, password and
 * creation time, the one-argument invoke only resets the creation time, and both return the same
 * object for chaining. updateFromAccountExtra later copies the Weplan account id, line-plan id,
 * device id and opt-in flag. Getters expose these through AccountInfo and AccountExtra, and
 * isValid applies the AccountExtra default rule.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.AccountExtra;
import com.zalrobex.weplansdk.AccountInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@DatabaseTable(tableName = "account_info")
public final class AccountInfoEntity implements AccountInfo, AccountExtra, Function3<String, String, WeplanDate, AccountInfoEntity>, Function1<WeplanDate, AccountInfoEntity> {
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
	private int id;
	@DatabaseField(columnName = "username")
	private String username;
	@DatabaseField(columnName = "password")
	private String password;
	@DatabaseField(columnName = "creation_timestamp")
	private long creationTimestamp;
	/**
	 * Stays 0 until updateFromAccountExtra runs, as do the two relation ids below.
	 */
	@DatabaseField(columnName = "id_weplan_account")
	private int weplanAccountId;
	@DatabaseField(columnName = "id_relation_line_plan")
	private int relationLinePlanId;
	@DatabaseField(columnName = "id_relation_weplan_device")
	private int relationWeplanDevice;
	/**
	 * New rows start opted in until updateFromAccountExtra copies the real flag.
	 */
	@DatabaseField(columnName = "opt_in")
	private boolean optIn = true;

	public AccountInfoEntity() {

	}

	@Override
	public AccountInfoEntity invoke(WeplanDate creationDate) {
		this.creationTimestamp = creationDate.getMillis();
		return this;
	}

	@Override
	public AccountInfoEntity invoke(String username, String password, WeplanDate creationDate) {
		this.username = username;
		this.password = password;
		this.creationTimestamp = creationDate.getMillis();
		return this;
	}

	public final void updateFromAccountExtra(AccountExtra accountExtra) {
		this.weplanAccountId = accountExtra.getWeplanAccountId();
		this.relationLinePlanId = accountExtra.getRelationLinePlanId();
		this.relationWeplanDevice = accountExtra.getRelationWeplanDeviceId();
		this.optIn = accountExtra.isOptIn();
	}

	@Override
	public WeplanDate getCreationDate() {
		// The time is kept as a plain long, so a row never stamped by invoke reports 0
		// milliseconds.
		return new WeplanDate(Long.valueOf(this.creationTimestamp), null, 2, null);
	}

	@Override
	public String getPassword() {
		return this.password;
	}

	@Override
	public int getRelationLinePlanId() {
		return this.relationLinePlanId;
	}

	@Override
	public int getRelationWeplanDeviceId() {
		return this.relationWeplanDevice;
	}

	@Override
	public String getUsername() {
		return this.username;
	}

	@Override
	public int getWeplanAccountId() {
		return this.weplanAccountId;
	}

	@Override
	public boolean isOptIn() {
		return this.optIn;
	}

	@Override
	public boolean isValid() {
		return AccountExtra.DefaultImpls.isValid(this);
	}
}
