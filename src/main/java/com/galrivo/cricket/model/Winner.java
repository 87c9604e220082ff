/*
 * Holds one winners entry built in code rather than parsed from JSON; WinnersAdapter shows each
 * entry as a row.
 */
package com.galrivo.cricket.model;

public class Winner {

    /**
     * WinnersAdapter passes flagImage to setImageResource, so it must be a drawable resource id.
     */
    private int flagImage;
    private String winningCountry;
    private String loosingCountry;

    private String wonStatement;

    private String winningYear;

    /**
     * Arguments come in the order year, winning country, flag, statement, losing country, which
     * differs from the field order.
     */
    public Winner(String winningYear,String winningCountry,int flag,String wonStatement,String loosingCountry){
        this.winningYear=winningYear;
        this.winningCountry=winningCountry;
        this.flagImage=flag;
        this.wonStatement=wonStatement;
        this.loosingCountry=loosingCountry;
    }
    public String getWinningYear() {
        return winningYear;
    }

    public String getWinningCountry() {
        return winningCountry;
    }

    public int getFlagImage() {
        return flagImage;
    }

    public String getWonStatement() {
        return wonStatement;
    }

    public String getLoosingCountry() {
        return loosingCountry;
    }
}
