/*
 * Maps each schema version number to one step of an SQLite schema upgrade, and runs that step
 * through an ORMLite connection source and a raw Android SQLiteDatabase.
 * ChangeFactory.createChange picks the concrete change for a version, and calling apply() on it
 * performs the step. The shared base class supplies table-name lookup, DAO creation, conditional
 * table creation and a column-existence check to every change. Field changes add a column with
 * ALTER TABLE only when hasColumn reports it missing, so a repeated run skips columns that already
 * exist. Entity migrations rename a table to a _old copy, recreate it from the entity class, copy
 * converted rows inside one batch and then drop the copy. The other changes create or drop whole
 * tables, or move the stored account out of the database.
 */
package com.zalrobex.sdk.core.database.sdk.changes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccessTokenEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccountInfoEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppCellTrafficEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.VideoEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.AccountSdk;
import com.zalrobex.weplansdk.CallStatus;
import com.zalrobex.weplansdk.CoverageStatus;
import com.zalrobex.weplansdk.DataRoamingState;
import com.zalrobex.weplansdk.DatabaseChange;
import com.zalrobex.weplansdk.DuplexMode;
import com.zalrobex.weplansdk.CellDataNormalizer;
import com.zalrobex.weplansdk.ScanWifiNormalizer;
import com.zalrobex.weplansdk.LocationCellNormalizer;
import com.zalrobex.weplansdk.GlobalThroughputNormalizer;
import com.zalrobex.weplansdk.PingNormalizer;
import com.zalrobex.weplansdk.PhoneCallNormalizer;
import com.zalrobex.weplansdk.ModelEntity;
import com.zalrobex.weplansdk.MobilityStatus;
import com.zalrobex.weplansdk.NrStateType;
import com.zalrobex.weplansdk.KpiData;
import com.zalrobex.weplansdk.SyncData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableInfo;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Base for every schema step. The constructor is private, so only classes nested in this file can
 * extend it, and each of them receives the connection source it needs through super.
 */
public abstract class WeplanSdkDatabaseChange implements DatabaseChange {

    /**
     * Set once by the constructor and used by every helper here. Subclasses that need the
     * connection source directly keep their own copy, because this field is private.
     */
    private final ConnectionSource connectionSource;

    private WeplanSdkDatabaseChange(ConnectionSource connectionSource) {
        this.connectionSource = connectionSource;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The throw happens here, so the method never returns normally. Its RuntimeException
        // return type only lets callers write throw sneakyThrow(e), which the compiler accepts as
        // ending that path. E is inferred as an unchecked type at those call sites and the cast is
        // erased, so the original SQLException propagates as it is, without a wrapper.
        throw (E) throwable;
    }

    /**
     * Creates the table mapped by clazz only if it is absent. An existing table is left untouched,
     * including its columns, so new fields on an existing table need a FieldMigrationChange
     * instead. A SQLException is logged and swallowed, so the caller cannot tell from this method
     * whether the table exists afterwards.
     */
    public final <T> void createTable(Class<T> clazz) {
        try {
            Logger.Log.tag("DATABASE").info("Creating table " + getTableName(clazz));
            TableUtils.createTableIfNotExists(connectionSource, clazz);
            Logger.Log.tag("DATABASE").info("Created table " + getTableName(clazz));
        } catch (SQLException e) {
            Logger.Log.tag("DATABASE").error(e, "Can't create table " + getTableName(clazz));
        }
    }

    /**
     * Returns false for an absent column, an absent table or any query error. In the last two
     * cases addField still attempts the ALTER TABLE, and that statement then fails and is
     * rethrown.
     */
    public final <T> boolean hasColumn(SQLiteDatabase db, Class<T> clazz, String columnName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // the column lookup reads no data. Backticks quote the table name as an identifier.
            cursor = db.rawQuery("SELECT * FROM `"+getTableName(clazz)+"` LIMIT 0", null);
            return ( cursor != null && cursor.getColumnIndex(columnName) != -1 );
        } catch (Exception e) {
            // Something went wrong. Missing the database? The table?
            return false;
        } finally {
            // Closing in finally releases the cursor on the return path and on the exception path
            // alike.
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Unchecked cast of the DAO built by createDao. It relies on DaoManager handing back a
     * BaseDaoImpl, otherwise a ClassCastException is thrown here. Callers use it for raw SQL,
     * batch tasks and createOrUpdate.
     */
    public final <T> BaseDaoImpl<T, Object> getBaseDao(Class<T> clazz) {
        return (BaseDaoImpl<T, Object>) createDao(clazz);
    }

    /**
     * DAO and ID are inferred from the caller's target type, so no cast is written at this point.
     * A SQLException from DaoManager escapes unchecked through sneakyThrow.
     */
    public final <DAO extends Dao<T, ID>, T, ID> DAO createDao(Class<T> type) {
        try {
            return DaoManager.createDao(connectionSource, type);
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds the table metadata from the entity's annotations. getTableName goes through here, so
     * every name lookup also builds a DAO and a TableInfo.
     */
    public final <T> TableInfo<T, Object> getTableInfo(Class<T> type) {
        try {
            return new TableInfo<>(connectionSource, getBaseDao(type), type);
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The name comes from the ORMLite metadata, so the raw SQL in this file addresses the same
     * table the DAO writes to. Example: CallEntity below declares tableName "call", so this
     * returns call.
     */
    public final <T> String getTableName(Class<T> type) {
        return getTableInfo(type).getTableName();
    }

    /**
     * Base for changes that only add columns. It keeps the raw database because hasColumn needs
     * SQLiteDatabase.rawQuery, while the ALTER TABLE runs through a DAO on the connection source.
     * Both handles must reach the same database for the existence check and the change to agree.
     */
    public abstract static class FieldMigrationChange extends WeplanSdkDatabaseChange {
        /**
         * Raw handle used only for the hasColumn check.
         */
        private final SQLiteDatabase database;

        public FieldMigrationChange(ConnectionSource connectionSource,
                                    SQLiteDatabase database) {
            super(connectionSource);
            this.database = database;
        }

        private String defaultClause(String value) {
            // A null value gives an empty clause, and the column is then added without any
            // DEFAULT.
            return value != null ? "DEFAULT " + value : "";
        }

        /**
         * Adds one column unless it already exists. That check is what lets the same change run
         * twice: versions 41 and 48 both map to AddGlobalServiceStateFieldChange. After the ALTER,
         * existing rows read the default value for the new column. A SQL error is rethrown
         * unchecked and ends the calling change's apply(), so any columns listed after it in that
         * apply() are not added.
         */
        private <T> void addField(Class<T> clazz, String field,
                                                  String type, String defaultValue) {
            if (!hasColumn(database, clazz, field)) {
                Logger.Log.tag("DATABASE").info("Adding field '" + field + "' of type "+type+" to table " + getTableName(clazz) + " with default value of " + defaultValue);
                try {
                    // Example: addIntegerField(CellDataEntity.class, "channel", -1) runs ALTER
                    // TABLE with the cell-data table name, then ADD COLUMN channel INTEGER DEFAULT
                    // -1.
                    getBaseDao(clazz).executeRawNoArgs("ALTER TABLE " + getTableName(clazz)
                            + " ADD COLUMN " + field + " " +type+ " " + defaultClause(defaultValue));
                } catch (SQLException e) {
                    throw sneakyThrow(e);
                }
            }
        }

        protected final <T> void addIntegerField(Class<T> clazz, String field, Integer defaultValue) {
            // A null Integer reaches String.valueOf(Object) and becomes the text null. The
            // statement then reads DEFAULT null, which SQLite treats as a NULL default. A value of
            // 0 becomes DEFAULT 0.
            addField(clazz, field, "INTEGER", String.valueOf(defaultValue));
        }

        protected final <T> void addTextField(Class<T> clazz, String field, String defaultValue) {
            // Wraps the value in single quotes to form an SQL text literal. Example: "[]" becomes
            // DEFAULT '[]'.
            addField(clazz, field, "TEXT", "'" + defaultValue + "'");
        }
    }

    //region entities

    public abstract static class BaseEntity {

        /**
         * Primary key shared by the placeholder entities below. They declare only this column,
         * which is enough for TableUtils to resolve and drop their tables. generatedId lets SQLite
         * assign the value, and allowGeneratedIdInsert also accepts an explicit one.
         */
        @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
        private int id;

    }

    //endregion

    //region migrations

    public abstract static class EntityMigration<
            MODEL extends KpiData,
            SYNC extends SyncData,
            ENTITY extends ModelEntity<MODEL>> extends WeplanSdkDatabaseChange {
        /**
         * Raw handle used to read the old table, rename it and drop the _old copy.
         */
        private final SQLiteDatabase database;
        /**
         * Runtime class of the entity, taken from one instance made in the constructor. It decides
         * which table is renamed, recreated and refilled.
         */
        private final Class<ENTITY> entityClass;
        /**
         * Invoked once per migrated row, so each insert gets its own entity object.
         */
        private final Function0<ENTITY> createEntityInstance;

        /**
         * Subclasses pass a factory for empty entities. The constructor invokes it once only to
         * learn the concrete class, and discards that instance.
         */
        public EntityMigration(ConnectionSource connectionSource,
                                           SQLiteDatabase database,
                                           Function0<? extends ENTITY> createEntityInstance) {
            super(connectionSource);
            this.database = database;
            // Unchecked cast: a factory of a subtype is stored as a factory of ENTITY.
            this.createEntityInstance = (Function0<ENTITY>) createEntityInstance;
            // getClass gives the runtime class. If the factory returns a subclass, that subclass's
            // table is the one migrated.
            entityClass = (Class<ENTITY>) createEntityInstance.invoke().getClass();
        }

        /**
         * Example: a table named ping becomes ping_old. The rename, the read and the drop all call
         * this method, so all three address the same copy.
         */
        private String getOldTableName(Class<ENTITY> entityClass) {
            return getTableName(entityClass) + "_old";
        }

        /**
         * Reads the whole old table into memory before any insert. Rows for which
         * mapCursorToEntity returns null are left out. A failed query, such as an absent table,
         * gives an empty list. An exception while reading rows is rethrown, so migrateTable's batch
         * fails and the old table is kept with all its rows.
         */
        private List<SYNC> queryRows(String tableName) {
            List<SYNC> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Selects every column, so mapCursorToEntity can read the old schema by column
                // name whatever shape it had.
                cursor = this.database.rawQuery("SELECT * FROM `" + tableName + "`", null);
                // moveToFirst returns false for an empty table. Nothing is mapped then, and an
                // empty list comes back.
                if (cursor != null && cursor.moveToFirst()) {
                    // isLast is checked before moveToNext, so the loop ends on the last row
                    // without stepping past it.
                    do {
                        SYNC entity = mapCursorToEntity(cursor);
                        if (entity != null) {
                            entities.add(entity);
                        }
                    } while (!cursor.isLast() && cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.Log.tag("DATABASE").error(e, "Error getting old LocationCell data");
                if (cursor != null) throw sneakyThrow(e);
            } finally {
                if (cursor != null) cursor.close();
            }
            return entities;
        }

        /**
         * Each migration reads the cursor's current row of the old table into its sync model.
         * Returning null leaves that row out. Moving the cursor here would make queryRows skip
         * rows, because queryRows advances the cursor itself.
         */
        public abstract SYNC mapCursorToEntity(Cursor cursor);

        /**
         * The rename must come before createTable, because createTable does nothing while a table
         * of that name exists. If the rename fails it is only logged: the old table then stays,
         * createTable adds nothing, the _old query fails and yields no rows, and the DROP fails
         * and is logged. The table is left as it was.
         */
        private void migrateTable(SQLiteDatabase db) {
            String tableName = getTableName(entityClass);
            String oldTableName = getOldTableName(entityClass);
            try {
                db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + oldTableName);
            } catch (Exception e) {
                Logger.Log.tag("DATABASE").error(e, "Error renaming Table " + tableName + " to " + oldTableName);
            }
            Logger.Log.tag("DATABASE").info("Create new " + tableName);
            // Builds the table from the current entity annotations, so the new table has the full
            // current column set.
            createTable(entityClass);
            // DAO for the recreated table, so createOrUpdate writes the converted rows into the
            // new schema.
            BaseDaoImpl<ENTITY, Object> dao = getBaseDao(entityClass);
            try {
                // All row inserts and the final DROP run inside one callBatchTasks call. A row
                // that fails to convert or insert is logged and skipped, and the old table is
                // dropped anyway, so such rows are not carried over. Only a failure to read the
                // old rows, or of the batch itself, reaches the outer catch.
                dao.callBatchTasks(() -> {
                    for (SYNC sd : queryRows(oldTableName)) {
                        try {
                            // A fresh empty entity per row, so values from one row cannot linger
                            // into the next insert.
                            ENTITY entity = createEntityInstance.invoke();
                            // The three update calls run in this order: version fields, then
                            // subscription id with the row, then the row data. Where two of them
                            // set the same field, the value from the later call stays.
                            entity.update(sd.getSdkVersion(), sd.getSdkVersionName());
                            entity.update(sd.getSubscriptionId(), sd);
                            entity.update(sd);
                            // createOrUpdate inserts when no row with the entity's id exists, and
                            // updates that row otherwise.
                            dao.createOrUpdate(entity);
                        } catch (Exception e) {
                            Logger.Log.tag("DATABASE").error(e, "Error inserting element in " + tableName);
                        }
                    }
                    try {
                        // Runs after every insert attempt. If it fails, the _old table stays
                        // beside the new one, and a later rename to the same _old name would fail
                        // because the name is taken.
                        db.execSQL("DROP TABLE " + oldTableName);
                    } catch (Exception e) {
                        Logger.Log.tag("DATABASE").error(e, "Error dropping " + oldTableName);
                    }
                    // The Callable's result is not used. Null only satisfies its return type.
                    return null;
                });
            } catch (Exception e) {
                // A failure here arrives after the rename and the table creation have already
                // happened. The table is already the new one at that point, and apply() ends with
                // the original exception, unchecked.
                throw sneakyThrow(e);
            }
        }

        /**
         * Final, so every entity migration runs through migrateTable with the database given to
         * its constructor.
         */
        @Override
        public final void apply() {
            migrateTable(database);
        }

        /**
         * Used by the normalize changes to name the failing entity in their error logs.
         */
        public final Class<ENTITY> getEntityClass() {
            return entityClass;
        }
    }

    //endregion

    public static final class NoOpChange extends WeplanSdkDatabaseChange {

        /**
         * Used for versions whose step changes nothing here, and as the factory default. Stepping
         * through those versions therefore still succeeds.
         */
        public NoOpChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            // Nothing
        }
    }

    //region Add field changes

    public static final class AddDeviceFieldsChange extends FieldMigrationChange {
        public AddDeviceFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Each call is skipped when its column exists. On a database that already has some of
            // these columns, only the missing ones are added.
            addTextField(LocationCellEntity.class, "device", null);
            addTextField(GlobalThroughputEntity.class, "device", null);
            addTextField(PingEntity.class, "device", null);
            addTextField(PhoneCallEntity.class, "device", null);
        }
    }

    public static final class AddDataConnectivityFieldsChange extends FieldMigrationChange {
        public AddDataConnectivityFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // The same column name goes to three tables; each table is checked separately by
            // hasColumn.
            addTextField(LocationCellEntity.class, "data_connectivity", null);
            addTextField(GlobalThroughputEntity.class, "data_connectivity", null);
            addTextField(PingEntity.class, "data_connectivity", null);
        }
    }

    public static final class AddIndoorConnectivityFieldsChange extends FieldMigrationChange {
        public AddIndoorConnectivityFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Both columns go to the indoor table only. The same names were added to other tables
            // by the device and data-connectivity changes.
            addTextField(IndoorEntity.class, "data_connectivity", null);
            addTextField(IndoorEntity.class, "device", null);
        }
    }

    public static final class AddGlobalServiceStateFieldChange extends FieldMigrationChange {
        public AddGlobalServiceStateFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // A single text column. Versions 41 and 48 both run this change, and the second run
            // finds the column present.
            addTextField(GlobalThroughputEntity.class, "service_state", null);
        }
    }

    public static final class AddCallStatusFieldChange extends FieldMigrationChange {
        public AddCallStatusFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing cell rows take CallStatus.Unknown's integer value as their call_status, not
            // NULL.
            addIntegerField(CellDataEntity.class, "call_status", CallStatus.Unknown.getValue());
        }
    }

    public static final class AddDataRoamingFieldChange extends FieldMigrationChange {
        public AddDataRoamingFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing cell rows take DataRoamingState.Unknown's integer value as their
            // data_roaming.
            addIntegerField(CellDataEntity.class, "data_roaming", DataRoamingState.Unknown.getValue());
        }
    }

    public static final class AddWifiDataFieldChange extends FieldMigrationChange {
        public AddWifiDataFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Text column on the cell-data table with the text default built by addTextField.
            addTextField(CellDataEntity.class, "wifi_data", null);
        }
    }

    public static final class AddIndoorSimConnectionStatusFieldChange extends FieldMigrationChange {
        public AddIndoorSimConnectionStatusFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Adds only the indoor column. Version 33, the next step, adds the same kind of column
            // to the remaining tables.
            addTextField(IndoorEntity.class, "data_sim_connection_status", null);
        }
    }

    public static final class AddSimConnectionStatusFieldsChange extends FieldMigrationChange {
        public AddSimConnectionStatusFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            addTextField(AppCellTrafficEntity.class, "data_sim_connection_status", null);
            addTextField(AppUsageEntity.class, "data_sim_connection_status", null);
            addTextField(BatteryStatusEntity.class, "data_sim_connection_status", null);
            addTextField(GlobalThroughputEntity.class, "data_sim_connection_status", null);
            addTextField(LocationGroupEntity.class, "data_sim_connection_status", null);
            addTextField(NetworkDevicesEntity.class, "data_sim_connection_status", null);
            // The phone-call table gets voice_sim_connection_status, while every other table here
            // gets data_sim_connection_status.
            addTextField(PhoneCallEntity.class, "voice_sim_connection_status", null);
            addTextField(PingEntity.class, "data_sim_connection_status", null);
            addTextField(ScanWifiSnapshotEntity.class, "data_sim_connection_status", null);
            addTextField(CellDataEntity.class, "data_sim_connection_status", null);
        }
    }

    public static final class AddSdkVersionFieldsChange extends FieldMigrationChange {
        public AddSdkVersionFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Rows already present get 310 and "2.22.0" as their recorded version, through the
            // column defaults. Each table gets an integer column and a text column.
            addIntegerField(AppCellTrafficEntity.class, "sdk_version", 310);
            addTextField(AppCellTrafficEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(AppUsageEntity.class, "sdk_version", 310);
            addTextField(AppUsageEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(BatteryStatusEntity.class, "sdk_version", 310);
            addTextField(BatteryStatusEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(CellDataEntity.class, "sdk_version", 310);
            addTextField(CellDataEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(GlobalThroughputEntity.class, "sdk_version", 310);
            addTextField(GlobalThroughputEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(IndoorEntity.class, "sdk_version", 310);
            addTextField(IndoorEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(LocationGroupEntity.class, "sdk_version", 310);
            addTextField(LocationGroupEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(NetworkDevicesEntity.class, "sdk_version", 310);
            addTextField(NetworkDevicesEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(PhoneCallEntity.class, "sdk_version", 310);
            addTextField(PhoneCallEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(PingEntity.class, "sdk_version", 310);
            addTextField(PingEntity.class, "sdk_version_name", "2.22.0");
            addIntegerField(ScanWifiSnapshotEntity.class, "sdk_version", 310);
            addTextField(ScanWifiSnapshotEntity.class, "sdk_version_name", "2.22.0");
        }
    }

    public static final class AddPingStateFieldsChange extends FieldMigrationChange {
        public AddPingStateFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // With a null Integer default, existing ping rows hold NULL in the two integer
            // columns.
            addIntegerField(PingEntity.class, "screen_state", null);
            addIntegerField(PingEntity.class, "call_state", null);
            addTextField(PingEntity.class, "mobility_status", null);
        }
    }

    public static final class AddPhoneCallFieldsChange extends FieldMigrationChange {
        public AddPhoneCallFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // offhook_time is an integer column with a NULL default. The two mobility columns are
            // text.
            addIntegerField(PhoneCallEntity.class, "offhook_time", null);
            addTextField(PhoneCallEntity.class, "mobility_start", null);
            addTextField(PhoneCallEntity.class, "mobility_end", null);
        }
    }

    public static final class AddLocationGroupMobilityFieldChange extends FieldMigrationChange {
        public AddLocationGroupMobilityFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Goes through a helper that logs before delegating to addTextField.
            updateLocationGroupMobility();
        }

        private void updateLocationGroupMobility() {
            Logger.Log.tag("DATABASE").info("Updating table LocationGroupEntity");
            // addTextField skips the column if LocationGroupEntity's table already has it.
            addTextField(LocationGroupEntity.class, "mobility", null);
        }
    }

    public static final class AddScanWifiFieldsChange extends FieldMigrationChange {
        public AddScanWifiFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // The two columns are independent, so their order does not matter. If the first ALTER
            // fails, the second column is not added.
            addMobilityField();
            addTotalWifiField();
        }

        private void addMobilityField() {
            // MobilityStatus.UNKNOWN supplies a text value, so it goes through addTextField and is
            // quoted in the DEFAULT clause.
            addTextField(ScanWifiSnapshotEntity.class, "mobility", MobilityStatus.UNKNOWN.getValue());
        }

        private void addTotalWifiField() {
            // Scans stored before this column existed read 0, not NULL.
            addIntegerField(ScanWifiSnapshotEntity.class, "total_wifi", 0);
        }
    }

    public static final class AddBatteryStatusFieldsChange extends FieldMigrationChange {
        public AddBatteryStatusFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Adds four charging-state text columns and then a date text column to the battery
            // table.
            addCellChargingFields();
            addDateField();
        }

        private void addCellChargingFields() {
            addTextField(BatteryStatusEntity.class, "cell_charging", null);
            addTextField(BatteryStatusEntity.class, "cell_full", null);
            addTextField(BatteryStatusEntity.class, "cell_discharging", null);
            addTextField(BatteryStatusEntity.class, "cell_not_charging", null);
        }

        private void addDateField() {
            addTextField(BatteryStatusEntity.class, "date", null);
        }
    }

    public static final class UpdateGlobalThroughputFieldsChange extends FieldMigrationChange {
        public UpdateGlobalThroughputFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // All three helpers log the same message and add one text column each to the
            // global-throughput table.
            updateSessionStats();
            updateMobility();
            updateForegroundPackage();
        }

        private void updateForegroundPackage() {
            Logger.Log.tag("DATABASE").info("Updating table " + GlobalThroughputEntity.class.getSimpleName());
            addTextField(GlobalThroughputEntity.class, "foreground_package_name", null);
        }

        private void updateMobility() {
            Logger.Log.tag("DATABASE").info("Updating table " + GlobalThroughputEntity.class.getSimpleName());
            addTextField(GlobalThroughputEntity.class, "mobility", null);
        }

        private void updateSessionStats() {
            Logger.Log.tag("DATABASE").info("Updating table " + GlobalThroughputEntity.class.getSimpleName());
            // The column name is used exactly as written, so it must match the entity's mapping
            // for hasColumn to find it on a later run.
            addTextField(GlobalThroughputEntity.class, "sesion_stats", null);
        }
    }

    public static final class AddCellTimestampFieldChange extends FieldMigrationChange {
        public AddCellTimestampFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Integer column with a NULL default.
            addIntegerField(CellDataEntity.class, "cell_timestamp", null);
        }
    }

    public static final class AddCellDataTimestampFieldsChange extends FieldMigrationChange {
        public AddCellDataTimestampFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            setFirstTimestamp();
            setReconnection();
        }

        private void setFirstTimestamp() {
            // Existing cell rows read 0 for first_timestamp and for reconnection, set by the
            // helper below.
            addIntegerField(CellDataEntity.class, "first_timestamp", 0);
        }

        private void setReconnection() {
            addIntegerField(CellDataEntity.class, "reconnection", 0);
        }
    }

    public static final class AddProviderRangeFieldsChange extends FieldMigrationChange {

        /**
         * Own copy, because the base field is private and clearTable needs the connection source
         * directly.
         */
        private final ConnectionSource connectionSource;

        public AddProviderRangeFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
            this.connectionSource = connectionSource;
        }

        @Override
        public void apply() {
            // Runs first: the two WifiProvider columns are added, then every row of that table is
            // deleted. The other three tables keep their rows and only gain columns.
            clearWifiProviderTable();
            addProviderRangeFieldsCellData();
            addProviderRangeFieldsAppUsage();
            addProviderRangeFieldsAppCellTraffic();
        }

        private int clearWifiProviderTable() {
            addTextField(WifiProviderEntity.class, "range_start", null);
            addTextField(WifiProviderEntity.class, "range_end", null);
            try {
                // clearTable deletes all rows but keeps the table and the columns just added. The
                // returned row count is ignored by apply().
                return TableUtils.clearTable(connectionSource, WifiProviderEntity.class);
            } catch (SQLException e) {
                throw sneakyThrow(e);
            }
        }

        private void addProviderRangeFieldsCellData() {
            // Both range columns are text and are added in pairs to each table.
            addTextField(CellDataEntity.class, "provider_range_start", null);
            addTextField(CellDataEntity.class, "provider_range_end", null);
        }

        private void addProviderRangeFieldsAppUsage() {
            addTextField(AppUsageEntity.class, "provider_range_start", null);
            addTextField(AppUsageEntity.class, "provider_range_end", null);
        }

        private void addProviderRangeFieldsAppCellTraffic() {
            addTextField(AppCellTrafficEntity.class, "provider_range_start", null);
            addTextField(AppCellTrafficEntity.class, "provider_range_end", null);
        }
    }

    public static final class AddProviderIpRangeFieldsChange extends FieldMigrationChange {
        public AddProviderIpRangeFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // One wifi column plus a provider_ip_range text column on each of three tables.
            addWifiBssid();
            addCellDataProviderIpRange();
            addAppUsageProviderIpRange();
            addAppCellTrafficProviderIpRange();
        }

        private void addWifiBssid() {
            addTextField(WifiProviderEntity.class, "wifi_bssid", null);
        }

        private void addCellDataProviderIpRange() {
            addTextField(CellDataEntity.class, "provider_ip_range", null);
        }

        private void addAppUsageProviderIpRange() {
            addTextField(AppUsageEntity.class, "provider_ip_range", null);
        }

        private void addAppCellTrafficProviderIpRange() {
            addTextField(AppCellTrafficEntity.class, "provider_ip_range", null);
        }
    }

    public static final class AddAccountOptInFieldChange extends FieldMigrationChange {
        public AddAccountOptInFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing accounts get 1. readAccountInfo below treats only 1 as opted in, so
            // accounts stored before this step migrate as opted in.
            addIntegerField(AccountInfoEntity.class, "opt_in", 1);
        }
    }

    public static final class AddLocationCellConnectionFieldsChange extends FieldMigrationChange {
        public AddLocationCellConnectionFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // connection is an integer column with a NULL default; wifi is a text column.
            addIntegerField(LocationCellEntity.class, "connection", null);
            addTextField(LocationCellEntity.class, "wifi", null);
        }
    }

    public static final class AddLocationCellSecondaryCellsFieldChange extends FieldMigrationChange {
        public AddLocationCellSecondaryCellsFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing rows read the text [] through the quoted default '[]'.
            addTextField(LocationCellEntity.class, "secondary_cells", "[]");
        }
    }

    public static final class AddNeighbouringCellsFieldChange extends FieldMigrationChange {
        public AddNeighbouringCellsFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing indoor rows read the text [] through the quoted default.
            addTextField(IndoorEntity.class, "neighbouring_cells", "[]");
        }
    }

    //endregion

    //region Create tables

    public static final class CreateBatteryStatusTableChange extends WeplanSdkDatabaseChange {
        public CreateBatteryStatusTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table BatteryStatus");
            // createTable skips an existing table and only logs its errors, so this step never
            // fails the upgrade with an exception.
            createTable(BatteryStatusEntity.class);
        }
    }

    public static final class CreatePreferenceTableChange extends WeplanSdkDatabaseChange {
        public CreatePreferenceTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table Preference");
            // Same pattern as the other create steps: an existing preference table is left as it
            // is.
            createTable(SdkPreferenceEntity.class);
        }
    }

    public static final class CreatePingTableChange extends WeplanSdkDatabaseChange {
        public CreatePingTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table Ping");
            createTable(PingEntity.class);
        }
    }

    public static final class CreatePhoneCallTableChange extends WeplanSdkDatabaseChange {
        public CreatePhoneCallTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table PhoneCallEntity");
            // Creates the phone-call table; the later phone-call field steps rely on it.
            createTable(PhoneCallEntity.class);
        }
    }

    public static final class CreateScanWifiTableChange extends WeplanSdkDatabaseChange {
        public CreateScanWifiTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table ScanWifiSnapshotEntity");
            createTable(ScanWifiSnapshotEntity.class);
        }
    }

    public static final class CreateGlobalThroughputTableChange extends WeplanSdkDatabaseChange {
        public CreateGlobalThroughputTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table GlobalThroughputEntity");
            createTable(GlobalThroughputEntity.class);
        }
    }

    public static final class CreateIndoorTableChange extends WeplanSdkDatabaseChange {
        public CreateIndoorTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table IndoorStatEntity");
            // The indoor table must exist before versions 32, 39 and 49 add columns to it.
            createTable(IndoorEntity.class);
        }
    }

    public static final class RecreateLocationGroupTableChange extends WeplanSdkDatabaseChange {
        public RecreateLocationGroupTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            // Version 15 maps here right after version 14 created the same table. When 14
            // succeeded, this call finds the table and does nothing.
            Logger.Log.tag("DATABASE").info("Recreating table LocationGroupEntity. Should skip in updates");
            createTable(LocationGroupEntity.class);
        }
    }

    public static final class CreateLocationGroupTableChange extends WeplanSdkDatabaseChange {
        public CreateLocationGroupTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table LocationGroupEntity");
            createTable(LocationGroupEntity.class);
        }
    }

    public static final class CreateNetworkDevicesTableChange extends WeplanSdkDatabaseChange {
        public CreateNetworkDevicesTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table NetworkDevicesStatEntity");
            createTable(NetworkDevicesEntity.class);
        }
    }

    public static final class CreateLocationCellTableChange extends WeplanSdkDatabaseChange {
        public CreateLocationCellTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            // Only createTable's own log entries are written for this step.
            createTable(LocationCellEntity.class);
        }
    }

    //endregion

    public static final class CreateCellIdentityTableChange extends WeplanSdkDatabaseChange {
        public CreateCellIdentityTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            Logger.Log.tag("DATABASE").info("Creating table CellIdentity");
            // Creates the table if absent; no later step in this file adds columns to it.
            createTable(CellIdentityEntity.class);
        }
    }

    public static final class MigrateAccountInfoChange extends WeplanSdkDatabaseChange {
        /**
         * App context handed to AccountSdk.Builder when the account is saved.
         */
        private final Context appContext;
        /**
         * Own copy, because the base field is private and the drops need it.
         */
        private final ConnectionSource connectionSource;
        private final SQLiteDatabase database;

        public MigrateAccountInfoChange(Context appContext,
                                        ConnectionSource connectionSource,
                                        SQLiteDatabase database) {
            super(connectionSource);
            this.appContext = appContext;
            this.connectionSource = connectionSource;
            this.database = database;
        }

        @Override
        public void apply() {
            // A null entity, or a null username or password, skips saving. The drops below run
            // either way, so an account that could not be read is not kept.
            AccountInfoEntity entity = readAccountInfo(database);
            if (entity != null && entity.getUsername() != null && entity.getPassword() != null) {
                // Saving happens before the drops, because account_info is the only source read
                // here for these values.
                new AccountSdk.Builder(appContext)
                        .saveAccount(
                                entity.getUsername() != null ? entity.getUsername() : "",
                                entity.getPassword() != null ? entity.getPassword() : "",
                                entity.getCreationDate(), entity.getWeplanAccountId(),
                                entity.getRelationWeplanDeviceId(),
                                entity.getRelationLinePlanId(),
                                entity.isOptIn()
                );
            }

            try {
                // true makes ORMLite ignore errors from each DROP, such as an absent table. Any
                // other SQLException escapes unchecked.
                TableUtils.dropTable(connectionSource, AccountInfoEntity.class, true);
                TableUtils.dropTable(connectionSource, AccessTokenEntity.class, true);
            } catch (SQLException e) {
                throw sneakyThrow(e);
            }
        }

        private AccountInfoEntity readAccountInfo(SQLiteDatabase db) {
            AccountInfoEntity entity = null;
            Cursor cursor = null;
            try {
                // Only the first row is read. Any further rows go away with the table.
                cursor = db.rawQuery("SELECT * FROM `account_info` LIMIT 1", null);
                if (cursor != null) {
                    // On an empty table moveToFirst returns false, and the getString below throws.
                    // The catch then leaves the result null.
                    cursor.moveToFirst();
                    // getColumnIndex returns -1 for an absent column, and reading index -1 throws.
                    // A table missing any of these columns also yields null, for example opt_in
                    // when version 6 did not add it.
                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String password = cursor.getString(cursor.getColumnIndex("password"));
                    int weplanAccountId = cursor.getInt(cursor.getColumnIndex("id_weplan_account"));
                    int wpDeviceId = cursor.getInt(cursor.getColumnIndex("id_relation_weplan_device"));
                    int linePlanId = cursor.getInt(cursor.getColumnIndex("id_relation_line_plan"));
                    // Only the stored value 1 counts as opted in; any other value gives false.
                    boolean isOptIn = cursor.getInt(cursor.getColumnIndex("opt_in")) == 1;
                    // The same timestamp is used twice: wrapped in a WeplanDate for invoke, and
                    // passed raw to AccountExtraImpl.
                    long creationDate =  cursor.getLong(cursor.getColumnIndex("creation_timestamp"));

                    AccountInfoEntity accountInfo = new AccountInfoEntity();
                    accountInfo.invoke(username, password, new WeplanDate(creationDate));

                    // Fills the ids and the opt-in flag after invoke has set the username,
                    // password and creation date.
                    accountInfo.updateFromAccountExtra(
                            new AccountExtraImpl(creationDate,
                                    weplanAccountId,
                                    linePlanId,
                                    wpDeviceId,
                                    isOptIn
                            )
                    );
                    entity = accountInfo;
                } else {
                    // Logs and leaves entity null, so apply() saves nothing but still drops the
                    // tables.
                    logNoCursor();
                }
            } catch (Exception e) {
                // Any read failure is logged and swallowed, so apply() goes on to the drops.
                Logger.Log.error(e, "Error trying to get current Account info from sdk database");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return entity;
        }

        private static Void logNoCursor() {
            Logger.Log.info("No cursor available");
            return null;
        }

    }

    public static final class RemoveCallDeprecatedClasses extends WeplanSdkDatabaseChange {

        private final ConnectionSource connectionSource;

        public RemoveCallDeprecatedClasses(ConnectionSource connectionSource) {
            super(connectionSource);
            this.connectionSource = connectionSource;
        }

        @Override
        public void apply() {
            try {
                // Drops the call table through the placeholder class below. Errors from the DROP
                // are ignored, so an absent table passes.
                TableUtils.dropTable(connectionSource, CallEntity.class, true);
            } catch (SQLException e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Placeholder mapped to the call table so TableUtils can resolve its name. It needs only
         * the inherited id column.
         */
        @DatabaseTable(tableName = "call")
        private static final class CallEntity extends BaseEntity {
            public CallEntity() {}
        }
    }

    public static final class AddSubscriptionIdFieldsChange extends FieldMigrationChange {

        public AddSubscriptionIdFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Adds a text subscription id column to thirteen tables. An error on one stops the
            // columns listed after it.
            addTextField(GlobalThroughputEntity.class, "subscription_id", null);
            addTextField(LocationCellEntity.class, "subscription_id", null);
            addTextField(PhoneCallEntity.class, "subscription_id", null);
            addTextField(PingEntity.class, "subscription_id", null);
            addTextField(VideoEntity.class, "subscription_id", null);
            addTextField(AppCellTrafficEntity.class, "subscription_id", null);
            addTextField(AppUsageEntity.class, "subscription_id", null);
            addTextField(BatteryStatusEntity.class, "subscription_id", null);
            addTextField(CellDataEntity.class, "subscription_id", null);
            addTextField(IndoorEntity.class, "subscription_id", null);
            addTextField(LocationGroupEntity.class, "subscription_id", null);
            addTextField(NetworkDevicesEntity.class, "subscription_id", null);
            // This column is named subscriptionId, unlike the snake_case name used on the other
            // tables. hasColumn checks this exact spelling.
            addTextField(ScanWifiSnapshotEntity.class, "subscriptionId", null);
        }
    }

    public static final class AddCarrierAggregationFieldsChange extends FieldMigrationChange {

        public AddCarrierAggregationFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // carrier_aggregation gets a NULL default, channel gets -1, and duplex_mode gets
            // DuplexMode.Unknown's value.
            addIntegerField(CellDataEntity.class, "carrier_aggregation", null);
            addIntegerField(CellDataEntity.class, "channel", -1);
            addIntegerField(CellDataEntity.class, "duplex_mode", DuplexMode.Unknown.getValue());
        }
    }

    public static final class AddProcessInfoFieldsChange extends FieldMigrationChange {

        public AddProcessInfoFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // The same text column goes to four tables, the video table included, which version 50
            // creates.
            addTextField(GlobalThroughputEntity.class, "process_info", null);
            addTextField(LocationCellEntity.class, "process_info", null);
            addTextField(PingEntity.class, "process_info", null);
            addTextField(VideoEntity.class, "process_info", null);
        }
    }

    public static final class AddSecondaryCellFieldsChange extends FieldMigrationChange {
        public AddSecondaryCellFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // secondary_cell_type is an integer column with a NULL default; the signal strength
            // column is text.
            addIntegerField(CellDataEntity.class, "secondary_cell_type", null);
            addTextField(CellDataEntity.class, "secondary_cell_signal_strength", null);
        }
    }

    public static final class AddServiceStateFieldsChange extends FieldMigrationChange {
        public AddServiceStateFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Adds service_state to the ping and indoor tables. The global-throughput table got it
            // earlier through versions 41 and 48.
            addTextField(PingEntity.class, "service_state", null);
            addTextField(IndoorEntity.class, "service_state", null);
        }
    }

    public static final class AddNrStateFieldChange extends FieldMigrationChange {
        public AddNrStateFieldChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing cell rows read NrStateType.None's integer value.
            addIntegerField(CellDataEntity.class, "nr_state", NrStateType.None.getValue());
        }
    }

    public static final class AddCoverageFieldsChange extends FieldMigrationChange {
        public AddCoverageFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing rows read CoverageStatus.COVERAGE_UNKNOWN's value. Phone calls get separate
            // start and end columns.
            addIntegerField(GlobalThroughputEntity.class, "coverage", CoverageStatus.COVERAGE_UNKNOWN.getValue());
            addIntegerField(IndoorEntity.class, "coverage", CoverageStatus.COVERAGE_UNKNOWN.getValue());
            addIntegerField(PhoneCallEntity.class, "coverage_start", CoverageStatus.COVERAGE_UNKNOWN.getValue());
            addIntegerField(PhoneCallEntity.class, "coverage_end", CoverageStatus.COVERAGE_UNKNOWN.getValue());
        }
    }

    public static final class CreateVideoTableChange extends WeplanSdkDatabaseChange {

        public CreateVideoTableChange(ConnectionSource connectionSource) {
            super(connectionSource);
        }

        @Override
        public void apply() {
            // Creates the video table, which versions 52 and 55 then add columns to.
            createTable(VideoEntity.class);
        }
    }

    public static final class DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables extends WeplanSdkDatabaseChange {

        /**
         * Own copy, because the base field is private and the drops need it.
         */
        private final ConnectionSource connectionSource;

        public DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(ConnectionSource connectionSource) {
            super(connectionSource);

            this.connectionSource = connectionSource;
        }

        @Override
        public void apply() {
            // Each drop has its own try block, so a failure on one table does not stop the others.
            // Errors are discarded without logging.
            try {
                TableUtils.dropTable(connectionSource, ScreenUsageEntity.class, true);
            }catch (Exception ignore){ }

            try {
                TableUtils.dropTable(connectionSource, MobilitySnapshotEntity.class, true);
            }catch (Exception ignore){ }

            try {
                TableUtils.dropTable(connectionSource, AppThroughputEntity.class, true);
            }catch (Exception ignore){ }

            try {
                TableUtils.dropTable(connectionSource, ActiveSnapshotEntity.class, true);
            }catch (Exception ignore){ }

            try {
                TableUtils.dropTable(connectionSource, SdkLogInfoEntity.class, true);
            }catch (Exception ignore){ }
        }

        /**
         * Placeholder classes exist only to give TableUtils the table names to drop. Each has just
         * the inherited id column.
         */
        @DatabaseTable(tableName = "screen_usage")
        private static final class ScreenUsageEntity extends BaseEntity {
            public ScreenUsageEntity() {}
        }

        @DatabaseTable(tableName = "mobility")
        private static final class MobilitySnapshotEntity extends BaseEntity {
            public MobilitySnapshotEntity() {}
        }

        @DatabaseTable(tableName = "app_throughput")
        private static final class AppThroughputEntity extends BaseEntity {
            public AppThroughputEntity() {}
        }

        @DatabaseTable(tableName = "active_snapshot")
        private static final class ActiveSnapshotEntity extends BaseEntity {
            public ActiveSnapshotEntity() {}
        }

        @DatabaseTable(tableName = "log_info")
        private static final class SdkLogInfoEntity extends BaseEntity {
            public SdkLogInfoEntity() {}
        }
    }

    public static final class AddAppUsageFieldsChange extends FieldMigrationChange {

        public AddAppUsageFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Integer columns on the cell-data table with NULL defaults.
            addIntegerField(CellDataEntity.class, "app_foreground_duration", null);
            addIntegerField(CellDataEntity.class, "app_launches", null);
        }
    }

    public static final class NormalizeCellAndWifiChange extends FieldMigrationChange {
        /**
         * The three fields copy constructor arguments because the base class keeps its own copies
         * private.
         */
        private final Context appContext;
        private final ConnectionSource connectionSource;
        private final SQLiteDatabase database;

        public NormalizeCellAndWifiChange(Context context, ConnectionSource connectionSource,
                                   SQLiteDatabase database) {
            super(connectionSource, database);

            this.appContext = context;
            this.connectionSource = connectionSource;
            this.database = database;
        }

        /**
         * Two normalizers, applied in list order: cell data first, then Wi-Fi scans. The list type
         * requires each one to be an EntityMigration, so each renames, recreates and refills its
         * own table.
         */
        private List<EntityMigration<?, ?, ?>> createNormalizers(ConnectionSource connectionSource,
                                                                 SQLiteDatabase database) {
            return CollectionsKt.listOf(
                    new CellDataNormalizer(connectionSource, database),
                    new ScanWifiNormalizer(connectionSource, database)
            );
        }

        @Override
        public void apply() {
            // Date utilities are initialised with the app context before any normalizer runs.
            WeplanDateUtils.Companion.init(appContext);
            List<EntityMigration<?, ?, ?>> normalizers = createNormalizers(connectionSource, database);
            for (EntityMigration<?, ?, ?> normalizer : normalizers) {
                try {
                    // A failing normalizer is logged and the next one still runs. The failed table
                    // keeps whatever state its migration had reached.
                    normalizer.apply();
                } catch (Exception e) {
                    Logger.Log.error(e, "Error normalizing " + normalizer.getEntityClass());
                }
            }
        }
    }

    public static final class NormalizeEntitiesChange extends FieldMigrationChange {

        private final Context appContext;
        private final ConnectionSource connectionSource;
        private final SQLiteDatabase database;

        public NormalizeEntitiesChange(Context context, ConnectionSource connectionSource,
                                   SQLiteDatabase database) {
            super(connectionSource, database);

            this.appContext = context;
            this.connectionSource = connectionSource;
            this.database = database;
        }

        private List<EntityMigration<?, ?, ?>> createNormalizers(ConnectionSource connectionSource,
                                                                 SQLiteDatabase database) {
            // Four normalizers, run one after another in this order, each on its own table.
            return CollectionsKt.listOf(
                    new LocationCellNormalizer(connectionSource, database),
                    new GlobalThroughputNormalizer(connectionSource, database),
                    new PingNormalizer(connectionSource, database),
                    new PhoneCallNormalizer(connectionSource, database)
            );
        }

        @Override
        public void apply() {
            // Same setup as in NormalizeCellAndWifiChange: dates are initialised once, then each
            // normalizer is applied in turn.
            WeplanDateUtils.Companion.init(appContext);
            List<EntityMigration<?, ?, ?>> normalizers = createNormalizers(connectionSource, database);
            for (EntityMigration<?, ?, ?> normalizer : normalizers) {
                try {
                    // Errors are caught per normalizer, so apply() itself does not throw for a
                    // single table's failure.
                    normalizer.apply();
                } catch (Exception e) {
                    Logger.Log.error(e, "Error normalizing " + normalizer.getEntityClass());
                }
            }
        }
    }

    public static final class AddIdleStateFieldsChange extends FieldMigrationChange {

        public AddIdleStateFieldsChange(ConnectionSource connectionSource, SQLiteDatabase database) {
            super(connectionSource, database);
        }

        @Override
        public void apply() {
            // Existing cell rows read 0 for both idle-state columns.
            addIntegerField(CellDataEntity.class, "idle_state_light", 0);
            addIntegerField(CellDataEntity.class, "idle_state_deep", 0);
        }
    }

    /**
     * The single shared instance; the private constructor below prevents any other.
     */
    public static final ChangeFactory factory = new ChangeFactory();

    /**
     * Basic Factory pattern implementation
     */
    public static final class ChangeFactory {
        private ChangeFactory() {

        }

        /**
         * Returns the step for one version number. Running several versions needs one call per
         * version, in ascending order: field steps assume the tables made by earlier steps. For
         * example, 36 creates the location-cell table and 37 and 38 add columns to it. A field
         * step on a missing table fails its ALTER TABLE and throws.
         */
        public WeplanSdkDatabaseChange createChange(Context context,
                                                    ConnectionSource connectionSource,
                                                    SQLiteDatabase database,
                                                    int version) {
            switch (version) {
                case 2: return new CreateBatteryStatusTableChange(connectionSource);
                case 3: return new NoOpChange(connectionSource);
                case 4: return new CreatePreferenceTableChange(connectionSource);
                case 5: return new NoOpChange(connectionSource);
                // Must run before version 8, whose account read needs the opt_in column this step
                // adds.
                case 6: return new AddAccountOptInFieldChange(connectionSource, database);
                case 7: return new CreateCellIdentityTableChange(connectionSource);
                case 8: return new MigrateAccountInfoChange(context, connectionSource, database);
                case 9: return new AddProviderIpRangeFieldsChange(connectionSource, database);
                case 10: return new CreatePingTableChange(connectionSource);
                case 11: return new AddCellDataTimestampFieldsChange(connectionSource, database);
                case 12: return new AddProviderRangeFieldsChange(connectionSource, database);
                case 13: return new CreateScanWifiTableChange(connectionSource);
                case 14: return new CreateLocationGroupTableChange(connectionSource);
                // Same table as version 14; createTable makes this a no-op when 14 succeeded.
                case 15: return new RecreateLocationGroupTableChange(connectionSource);
                case 16: return new CreateGlobalThroughputTableChange(connectionSource);
                case 17: return new AddBatteryStatusFieldsChange(connectionSource, database);
                case 18: return new CreatePhoneCallTableChange(connectionSource);
                case 19: return new AddScanWifiFieldsChange(connectionSource, database);
                case 20: return new NoOpChange(connectionSource);
                case 21: return new NoOpChange(connectionSource);
                case 22: return new AddLocationGroupMobilityFieldChange(connectionSource, database);
                case 23: return new UpdateGlobalThroughputFieldsChange(connectionSource, database);
                case 24: return new AddPhoneCallFieldsChange(connectionSource, database);
                case 25: return new AddPingStateFieldsChange(connectionSource, database);
                case 26: return new NoOpChange(connectionSource);
                case 27: return new CreateIndoorTableChange(connectionSource);
                case 28: return new NoOpChange(connectionSource);
                case 29: return new CreateNetworkDevicesTableChange(connectionSource);
                case 30: return new AddDataRoamingFieldChange(connectionSource, database);
                case 31: return new AddWifiDataFieldChange(connectionSource, database);
                case 32: return new AddIndoorSimConnectionStatusFieldChange(connectionSource, database);
                case 33: return new AddSimConnectionStatusFieldsChange(connectionSource, database);
                case 34: return new AddSdkVersionFieldsChange(connectionSource, database);
                case 35: return new AddCallStatusFieldChange(connectionSource, database);
                case 36: return new CreateLocationCellTableChange(connectionSource);
                case 37: return new AddLocationCellSecondaryCellsFieldChange(connectionSource, database);
                case 38: return new AddLocationCellConnectionFieldsChange(connectionSource, database);
                case 39: return new AddNeighbouringCellsFieldChange(connectionSource, database);
                case 40: return new RemoveCallDeprecatedClasses(connectionSource);
                case 41: return new AddGlobalServiceStateFieldChange(connectionSource, database);
                case 42: return new AddDataConnectivityFieldsChange(connectionSource, database);
                case 43: return new AddDeviceFieldsChange(connectionSource, database);
                case 44: return new AddCoverageFieldsChange(connectionSource, database);
                case 45: return new AddNrStateFieldChange(connectionSource, database);
                case 46: return new AddServiceStateFieldsChange(connectionSource, database);
                case 47: return new AddSecondaryCellFieldsChange(connectionSource, database);
                // Same change as version 41. addField finds service_state already present and adds
                // nothing, unless 41 did not run.
                case 48: return new AddGlobalServiceStateFieldChange(connectionSource, database);
                case 49: return new AddIndoorConnectivityFieldsChange(connectionSource, database);
                case 50: return new CreateVideoTableChange(connectionSource);
                // Normalizes four tables before version 52 adds subscription_id columns to them.
                case 51: return new NormalizeEntitiesChange(context, connectionSource, database);
                case 52: return new AddSubscriptionIdFieldsChange(connectionSource, database);
                case 53: return new AddCarrierAggregationFieldsChange(connectionSource, database);
                case 54: return new AddCellTimestampFieldChange(connectionSource, database);
                case 55: return new AddProcessInfoFieldsChange(connectionSource, database);
                // Normalizes the cell-data and Wi-Fi scan tables after versions 52 to 55 added
                // their columns.
                case 56: return new NormalizeCellAndWifiChange(context, connectionSource, database);
                case 57: return new DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(connectionSource);
                case 58: return new AddAppUsageFieldsChange(connectionSource, database);
                case 59: return new AddIdleStateFieldsChange(connectionSource, database);
                // Any version not listed, including numbers below 2 or above 59, gets a step that
                // changes nothing.
                default: return new NoOpChange(connectionSource);
            }
        }
    }

}
