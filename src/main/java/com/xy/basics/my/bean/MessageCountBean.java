package com.xy.basics.my.bean;

/**
 * Unread messages per message type ("newNoticeCountType", fastjson).
 */
public class MessageCountBean {
    private int dianFangCount;
    private int buKeCount;
    private int jiaZhangHuiCount;
    private int gongKaiKeCount;
    private int wanRenLianKaoCount;
    private int jiaoXueXiaoXi;

    public MessageCountBean() {
    }

    public MessageCountBean(int dianFangCount, int buKeCount, int jiaZhangHuiCount, int gongKaiKeCount,
                            int wanRenLianKaoCount, int jiaoXueXiaoXi) {
        this.dianFangCount = dianFangCount;
        this.buKeCount = buKeCount;
        this.jiaZhangHuiCount = jiaZhangHuiCount;
        this.gongKaiKeCount = gongKaiKeCount;
        this.wanRenLianKaoCount = wanRenLianKaoCount;
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
    }

    public int getDianFangCount() {
        return dianFangCount;
    }

    public void setDianFangCount(int dianFangCount) {
        this.dianFangCount = dianFangCount;
    }

    public int getBuKeCount() {
        return buKeCount;
    }

    public void setBuKeCount(int buKeCount) {
        this.buKeCount = buKeCount;
    }

    public int getJiaZhangHuiCount() {
        return jiaZhangHuiCount;
    }

    public void setJiaZhangHuiCount(int jiaZhangHuiCount) {
        this.jiaZhangHuiCount = jiaZhangHuiCount;
    }

    public int getGongKaiKeCount() {
        return gongKaiKeCount;
    }

    public void setGongKaiKeCount(int gongKaiKeCount) {
        this.gongKaiKeCount = gongKaiKeCount;
    }

    public int getWanRenLianKaoCount() {
        return wanRenLianKaoCount;
    }

    public void setWanRenLianKaoCount(int wanRenLianKaoCount) {
        this.wanRenLianKaoCount = wanRenLianKaoCount;
    }

    public int getJiaoXueXiaoXi() {
        return jiaoXueXiaoXi;
    }

    public void setJiaoXueXiaoXi(int jiaoXueXiaoXi) {
        this.jiaoXueXiaoXi = jiaoXueXiaoXi;
    }
}
