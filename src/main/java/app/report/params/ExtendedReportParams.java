/*
 * Extends BaseReportParams with playback and content fields, such as status, indices, category,
 * episode and region, reachable through getters and setters. It does not override toRequestParams,
 * so the map built for it holds only the base fields and none of these.
 */
package app.report.params;

import android.content.Context;

public class ExtendedReportParams extends BaseReportParams {
    /**
     * Int fields start at 0 until set.
     */
    public int status, priority, duration, endIndex, startIndex;
    /**
     * These strings start as null, unlike the five below.
     */
    public String category, title, subtype, dialogType, source, playType;
    /**
     * These start as empty strings, so their getters return null only if a setter has passed null.
     */
    public String episode = "", program = "", brand = "", region = "", language = "";

    /**
     * All four arguments go straight to the base constructor, which fills the shared device and
     * page fields.
     */
    public ExtendedReportParams(final Context context, final String uuid, String token, String pageName) {
        super(context, uuid, token, pageName);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDialogType(String type) {
        this.dialogType = type;
    }

    public String getSource() {
        return source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
