/*
 * Holds one calendar day's data: a solar date as a three-int array, lunar date strings, and solar
 * holiday, lunar holiday and solar-term labels, exposed through plain getters and setters; the
 * fields are also public and can be set directly.
 */
package com.nortara.logistics.cuochi.commemoration.bean;

public class ZSDateBean {
    public int[] solar;            //阳历 年月日
    public String[] lunar;         //阴历
    public int type;
    public String solarHoliday;    //阳历节日
    public String lunarHoliday;    //阴历节日
    public String term;            //节气

    public String[] getLunar() {
        return lunar;
    }

    public String getLunarHoliday() {
        return lunarHoliday;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this bean.
     */
    public int[] getSolar() {
        return solar;
    }

    public String getSolarHoliday() {
        return solarHoliday;
    }

    public String getTerm() {
        return term;
    }

    public int getType() {
        return type;
    }

    public void setLunar(String[] lunar) {
        this.lunar = lunar;
    }


    public void setLunarHoliday(String lunarHoliday) {
        this.lunarHoliday = lunarHoliday;
    }

    /**
     * Builds a fresh array in year, month, day order, e.g. (2024, 2, 10) gives {2024, 2, 10}.
     */
    public void setSolar(int year,int month,int day) {
        this.solar = new int[]{year,month,day};
    }

    public void setSolarHoliday(String solarHoliday) {
        this.solarHoliday = solarHoliday;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setType(int type) {
        this.type = type;
    }
}
