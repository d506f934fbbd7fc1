package com.xy.zuoyebao.message.bean;

// unread messages per message type ("newNoticeCountType", fastjson)
public class MessageCountBean {
    public int dianFangCount;
    public int buKeCount;
    public int jiaZhangHuiCount;
    public int gongKaiKeCount;
    public int wanRenLianKaoCount;
    public int jiaoXueXiaoXi;
    public int yueBaoCount;

    public MessageCountBean() {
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
}
