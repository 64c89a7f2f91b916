// Stand-in for the survey invitation library (de.peltezo.lib): an invitation's texts, logo and survey URL.
package de.peltezo.lib.model;

import java.io.Serializable;

public class Invitation implements Serializable {
    private final String title;
    private final String text;
    private final String participateText;
    private final String doNotParticipateText;
    private final String neverParticipateText;
    private final String logoUrl;
    private final String url;

    public Invitation(String title, String text, String participateText, String doNotParticipateText,
            String neverParticipateText, String logoUrl, String url) {
        this.title = title;
        this.text = text;
        this.participateText = participateText;
        this.doNotParticipateText = doNotParticipateText;
        this.neverParticipateText = neverParticipateText;
        this.logoUrl = logoUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getParticipateText() {
        return participateText;
    }

    public String getDoNotParticipateText() {
        return doNotParticipateText;
    }

    public String getNeverParticipateText() {
        return neverParticipateText;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUrl() {
        return url;
    }
}
