/*
 * Converts Device snapshots to and from JSON. serialize writes eleven keys, nesting the five
 * status objects through a shared Gson; deserialize wraps the JsonObject in JsonDeviceSnapshot,
 * which parses nothing up front and reads each key on the first call of its getter. The readers
 * for deviceUpMillis, hostAppActive, memory, battery, idle and screenOn look up the same keys that
 * serialize writes, so a serialized snapshot reads back through them. The Gson lives in a static
 * Lazy reached through getCompanion, so the serializer and every reader share one instance built
 * on first use.
 */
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

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class DeviceSnapshotSerializer implements ItemSerializer<Device> {

    /**
     * Static holder whose getGson the reader classes reach through getCompanion.
     */
    private static final Companion companion = new Companion(null);
    /**
     * Kotlin's lazy in its default mode runs GsonFactory.invoke on the first getValue, under a
     * lock, and caches the result for all later calls.
     */
    @Deprecated private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonFactory.instance);

    @Override
    public Device deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A null element gives a null Device. Any other element is cast to JsonObject, so an
        // element of a different kind fails the cast here.
        return jsonElement == null ? null : new JsonDeviceSnapshot((JsonObject) jsonElement);
    }

    @Override
    public JsonElement serialize(Device deviceSnapshot, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject obj;
        // A null snapshot yields a Java null rather than a JsonNull element.
        if (deviceSnapshot == null) {
            obj = null;
        } else {
            obj = new JsonObject();
            // The date is stored as its millis value under timestamp; the key names here must
            // match the ones the readers look up.
            obj.addProperty("timestamp", deviceSnapshot.getDate().getMillis());
            obj.addProperty("deviceUpMillis", Long.valueOf(deviceSnapshot.getUptimeMillis()));

            // Each status is serialized with its declared class as the type, through the same Gson
            // the readers use to decode it, so both directions apply the same Gson setup.
            obj.add("memory", companion.getGson().toJsonTree(deviceSnapshot.getMemoryStatus(), MemoryStatus.class));
            obj.add("storage", companion.getGson().toJsonTree(deviceSnapshot.getStorageStatus(), StorageStatus.class));
            obj.add("battery", companion.getGson().toJsonTree(deviceSnapshot.getBatteryStatus(), BatteryStatus.class));
            obj.add("cpu", companion.getGson().toJsonTree(deviceSnapshot.getCpuStatus(), CpuStatus.class));
            obj.add("idle", companion.getGson().toJsonTree(deviceSnapshot.getIdleStatus(), IdleStatus.class));

            obj.addProperty("powerSaverMode", Boolean.valueOf(deviceSnapshot.isPowerSaverActive()));
            obj.addProperty("hostAppActive", Boolean.valueOf(deviceSnapshot.isHostAppRunning()));
            obj.addProperty("screenOn", Boolean.valueOf(deviceSnapshot.isScreenActive()));
            // The data saver state is written as its integer value, not as its name.
            obj.addProperty("dataSaver", Integer.valueOf(deviceSnapshot.getDataSaverState().getValue()));
        }
        return obj;
    }

    /**
     * Gives access to the shared Gson; getGson forces the static Lazy, so the first call anywhere
     * builds it.
     */
    static final class Companion {
        public final Gson getGson() {
            return (Gson) getGsonLazy().getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Device view over a JsonObject. Nothing is decoded in the constructor; each getter forces one
     * Lazy, which runs its reader once and caches the value, so a bad or missing field surfaces
     * only when its getter is first called.
     */
    static final class JsonDeviceSnapshot implements Device {
        /**
         * Each Lazy wraps a reader that holds the same JsonObject reference, so changes to that
         * object matter only until the matching getter first runs.
         */
        private final Lazy battery$delegate;
        private final Lazy cpu$delegate;
        private final Lazy dataSaver$delegate;
        private final Lazy deviceUpMillis$delegate;
        private final Lazy hostAppActive$delegate;
        private final Lazy idle$delegate;
        private final Lazy memory$delegate;
        private final Lazy powerSaverMode$delegate;
        private final Lazy screenOn$delegate;
        private final Lazy storage$delegate;
        private final Lazy timestamp$delegate;

        /**
         * Forces the deviceUpMillis Lazy; a snapshot whose JSON lacks the key reports 0.
         */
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

        /**
         * Falls back to ScreenState.UNKNOWN.isOn() when screenOn is absent.
         */
        @Override
        public boolean isScreenActive() {
            return getScreenOn();
        }

        @Override
        public StorageStatus getStorageStatus() {
            return getStorage();
        }

        /**
         * False when hostAppActive is absent.
         */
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
         * Rejects a null json, then only creates the eleven Lazy wrappers.
         */
        public JsonDeviceSnapshot(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.timestamp$delegate = LazyKt.lazy(new TimestampReader(json));
            this.deviceUpMillis$delegate = LazyKt.lazy(new DeviceUpMillisReader(json));
            this.memory$delegate = LazyKt.lazy(new MemoryReader(json));
            this.storage$delegate = LazyKt.lazy(new StorageReader(json));
            this.cpu$delegate = LazyKt.lazy(new CpuReader(json));
            this.battery$delegate = LazyKt.lazy(new BatteryReader(json));
            this.idle$delegate = LazyKt.lazy(new IdleReader(json));
            this.powerSaverMode$delegate = LazyKt.lazy(new PowerSaverModeReader(json));
            this.screenOn$delegate = LazyKt.lazy(new ScreenOnReader(json));
            this.hostAppActive$delegate = LazyKt.lazy(new HostAppActiveReader(json));
            this.dataSaver$delegate = LazyKt.lazy(new DataSaverReader(json));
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
            // The Lazy yields a boxed Long, which is unboxed here through Number.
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
            // HostAppActiveReader always returns a Boolean, so this unboxing never sees null.
            return ((Boolean) this.hostAppActive$delegate.getValue()).booleanValue();
        }
    }

    /**
     * Static accessor the reader classes use to reach the shared Gson.
     */
    public static final Companion getCompanion() {
        return companion;
    }

    /**
     * Exposes the Lazy itself; Companion.getGson reads its value.
     */
    public static final Lazy getGsonLazy() {
        return gsonLazy;
    }
}
