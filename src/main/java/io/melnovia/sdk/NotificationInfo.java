/*
 * Holds a notification's title, description and optional large-icon ID with getters and no
 * setters; AppPrefs.getNotificationInfo builds it, and the Gson annotations map the fields to
 * snake_case JSON keys such as large_icon.
 */
package io.melnovia.sdk;

import com.google.gson.annotations.SerializedName;

public class NotificationInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("large_icon")
    private Integer largeIcon;

    public NotificationInfo(String title, String description, Integer largeIcon) {
        this.title = title;
        this.description = description;
        this.largeIcon = largeIcon;
    }

    public final String getDescription() {
        return description;
    }

    public final Integer getLargeIcon() {
        return largeIcon;
    }

    public final String getTitle() {
        return title;
    }
}
