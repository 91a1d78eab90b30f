/*
 * Persists two JSON documents in preferences: the sent dates of four app stats series under
 * "AppStatsSentDates" and the remote settings under "AppStatsRemoteSettings". Each document has an
 * in-memory cache. Getters fill the cache from preferences when first needed and fall back to
 * EmptyAppStatsDates or AppStatsSettings.Default while nothing is stored; update methods write the
 * JSON and then replace the cache. Both documents go through one static Gson built lazily by
 * AppStatsGsonProvider, whose serializers write flat objects of booleans, ints and millisecond
 * values and read them back as lazily parsed views. The list getters and the reference-date getter
 * delegate to the interface's DefaultImpls helpers.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.AppStatsDateRepository;
import com.zalrobex.weplansdk.AppStatsSettings;
import com.zalrobex.weplansdk.PreferencesManager;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.List;

public final class DefaultAppStatsDateRepository implements AppStatsDateRepository {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Shared by all instances; Companion.gson() forces it, so AppStatsGsonProvider runs only on
     * the first request.
     */
    private static final Lazy<Gson> gsonProvider = LazyKt.lazy(AppStatsGsonProvider.INSTANCE);
    private final PreferencesManager preferences;
    /**
     * Cache of the sent dates; it stays null until a stored or updated value exists, and the empty
     * fallback is never put here.
     */
    private AppStatsDates sentDates;
    /**
     * Cache of the remote settings with the same null-until-known rule; getSettings and
     * updateSettings fill it.
     */
    private AppStatsSettings remoteSettings;

    public DefaultAppStatsDateRepository(PreferencesManager preferences) {
        this.preferences = preferences;
    }

    /**
     * Trace: with no "AppStatsSentDates" string, the cache stays null and EmptyAppStatsDates is
     * returned, so every call re-reads preferences; after updateSentDates, or once a string is
     * stored, the cached object is returned directly.
     */
    private final AppStatsDates getSentDates() {
        AppStatsDates loaded = this.sentDates;
        AppStatsDates result = loaded;
        if (loaded == null) {
            loaded = this.loadSentDates();
            if (loaded == null) {
                loaded = null;
            } else {
                this.sentDates = loaded;
            }

            result = loaded;
            if (loaded == null) {
                // Every date from this fallback is built from 0 millis.
                result = EmptyAppStatsDates.INSTANCE;
            }
        }

        return result;
    }

    private final AppStatsDates loadSentDates() {
        // A missing key yields the empty default, which the length check maps to null without
        // calling Gson.
        String json = this.preferences.getStringPreference("AppStatsSentDates", "");
        AppStatsDates dates;
        if (json.length() > 0) {
            Gson gson = COMPANION.gson();
            // Uses the AppStatsDates interface type, the same type updateSentDates passes to
            // toJson.
            dates = gson.fromJson(json, DefaultAppStatsDateRepository.AppStatsDates.class);
        } else {
            dates = null;
        }

        return dates;
    }

    private final AppStatsSettings loadRemoteSettings() {
        String json = this.preferences.getStringPreference("AppStatsRemoteSettings", "");
        AppStatsSettings settings;
        if (json.length() > 0) {
            Gson gson = COMPANION.gson();
            settings = gson.fromJson(json, AppStatsSettings.class);
        } else {
            settings = null;
        }

        return settings;
    }

    @Override
    public void updateSentDates(WeplanDate dataDaily, WeplanDate usageDaily, WeplanDate usageWeekly, WeplanDate usageMonthly) {
        // The new object is serialized under the interface type and then cached, so later getters
        // return these exact instances without parsing again.
        SentAppStatsDates sentDates = new SentAppStatsDates(dataDaily, usageDaily, usageWeekly, usageMonthly);
        String json = Companion.gson(COMPANION).toJson(sentDates, DefaultAppStatsDateRepository.AppStatsDates.class);
        // Only a non-null string is saved; the cache below is replaced either way.
        if (json != null) {
            this.preferences.saveStringPreference("AppStatsSentDates", json);
        }

        this.sentDates = sentDates;
    }

    @Override
    public void updateSettings(AppStatsSettings settings) {
        String json = Companion.gson(COMPANION).toJson(settings, AppStatsSettings.class);
        if (json != null) {
            this.preferences.saveStringPreference("AppStatsRemoteSettings", json);
        }

        this.remoteSettings = settings;
    }

    @Override
    public AppStatsSettings getSettings() {
        // Returns the cached settings; otherwise the parsed stored settings, which are then
        // cached; otherwise AppStatsSettings.Default.INSTANCE, which is not cached, so preferences
        // are checked again on the next call.
        AppStatsSettings loaded = this.remoteSettings;
        AppStatsSettings result = loaded;
        if (loaded == null) {
            loaded = this.loadRemoteSettings();
            if (loaded == null) {
                loaded = null;
            } else {
                this.remoteSettings = loaded;
            }

            result = loaded;
            if (loaded == null) {
                result = AppStatsSettings.Default.INSTANCE;
            }
        }

        return result;
    }

    @Override
    public WeplanDate getReferenceDate() {
        // This getter and the list getters below pass this repository to the interface's
        // DefaultImpls helpers instead of computing anything here.
        return AppStatsDateRepository.DefaultImpls.getReferenceDate(this);
    }

    @Override
    public WeplanDate getUsageDailySentDate() {
        // Each sent-date getter goes through getSentDates, so before any date is stored it returns
        // a WeplanDate built from 0 millis.
        return this.getSentDates().getUsageDailyDate();
    }

    @Override
    public List<WeplanDate> getUsageDailyDates() {
        return AppStatsDateRepository.DefaultImpls.getUsageDailyDates(this);
    }

    @Override
    public WeplanDate getDataDailySentDate() {
        return this.getSentDates().getDataDailyDate();
    }

    @Override
    public List<WeplanDate> getUsageMonthlyDates() {
        return AppStatsDateRepository.DefaultImpls.getUsageMonthlyDates(this);
    }

    @Override
    public List<WeplanDate> getUsageWeeklyDates() {
        return AppStatsDateRepository.DefaultImpls.getUsageWeeklyDates(this);
    }

    @Override
    public WeplanDate getUsageWeeklySentDate() {
        return this.getSentDates().getUsageWeeklyDate();
    }

    @Override
    public WeplanDate getUsageMonthlySentDate() {
        return this.getSentDates().getUsageMonthlyDate();
    }

    @Override
    public List<WeplanDate> getDataDailyDates() {
        return AppStatsDateRepository.DefaultImpls.getDataDailyDates(this);
    }

    public static final Lazy getGsonProvider() {
        return gsonProvider;
    }

    /**
     * The four stored sent dates, provided by the freshly built SentAppStatsDates, the lazily
     * parsed JsonAppStatsDates or the zero-valued EmptyAppStatsDates.
     */
    interface AppStatsDates {
        WeplanDate getDataDailyDate();

        WeplanDate getUsageWeeklyDate();

        WeplanDate getUsageDailyDate();

        WeplanDate getUsageMonthlyDate();
    }

    /**
     * Plain holder for the values passed to updateSentDates; fields are assigned as given, with no
     * null check.
     */
    private static final class SentAppStatsDates implements AppStatsDates {
        private final WeplanDate dataDailyDate;
        private final WeplanDate usageDailyDate;
        private final WeplanDate usageWeeklyDate;
        private final WeplanDate usageMonthlyDate;

        public SentAppStatsDates(WeplanDate dataDailyDate, WeplanDate usageDailyDate, WeplanDate usageWeeklyDate, WeplanDate usageMonthlyDate) {
            this.dataDailyDate = dataDailyDate;
            this.usageDailyDate = usageDailyDate;
            this.usageWeeklyDate = usageWeeklyDate;
            this.usageMonthlyDate = usageMonthlyDate;
        }

        @Override
        public WeplanDate getDataDailyDate() {
            return this.dataDailyDate;
        }

        @Override
        public WeplanDate getUsageWeeklyDate() {
            return this.usageWeeklyDate;
        }

        @Override
        public WeplanDate getUsageDailyDate() {
            return this.usageDailyDate;
        }

        @Override
        public WeplanDate getUsageMonthlyDate() {
            return this.usageMonthlyDate;
        }
    }

    private static final class EmptyAppStatsDates implements AppStatsDates {
        /**
         * A single shared instance, but each getter builds a new WeplanDate on every call instead
         * of returning a stored one.
         */
        public static final EmptyAppStatsDates INSTANCE = new EmptyAppStatsDates();

        @Override
        public WeplanDate getDataDailyDate() {
            return new WeplanDate(0L, null, 2, null);
        }

        @Override
        public WeplanDate getUsageWeeklyDate() {
            return new WeplanDate(0L, null, 2, null);
        }

        @Override
        public WeplanDate getUsageDailyDate() {
            return new WeplanDate(0L, null, 2, null);
        }

        @Override
        public WeplanDate getUsageMonthlyDate() {
            return new WeplanDate(0L, null, 2, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first call runs AppStatsGsonProvider through the lazy; later calls return the same
         * Gson.
         */
        private final Gson gson() {
            Object value = DefaultAppStatsDateRepository.getGsonProvider().getValue();
            return (Gson)value;
        }

        public static final Gson gson(Companion companion) {
            return companion.gson();
        }
    }

    /**
     * Writes settings as a flat object with fineGrained, dataMaxDays, usageMaxDays, usageMaxWeeks
     * and usageMaxMonths, the keys the five reader lambdas look up.
     */
    static final class AppStatsSettingsSerializer implements JsonSerializer<AppStatsSettings>, JsonDeserializer<AppStatsSettings> {
        public static final Companion Companion = new Companion(null);

        @Override
        public JsonElement serialize(AppStatsSettings settings, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result;
            // Null settings give a null element, not an empty object.
            if (settings == null) {
                result = null;
            } else {
                JsonObject jsonObject = new JsonObject();

                result = jsonObject;
                jsonObject.addProperty("fineGrained", Boolean.valueOf(settings.shouldGetFineGrainData()));
                jsonObject.addProperty("dataMaxDays", Integer.valueOf(settings.getDataMaxDays()));
                jsonObject.addProperty("usageMaxDays", Integer.valueOf(settings.getUsageMaxDays()));
                jsonObject.addProperty("usageMaxWeeks", Integer.valueOf(settings.getUsageMaxWeeks()));
                jsonObject.addProperty("usageMaxMonths", Integer.valueOf(settings.getUsageMaxMonths()));
            }

            return (JsonElement)result;
        }

        @Override
        public AppStatsSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonAppStatsSettings result;
            if (json == null) {
                result = null;
            } else {
                // Construction only wraps the object, so missing or mistyped keys are not noticed
                // here; the cast throws ClassCastException for an element that is not an object.
                result = new JsonAppStatsSettings((JsonObject)json);
            }

            return (AppStatsSettings)result;
        }

        /**
         * Settings view whose five values are parsed on the first call to each getter and then
         * kept by a Kotlin lazy, so a key that is never read never has to be present. Example:
         * from {"fineGrained":true,"dataMaxDays":30}, shouldGetFineGrainData returns true and
         * getDataMaxDays returns 30, but getUsageMaxDays throws because its key is missing.
         */
        static final class JsonAppStatsSettings implements AppStatsSettings {
            private final Lazy fineGrained;
            private final Lazy dataMaxDays;
            private final Lazy usageMaxDays;
            private final Lazy usageMaxWeeks;
            private final Lazy usageMaxMonths;

            public JsonAppStatsSettings(JsonObject json) {
                // Every reader holds the same JsonObject, so changes made to it before a value's
                // first read show up in that value.
                this.fineGrained = LazyKt.lazy(new FineGrainedReader(json));
                this.dataMaxDays = LazyKt.lazy(new DataMaxDaysReader(json));
                this.usageMaxDays = LazyKt.lazy(new UsageMaxDaysReader(json));
                this.usageMaxWeeks = LazyKt.lazy(new UsageMaxWeeksReader(json));
                this.usageMaxMonths = LazyKt.lazy(new UsageMaxMonthsReader(json));
            }

            private final boolean loadFineGrained() {
                return (Boolean)this.fineGrained.getValue();
            }

            private final int loadDataMaxDays() {
                return ((Number)this.dataMaxDays.getValue()).intValue();
            }

            private final int loadUsageMaxDays() {
                return ((Number)this.usageMaxDays.getValue()).intValue();
            }

            private final int loadUsageMaxWeeks() {
                return ((Number)this.usageMaxWeeks.getValue()).intValue();
            }

            private final int loadUsageMaxMonths() {
                return ((Number)this.usageMaxMonths.getValue()).intValue();
            }

            @Override
            public boolean shouldGetFineGrainData() {
                return this.loadFineGrained();
            }

            @Override
            public int getDataMaxDays() {
                return this.loadDataMaxDays();
            }

            @Override
            public int getUsageMaxDays() {
                return this.loadUsageMaxDays();
            }

            @Override
            public int getUsageMaxWeeks() {
                return this.loadUsageMaxWeeks();
            }

            @Override
            public int getUsageMaxMonths() {
                return this.loadUsageMaxMonths();
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Stores each of the four dates as its getMillis value under dataDaily, usageDaily,
     * usageWeekly and usageMonthly; reading wraps the object in JsonAppStatsDates, which rebuilds
     * a WeplanDate from those numbers on first access. Example: a data daily date with millis 1000
     * is written as "dataDaily":1000 and read back as a WeplanDate built from 1000.
     */
    static final class AppStatsDateSerializer implements JsonSerializer<AppStatsDates>, JsonDeserializer<AppStatsDates> {
        public static final Companion Companion = new Companion(null);

        @Override
        public JsonElement serialize(AppStatsDates dates, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result;
            if (dates == null) {
                result = null;
            } else {
                JsonObject jsonObject = new JsonObject();

                result = jsonObject;
                // Every date must be non-null here, since getMillis is called on all four.
                jsonObject.addProperty("dataDaily", dates.getDataDailyDate().getMillis());
                jsonObject.addProperty("usageDaily", dates.getUsageDailyDate().getMillis());
                jsonObject.addProperty("usageWeekly", dates.getUsageWeeklyDate().getMillis());
                jsonObject.addProperty("usageMonthly", dates.getUsageMonthlyDate().getMillis());
            }

            return (JsonElement)result;
        }

        @Override
        public AppStatsDates deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonAppStatsDates result;
            if (json == null) {
                result = null;
            } else {
                // Same deferred parsing as the settings view: no key is checked until its getter
                // runs.
                result = new JsonAppStatsDates((JsonObject)json);
            }

            return (AppStatsDates)result;
        }

        /**
         * Each date is created on its first request, and the same WeplanDate instance is returned
         * afterwards.
         */
        static final class JsonAppStatsDates implements AppStatsDates {
            private final Lazy dataDailyDate;
            private final Lazy usageDailyDate;
            private final Lazy usageWeeklyDate;
            private final Lazy usageMonthlyDate;

            public JsonAppStatsDates(JsonObject json) {
                this.dataDailyDate = LazyKt.lazy(new DataDailyReader(json));
                this.usageDailyDate = LazyKt.lazy(new UsageDailyReader(json));
                this.usageWeeklyDate = LazyKt.lazy(new UsageWeeklyReader(json));
                this.usageMonthlyDate = LazyKt.lazy(new UsageMonthlyReader(json));
            }

            private final WeplanDate loadDataDaily() {
                return (WeplanDate)this.dataDailyDate.getValue();
            }

            private final WeplanDate loadUsageDaily() {
                return (WeplanDate)this.usageDailyDate.getValue();
            }

            private final WeplanDate loadUsageWeekly() {
                return (WeplanDate)this.usageWeeklyDate.getValue();
            }

            private final WeplanDate loadUsageMonthly() {
                return (WeplanDate)this.usageMonthlyDate.getValue();
            }

            @Override
            public WeplanDate getDataDailyDate() {
                return this.loadDataDaily();
            }

            @Override
            public WeplanDate getUsageWeeklyDate() {
                return this.loadUsageWeekly();
            }

            @Override
            public WeplanDate getUsageDailyDate() {
                return this.loadUsageDaily();
            }

            @Override
            public WeplanDate getUsageMonthlyDate() {
                return this.loadUsageMonthly();
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
