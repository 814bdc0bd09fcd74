// Part of the stand-in for Umeng analytics, share and sign-in (outside services, not rebuilt here). A shared link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "web " + url + " | " + title + " | " + description + (thumb == null ? "" : " | thumb " + thumb);
    }
}
