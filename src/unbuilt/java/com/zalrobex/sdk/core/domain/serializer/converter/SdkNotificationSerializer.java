/*
 * Converts SdkNotificationInfo to and from a JSON object holding "iconResourceId", "title" and
 * "body". Serialization copies the three getters. Deserialization builds JsonSdkNotificationInfo,
 * which reads each key once in its constructor and substitutes a default for any absent key: the
 * drawable R.drawable.sdk_notification_white_logo for the icon, and SdkNotificationInfo.Default's
 * title and body for the texts.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.R;
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationInfo;
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class SdkNotificationSerializer implements ItemSerializer<SdkNotificationInfo> {

    static {
        // Class initialization builds a Companion; its constructor is empty and the instance is
        // discarded.
        new Companion();
    }

    @Override
    public SdkNotificationInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null input gives null; an element that is not an object fails the JsonObject cast.
        return (json == null) ? null : new JsonSdkNotificationInfo((JsonObject) json);
    }

    @Override
    public JsonElement serialize(SdkNotificationInfo src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject;
        if (src == null) {
            jsonObject = null;
        } else {
            jsonObject = new JsonObject();
            jsonObject.addProperty("iconResourceId", src.getIconResourceId());
            jsonObject.addProperty("title", src.getTitle());
            jsonObject.addProperty("body", src.getBody());
        }
        return jsonObject;
    }

    private static final class JsonSdkNotificationInfo implements SdkNotificationInfo {

        private final int iconResourceId;
        private final String title;
        private final String body;

        public JsonSdkNotificationInfo(JsonObject jsonObject) {
            JsonElement iconElement = jsonObject.get("iconResourceId");
            // The boxed Integer lets an absent key be told apart from any real id before the
            // fallback is applied.
            Integer iconResourceId = iconElement == null ? null : iconElement.getAsInt();
            this.iconResourceId = iconResourceId == null ? R.drawable.sdk_notification_white_logo : iconResourceId.intValue();
            JsonElement titleElement = jsonObject.get("title");
            String title = titleElement == null ? null : titleElement.getAsString();
            // Example: {"title":"Update"} yields the title "Update", the default body and the
            // default icon.
            this.title = title == null ? SdkNotificationInfo.Default.INSTANCE.getTitle() : title;
            JsonElement bodyElement = jsonObject.get("body");
            String body = bodyElement == null ? null : bodyElement.getAsString();
            // Each fallback applies per key, so a partial object still yields a complete
            // notification.
            this.body = body == null ? SdkNotificationInfo.Default.INSTANCE.getBody() : body;
        }

        @Override
        public String getBody() {
            return this.body;
        }

        @Override
        public int getIconResourceId() {
            return this.iconResourceId;
        }

        @Override
        public String getTitle() {
            return this.title;
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
