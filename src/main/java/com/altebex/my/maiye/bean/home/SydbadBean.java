/*
 * Holds one record of string-valued properties plus an optional list of nested item records, with
 * a getter and setter per field and no other behaviour. Every scalar is kept as a String,
 * including ones named like numbers or times such as count, sort or createTime, so whoever reads
 * the values has to parse and check them. The nested AssembleBean records are tied to the outer
 * record only through the assemble list. The setter keeps the list reference it is given, so later
 * changes to that list show through getAssemble. No method depends on another having been called
 * first, and a field that was never set reads as null.
 */
package com.altebex.my.maiye.bean.home;

import java.util.List;

/**
 * Getters and setters read and write plain, non-volatile fields with no locking, so an instance
 * shared between threads needs outside synchronization or safe publication.
 */
public class SydbadBean{

    private String appid;
    /**
     * count is text, and Integer.parseInt throws NumberFormatException both when it is null and
     * when it holds non-digits, so a caller that needs a number must handle both cases.
     */
    private String count;
    /**
     * createTime and updateTime are stored exactly as set, with no format check. Comparing them as
     * strings orders them correctly only if every value uses the same fixed-width layout.
     */
    private String createTime;
    private String event;
    private String id;
    private String imgUrl;
    private String path;
    private String remarks;
    /**
     * sort is a String, so ordering records with compareTo on it is lexicographic: "10" sorts
     * before "9" unless the caller parses it to a number first.
     */
    private String sort;
    private String state;
    private String storeId;
    private String title;
    private String type;
    private String updateTime;
    /**
     * This is null until setAssemble runs. getAssemble hands back this same list object rather
     * than a copy, so callers should check for null before iterating, and adding to the returned
     * list changes this record.
     */
    private List<AssembleBean> assemble;

    public String getAppid() {
        return appid;
    }

    public List<AssembleBean> getAssemble() {
        return assemble;
    }

    public String getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPath() {
        return path;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSort() {
        return sort;
    }

    public String getState() {
        return state;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Like every setter in this class, this stores the value without trimming or checks, so an
     * empty string and null stay distinct.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Passing null clears the items, while an empty list is kept as an empty list, so the two
     * states stay distinguishable through getAssemble.
     */
    public void setAssemble(List<AssembleBean> assemble) {
        this.assemble = assemble;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * This is a static nested class, so an item carries no hidden reference to an outer SydbadBean
     * and can be built on its own with new SydbadBean.AssembleBean(). Its only link to a parent is
     * being in that parent's assemble list.
     */
    public static class AssembleBean {

        /**
         * Field names mix snake_case (add_time, desc_p) and camelCase (brandmakerId, ordType).
         * Each accessor repeats its field name after get or set, as in getAdd_time, so renaming a
         * field means renaming its getter and setter too.
         */
        private String add_time;
        private String allowance;
        /**
         * This String field has the same name as the outer class's List field. getAssemble on an
         * item returns text, while getAssemble on the outer record returns the item list, so the
         * receiver's type decides which one is meant.
         */
        private String assemble;
        private String assemble_cates;
        private String assemble_img;
        private String assemble_imgbar;
        private String brandmakerId;
        private String cid;
        private String colour;
        private String desc_p;
        private String gross;
        private String group_img;
        private String group_num;
        /**
         * group_price, original_price and price are plain text, so prices must be parsed before
         * they are compared. For example, "9.5".compareTo("10.0") is positive even though 9.5 is
         * the smaller number.
         */
        private String group_price;
        private String id;
        private String img;
        /**
         * is_group is text, not a boolean. Boolean.parseBoolean on it yields true only for "true"
         * in any letter case, so any other encoding stored here reads as false that way.
         */
        private String is_group;
        private String jmack;
        private String keywords;
        private String number;
        private String ord;
        private String ordType;
        private String ords;
        private String original_price;
        private String pid;
        private String price;
        private String pro_no;
        private String productNum;
        private String pv;
        private String s_img;
        private String spec;
        private String status;
        private String title;
        private String type;
        private String z_img;
        private String zanImg;

        /**
         * Getters in this class return their fields directly, and since nothing initialises the
         * fields, each returns null until its setter has run.
         */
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
    }
}
