/*
 * Holds an int ret and a float total_score, set together by the constructor and readable or
 * writable both through the public fields and through the accessors; toString prints both.
 */
package com.tt.education;

public class FinalResult {
    @Override
    public String toString() {
        // Example: new FinalResult(0, 87.5f) prints FinalResult{ret=0, total_score=87.5}.
        return "FinalResult{" +
                "ret=" + ret +
                ", total_score=" + total_score +
                '}';
    }

    public int ret;
    public float total_score;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public float getTotal_score() {
        return total_score;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }

    public FinalResult(int ret, float total_score) {
        this.ret = ret;
        this.total_score = total_score;
    }
}
