package com.ixvafen.gouba.beans;

/**
 * Logged in user profile including order counts and binding flags.
 */
public class UserBean {

    public String token;//手机登录id

    public String donggu;
    public String userId;
    public String userPhone;
    public String loginPhoneType;
    public String loginAddress;
    public String loginTime;//用户天信息
    public int sex;//性别（男/女）
    public String headImg;//头像
    public String nickName;//昵称
    public String birthday;//生日
    public String address;//地址
    public String freezeDibs;//冻币
    public String integral;//惠豆
    public String cashDibs;//用户申请积分审核状态
    public String xieyi;//协议


    //会员有
    public int isVip;
    public String explanContent;//介绍
    public int gudong_leve;//等级股东的
    public int gudong_type;// 股东身份

    public String carAmount;//购物车
    /**
     * Int flag showing whether a pay password is set.
     */
    public int status;//是否绑定密码
    public String payPassword;//支付密码
    public String loginPassword;
    public String qrCode;//二维码
    public String wxId;//微信id
    public String zfbId;//支付宝id
    /**
     * wx and zfb are int binding flags, separate from the wxId and zfbId strings.
     */
    public int wx;//是否绑定微信
    public int zfb;//是否绑定支付宝
    public String invitationCode;//邀请码
    public int card_type;//0没身份不是创始人，1是生活合伙人
    //订单个数
    public int daifukuan;
    public int daifahuo;
    public int daishouhuo;
    public int tuihuo;
    public String createTime;
    public int pinglun;
    public int disanfang;

    public int shebei;
    //0没有退货退款，1退货退款中
    public int type;
    public int count;
    public String jifen;
    public int zhifu;

}
