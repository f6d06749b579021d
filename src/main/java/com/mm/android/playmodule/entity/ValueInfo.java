/*
 * Holds an index, a label and a double score as a plain object with no parent class; the fields
 * default to 0, null and 0.0 until set, and nothing range-checks the score.
 */
package com.mm.android.playmodule.entity;

public class ValueInfo {

    private int index;
    private String label;
    private double score;


    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public double getScore() {
        return score;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScore(double score) {
        this.score = score;
    }

}
