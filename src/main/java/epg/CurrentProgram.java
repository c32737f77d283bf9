package epg;

/**
 * The programme running now on an EPG key, with its start and end times.
 */
public class CurrentProgram {
    private String title;
    private String start;
    private String end;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
