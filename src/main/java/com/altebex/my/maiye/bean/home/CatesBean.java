/*
 * Holds one record of text values plus three lists of nested item records, and does nothing beyond
 * storing and returning them. Every field starts as null and changes only through its own setter,
 * and no getter computes, copies or checks anything, so a caller always reads back exactly the
 * last reference stored. The three static nested classes declare identical sets of String fields
 * but are separate types, so each list field accepts only its own element type. Because CatesBean
 * extends BaseHomeBean, an instance also carries whatever that base class declares.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.BaseHomeBean;

import java.util.List;

/**
 * Subclasses BaseHomeBean, so a CatesBean can be passed anywhere that base type is expected, with
 * the fields below added on top.
 */
public class CatesBean extends BaseHomeBean {

    /**
     * Values such as id, pid and ord are held as String, not as numbers, so any direct comparison
     * a caller makes on them is textual: under String.compareTo, "10" orders before "9" unless the
     * text is parsed first.
     */
    private String id;
    private String pid;
    /**
     * title, etitle and titleb are independent fields; setting one never fills another, so a
     * reader that wants one as a fallback for another must choose that itself.
     */
    private String title;
    private String etitle;
    private String type;
    private String ord;
    private String status;
    private String add_time;
    private String eventa;
    private String eventb;
    private String imgurl;
    private String titleb;
    /**
     * The three list fields start as null, not as empty lists, so a caller that iterates
     * getAssemble(), getAssemblea() or getAssembleb() before the matching setter has run gets a
     * NullPointerException.
     */
    private List<AssemblebBean> assembleb;
    private List<AssembleaBean> assemblea;
    private List<AssembleBean> assemble;


    public String getAdd_time() {
        return add_time;
    }


    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes what this bean holds and what any later caller of this getter sees.
     */
    public List<AssembleBean> getAssemble() {
        return assemble;
    }

    /**
     * The element type is AssembleaBean; even though it has the same fields as AssembleBean, a
     * List<AssembleBean> cannot be stored here, and moving items between the lists means copying
     * them field by field.
     */
    public List<AssembleaBean> getAssemblea() {
        return assemblea;
    }


    /**
     * Follows the same storage rules as the other two list getters; which list an item ends up in
     * is decided entirely by whoever calls the setters, not by this class.
     */
    public List<AssemblebBean> getAssembleb() {
        return assembleb;
    }


    public String getEtitle() {
        return etitle;
    }


    public String getEventa() {
        return eventa;
    }


    public String getEventb() {
        return eventb;
    }


    /**
     * Returns null until setId has run; nothing here supplies a default or rejects an empty
     * string.
     */
    public String getId() {
        return id;
    }


    public String getImgurl() {
        return imgurl;
    }


    public String getOrd() {
        return ord;
    }

    public String getPid() {
        return pid;
    }


    public String getStatus() {
        return status;
    }


    public String getTitle() {
        return title;
    }


    public String getTitleb() {
        return titleb;
    }

    public String getType() {
        return type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Stores the caller's list reference as is, including null; changes the caller later makes to
     * that same list show through getAssemble().
     */
    public void setAssemble(List<AssembleBean> assemble) {
        this.assemble = assemble;
    }

    public void setAssemblea(List<AssembleaBean> assemblea) {
        this.assemblea = assemblea;
    }

    /**
     * Replaces the previous list as a whole; the old list is neither cleared nor merged with the
     * new one.
     */
    public void setAssembleb(List<AssemblebBean> assembleb) {
        this.assembleb = assembleb;
    }

    public void setEtitle(String etitle) {
        this.etitle = etitle;
    }

    public void setEventa(String eventa) {
        this.eventa = eventa;
    }

    public void setEventb(String eventb) {
        this.eventb = eventb;
    }

    /**
     * No validation is done, so null, empty text, or an id that is already used by another bean
     * are all stored unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleb(String titleb) {
        this.titleb = titleb;
    }

    /**
     * type is a plain String rather than an enum, so any text at all, including a value no reader
     * expects, is accepted and kept.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so it is created with new CatesBean.AssemblebBean() without any outer
     * CatesBean instance and holds no reference to one. Its fields match AssembleaBean and
     * AssembleBean one for one, but it shares no supertype with them other than Object.
     */
    public static class AssemblebBean {

        private String id;
        private String title;
        private String pro_no;
        private String brandmakerId;
        private String number;
        private String spec;
        /**
         * original_price and price are Strings, so any arithmetic needs parsing first; if the text
         * holds a decimal such as "12.50", Integer.parseInt throws NumberFormatException, and a
         * decimal parser is needed instead.
         */
        private String original_price;
        private String price;
        private String pv;
        private String allowance;
        private String type;
        private String colour;
        private String status;
        private String add_time;
        private String jmack;
        /**
         * is_group is a String, not a boolean, so a caller must decide for itself how to read the
         * text; comparing it with == instead of equals checks references and can be false for
         * equal text.
         */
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
        private String ordType;
        private String ords;
        private String pid;

        public String getAdd_time() {
            return add_time;
        }

        public String getAllowance() {
            return allowance;
        }

        public String getAssemble() {
            return assemble;
        }

        /**
         * Reads a field that is declared near the end of the class; Java lets methods use fields
         * declared later, so the order of declarations has no effect on what is returned.
         */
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
         * These five fields are declared after the accessors but are ordinary instance fields like
         * those above, and they also start as null.
         */
        private String assemble_cates;
        private String keywords;
        private String assemble_imgbar;
        private String z_img;
        private String zanImg;
    }

    /**
     * Repeats AssemblebBean field for field; a change to one of the three nested classes is not
     * reflected in the others, so adding a field means editing each class and its accessors
     * separately.
     */
    public static class AssembleaBean {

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
        private String ordType;
        private String ords;
        private String pid;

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

        private String assemble_cates;
        private String keywords;
        private String assemble_imgbar;
        private String z_img;
        private String zanImg;
    }

    /**
     * Element type of the assemble list. None of the three nested classes overrides equals or
     * hashCode, so two instances with identical field values are not equal, and List.contains or
     * List.remove on the list fields match only the very same object.
     */
    public static class AssembleBean {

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
        private String ordType;
        private String ords;
        private String pid;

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

        private String assemble_cates;
        private String keywords;
        private String assemble_imgbar;
        private String z_img;
        private String zanImg;
    }

}
