package com.tt.education.view;

/**
 * One candidate of the point-cloud recogniser: the template's name and its score (0..1, higher is
 * closer).
 */
public class PointCloudMatchResult {
    private final String name;
    private final double score;

    public PointCloudMatchResult(String name, double score) {
        this.name = name;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }
}
