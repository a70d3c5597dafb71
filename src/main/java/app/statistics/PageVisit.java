/*
 * Describes one page visit by its URL, with referrer, title, referrer screen name and resume and
 * pause times. Equality and hash use only the URL, which is what lets PageStack skip a visit that
 * repeats the top URL.
 */
package app.statistics;

public class PageVisit {
    private String url;
    private String referrer;
    private String title;
    private String referrerScreenName;

    private long resumeTime;
    private long pauseTime;

    public PageVisit(String url) {
        this.url = url;
    }

    public long getStayTime() {
        // Uses the same units the setters received; a negative difference, e.g. when the pause
        // time is still 0 after a resume, becomes 0.
        long time = pauseTime - resumeTime;
        return time < 0 ? 0 : time;
    }

    public String getTitle() {
        return title;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getUrl() {
        return url;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public String getReferrerScreenName() {
        return referrerScreenName;
    }

    public void setReferrerScreenName(String referrerScreenName) {
        this.referrerScreenName = referrerScreenName;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PageVisit pageBean = (PageVisit) o;
        // Relies on url being non-null here and in hashCode, since the constructor stores it
        // unchecked.
        return url.equals(pageBean.getUrl());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "{" +
                "url=" + url +
                ", resumeTime=" + resumeTime +
                ", pauseTime=" + pauseTime +
                '}';
    }
}
