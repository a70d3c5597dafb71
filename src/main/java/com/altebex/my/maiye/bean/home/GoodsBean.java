/*
 * Holds one record made up entirely of String fields, each with a plain getter and setter and no
 * other behaviour. It declares the same fields as the nested item classes in CatesBean plus
 * shareprice, isInvent and ordState, yet it has no type relation to them, so values pass between
 * them only by copying field by field. Every field starts as null, and each setter stores whatever
 * it is given without checks.
 */
package com.altebex.my.maiye.bean.home;

/**
 * Extends only Object, so equals compares identity and two GoodsBean objects holding the same
 * values are still distinct keys in a HashSet or HashMap.
 */
public class GoodsBean {
    private String id;
    private String title;
    private String pro_no;
    private String brandmakerId;
    private String number;
    private String spec;
    private String original_price;
    private String price;
    private String pv;
    private String allowance;
    private String type;
    private String colour;
    private String status;
    private String add_time;
    private String jmack;
    private String is_group;
    private String img;
    private String ord;
    private String cid;
    private String group_num;
    private String group_price;
    private String gross;
    private String productNum;
    private String assemble;
    private String desc_p;
    private String group_img;
    private String s_img;
    private String assemble_img;
    private String assemble_cates;
    private String keywords;
    private String assemble_imgbar;
    private String z_img;
    private String zanImg;

    public String getShareprice() {
        return shareprice;
    }

    public void setShareprice(String shareprice) {
        this.shareprice = shareprice;
    }

    /**
     * shareprice and isInvent are declared beside their accessors rather than with the other
     * fields; where a field is declared has no effect on behaviour.
     */
    private String shareprice;


    /**
     * Despite the is prefix, this returns a String rather than a boolean; a test such as if
     * (bean.getIsInvent()) does not compile, and the text must be compared explicitly.
     */
    public String getIsInvent() {
        return isInvent;
    }

    public void setIsInvent(String isInvent) {
        this.isInvent = isInvent;
    }

    private String isInvent;

    public String getAdd_time() {
        return add_time;
    }

    public String getAllowance() {
        return allowance;
    }

    public String getAssemble() {
        return assemble;
    }

    public String getAssemble_cates() {
        return assemble_cates;
    }

    public String getAssemble_img() {
        return assemble_img;
    }

    public String getAssemble_imgbar() {
        return assemble_imgbar;
    }

    public String getBrandmakerId() {
        return brandmakerId;
    }

    public String getCid() {
        return cid;
    }

    public String getColour() {
        return colour;
    }

    public String getDesc_p() {
        return desc_p;
    }

    public String getGross() {
        return gross;
    }

    public String getGroup_img() {
        return group_img;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_group() {
        return is_group;
    }

    public String getJmack() {
        return jmack;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getNumber() {
        return number;
    }

    public String getOrd() {
        return ord;
    }

    /**
     * Reads ordType, which is declared near the end of the class together with pid, ords and
     * ordState; it stays null until setOrdType runs.
     */
    public String getOrdType() {
        return ordType;
    }

    public String getOrds() {
        return ords;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getPro_no() {
        return pro_no;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getPv() {
        return pv;
    }

    public String getS_img() {
        return s_img;
    }

    public String getSpec() {
        return spec;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getZ_img() {
        return z_img;
    }

    public String getZanImg() {
        return zanImg;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public void setAssemble(String assemble) {
        this.assemble = assemble;
    }

    public void setAssemble_cates(String assemble_cates) {
        this.assemble_cates = assemble_cates;
    }

    public void setAssemble_img(String assemble_img) {
        this.assemble_img = assemble_img;
    }

    public void setAssemble_imgbar(String assemble_imgbar) {
        this.assemble_imgbar = assemble_imgbar;
    }

    public void setBrandmakerId(String brandmakerId) {
        this.brandmakerId = brandmakerId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setDesc_p(String desc_p) {
        this.desc_p = desc_p;
    }

    public void setGross(String gross) {
        this.gross = gross;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    public void setJmack(String jmack) {
        this.jmack = jmack;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public void setOrdType(String ordType) {
        this.ordType = ordType;
    }

    public void setOrds(String ords) {
        this.ords = ords;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPro_no(String pro_no) {
        this.pro_no = pro_no;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setS_img(String s_img) {
        this.s_img = s_img;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZ_img(String z_img) {
        this.z_img = z_img;
    }

    public void setZanImg(String zanImg) {
        this.zanImg = zanImg;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows; like the rest,
     * they hold null until their setters are called.
     */
    private String pid;
    private String ordType;
    private String ords;
    private String ordState;

    /**
     * ordState exists only in this class and not in the CatesBean nested classes, so a GoodsBean
     * filled by copying from one of those keeps ordState as null unless it is set separately.
     */
    public String getOrdState() {
        return ordState;
    }

    public void setOrdState(String ordState) {
        this.ordState = ordState;
    }
}
