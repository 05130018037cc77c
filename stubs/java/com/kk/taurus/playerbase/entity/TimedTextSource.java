// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a subtitle track of a DataSource.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class TimedTextSource implements Serializable {
    private final String path;
    private final String mimeType;
    private String language;
    private boolean isDefault;

    public TimedTextSource(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() { return path; }
    public String getMimeType() { return mimeType; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public boolean isDefault() { return isDefault; }
    public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
}
