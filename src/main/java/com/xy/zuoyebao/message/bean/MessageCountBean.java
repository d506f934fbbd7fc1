/*
 * Holds unread counts per message type, as public int fields that a parser can fill through the
 * no-arg constructor or callers can set through the constructors.
 */
package com.xy.zuoyebao.message.bean;

// unread messages per message type ("newNoticeCountType", fastjson), in both modules' message lists
public class MessageCountBean {
    /**
     * Fields are public, so they can be read and written without getters; counts default to 0.
     */
    public int dianFangCount;
    public int buKeCount;
    public int jiaZhangHuiCount;
    public int gongKaiKeCount;
    public int wanRenLianKaoCount;
    public int jiaoXueXiaoXi;
    /**
     * Has no getter; callers read the field directly.
     */
    public int yueBaoCount;

    /**
     * Needed for building the object empty before setting its fields.
     */
    public MessageCountBean() {
    }

    public MessageCountBean(int dianFangCount, int buKeCount, int jiaZhangHuiCount, int gongKaiKeCount,
                            int wanRenLianKaoCount, int jiaoXueXiaoXi) {
        // The six-count form sets yueBaoCount to 0.
        this(dianFangCount, buKeCount, jiaZhangHuiCount, gongKaiKeCount, wanRenLianKaoCount, jiaoXueXiaoXi, 0);
    }

    public MessageCountBean(int dianFangCount, int buKeCount, int jiaZhangHuiCount, int gongKaiKeCount,
                            int wanRenLianKaoCount, int jiaoXueXiaoXi, int yueBaoCount) {
        this.dianFangCount = dianFangCount;
        this.buKeCount = buKeCount;
        this.jiaZhangHuiCount = jiaZhangHuiCount;
        this.gongKaiKeCount = gongKaiKeCount;
        this.wanRenLianKaoCount = wanRenLianKaoCount;
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
        this.yueBaoCount = yueBaoCount;
    }

    public int getDianFangCount() {
        return dianFangCount;
    }

    public int getBuKeCount() {
        return buKeCount;
    }

    public int getJiaZhangHuiCount() {
        return jiaZhangHuiCount;
    }

    public int getGongKaiKeCount() {
        return gongKaiKeCount;
    }

    public int getWanRenLianKaoCount() {
        return wanRenLianKaoCount;
    }

    public int getJiaoXueXiaoXi() {
        return jiaoXueXiaoXi;
    }
}
