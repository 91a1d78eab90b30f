package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.BatteryStatus;
import com.zalrobex.weplansdk.IdleStatus;
import com.zalrobex.weplansdk.DataSaverState;
import com.zalrobex.weplansdk.CpuStatus;
import com.zalrobex.weplansdk.Device;
import com.zalrobex.weplansdk.StorageStatus;
import com.zalrobex.weplansdk.MemoryStatus;

import f.g.f.f_2;
import f.g.f.j_2;
import f.g.f.l_2;
import f.g.f.o;
import f.g.f.r;

import j.a0.d.k_2;
import j.g_2;
import j.h_2;

import java.lang.reflect.Type;

/**
 * Converts Device snapshots to and from JSON. The keys written by serialize are the keys the
 * reader classes look up, so renaming a key on one side only turns that field into its default.
 */
public final class DeviceSnapshotSerializer implements ItemSerializer<Device> {

    private static final Companion companion = new Companion(null);
    @Deprecated private static final g_2<f_2> gsonLazy = h_2.a(GsonFactory.instance);

    @Override
    public Device deserialize(l_2 jsonElement, Type type, j_2 jsonDeserializationContext) {
        // A null element gives a null Device. Any other element is cast to o, so an element of a
        // different kind fails the cast here.
        return jsonElement == null ? null : new JsonDeviceSnapshot((o) jsonElement);
    }

    @Override
    public l_2 serialize(Device deviceSnapshot, Type type, r jsonSerializationContext) {
        o obj;
        // A null snapshot serializes to null, not to an empty object.
        if (deviceSnapshot == null) {
            obj = null;
        } else {
            obj = new o();
            // Written as a millisecond count; TimestampReader rebuilds the date from this number.
            obj.A("timestamp", deviceSnapshot.getDate().getMillis());
            obj.A("deviceUpMillis", Long.valueOf(deviceSnapshot.getUptimeMillis()));

            // Nested statuses go through the shared Gson with their interface class given
            // explicitly. GsonFactory passes exactly these five classes to createGson, so a new
            // status type belongs in both places.
            obj.y("memory", companion.getGson().A(deviceSnapshot.getMemoryStatus(), MemoryStatus.class));
            obj.y("storage", companion.getGson().A(deviceSnapshot.getStorageStatus(), StorageStatus.class));
            obj.y("battery", companion.getGson().A(deviceSnapshot.getBatteryStatus(), BatteryStatus.class));
            obj.y("cpu", companion.getGson().A(deviceSnapshot.getCpuStatus(), CpuStatus.class));
            obj.y("idle", companion.getGson().A(deviceSnapshot.getIdleStatus(), IdleStatus.class));

            obj.z("powerSaverMode", Boolean.valueOf(deviceSnapshot.isPowerSaverActive()));
            obj.z("hostAppActive", Boolean.valueOf(deviceSnapshot.isHostAppRunning()));
            obj.z("screenOn", Boolean.valueOf(deviceSnapshot.isScreenActive()));
            // Stored as the numeric value of the state, not its name; DataSaverReader maps it back
            // through fromValue.
            obj.A("dataSaver", Integer.valueOf(deviceSnapshot.getDataSaverState().getValue()));
        }
        return obj;
    }

    static final class Companion {
        public final f_2 getGson() {
            return (f_2) getGsonLazy().getValue();
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only reaches the private one.
         */
        public Companion(j.a0.d.g_2 marker) {
            this();
        }
    }

    /**
     * Device backed by one JSON object, with each property taken from its own reader class.
     * Missing scalar keys fall back to defaults (0, false, Unknown), while the nested statuses
     * have no fallback.
     */
    static final class JsonDeviceSnapshot implements Device {
        private final g_2 battery$delegate;
        private final g_2 cpu$delegate;
        private final g_2 dataSaver$delegate;
        private final g_2 deviceUpMillis$delegate;
        private final g_2 hostAppActive$delegate;
        private final g_2 idle$delegate;
        private final g_2 memory$delegate;
        private final g_2 powerSaverMode$delegate;
        private final g_2 screenOn$delegate;
        private final g_2 storage$delegate;
        private final g_2 timestamp$delegate;

        @Override
        public long getUptimeMillis() {
            return getDeviceUpMillis();
        }

        @Override
        public boolean isDefaultSnapshot() {
            return Device.DefaultImpls.isDefaultSnapshot(this);
        }

        @Override
        public IdleStatus getIdleStatus() {
            return getIdle();
        }

        @Override
        public CpuStatus getCpuStatus() {
            return getCpu();
        }

        @Override
        public DataSaverState getDataSaverState() {
            return getDataSaver();
        }

        @Override
        public boolean isPowerSaverActive() {
            return getPowerSaverMode();
        }

        @Override
        public MemoryStatus getMemoryStatus() {
            return getMemory();
        }

        @Override
        public boolean isScreenActive() {
            return getScreenOn();
        }

        @Override
        public StorageStatus getStorageStatus() {
            return getStorage();
        }

        @Override
        public boolean isHostAppRunning() {
            return getHostAppActive();
        }

        @Override
        public BatteryStatus getBatteryStatus() {
            return getBattery();
        }

        @Override
        public WeplanDate getDate() {
            return getTimestamp();
        }

        @Override
        public String toJsonString() {
            return Device.DefaultImpls.toJsonString(this);
        }

        /**
         * Every reader keeps its own reference to json, not a copy of its values.
         */
        public JsonDeviceSnapshot(o json) {
            k_2.e(json, "json");
            this.timestamp$delegate = h_2.a(new TimestampReader(json));
            this.deviceUpMillis$delegate = h_2.a(new DeviceUpMillisReader(json));
            this.memory$delegate = h_2.a(new MemoryReader(json));
            this.storage$delegate = h_2.a(new StorageReader(json));
            this.cpu$delegate = h_2.a(new CpuReader(json));
            this.battery$delegate = h_2.a(new BatteryReader(json));
            this.idle$delegate = h_2.a(new IdleReader(json));
            this.powerSaverMode$delegate = h_2.a(new PowerSaverModeReader(json));
            this.screenOn$delegate = h_2.a(new ScreenOnReader(json));
            this.hostAppActive$delegate = h_2.a(new HostAppActiveReader(json));
            this.dataSaver$delegate = h_2.a(new DataSaverReader(json));
        }

        private final BatteryStatus getBattery() {
            return (BatteryStatus) this.battery$delegate.getValue();
        }

        private final CpuStatus getCpu() {
            return (CpuStatus) this.cpu$delegate.getValue();
        }

        private final DataSaverState getDataSaver() {
            return (DataSaverState) this.dataSaver$delegate.getValue();
        }

        private final WeplanDate getTimestamp() {
            return (WeplanDate) this.timestamp$delegate.getValue();
        }

        private final long getDeviceUpMillis() {
            // DeviceUpMillisReader yields a Long; it is unboxed through Number here.
            return ((Number) this.deviceUpMillis$delegate.getValue()).longValue();
        }

        private final IdleStatus getIdle() {
            return (IdleStatus) this.idle$delegate.getValue();
        }

        private final MemoryStatus getMemory() {
            return (MemoryStatus) this.memory$delegate.getValue();
        }

        private final boolean getPowerSaverMode() {
            return ((Boolean) this.powerSaverMode$delegate.getValue()).booleanValue();
        }

        private final boolean getScreenOn() {
            return ((Boolean) this.screenOn$delegate.getValue()).booleanValue();
        }

        private final StorageStatus getStorage() {
            return (StorageStatus) this.storage$delegate.getValue();
        }

        private final boolean getHostAppActive() {
            return ((Boolean) this.hostAppActive$delegate.getValue()).booleanValue();
        }
    }

    public static final Companion getCompanion() {
        return companion;
    }

    public static final g_2 getGsonLazy() {
        return gsonLazy;
    }
}
