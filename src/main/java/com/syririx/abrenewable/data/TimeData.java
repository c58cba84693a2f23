/*
 * Holds a start and an end, each kept twice: once as a Date and once as a separate String, with
 * plain getters and setters.
 */
package com.syririx.abrenewable.data;

import java.util.Date;

public class TimeData {
    private Date start;
    private Date end;
    /**
     * The String fields start null and are independent of the Date fields; setting start leaves
     * startTime unchanged, so a caller reading both must set both.
     */
    private String startTime = null;
    private String endTime = null;
    public Date getEnd() {
        return end;
    }

    public String getEndTime() {
        return endTime;
    }

    public Date getStart() {
        return start;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
