/*
 * Holds one shop entry together with a nested AssembleBean that carries a second, larger set of
 * item details. Both are plain getter and setter holders with no validation, parsing or computed
 * values. Every field in either class is a String, including those a caller may treat as numbers
 * or times, so conversion and the handling of null or malformed text fall to the caller. The outer
 * entry refers to its nested record through two separate fields, an id string and the object
 * itself, and nothing here keeps them in agreement.
 */
package com.altebex.my.maiye.bean.member;

public class JifenShopBean {

    /**
     * assemble starts null, so callers reading nested fields through getAssemble() must check for
     * null first or they get a NullPointerException.
     */
    private AssembleBean assemble;
    /**
     * assembleId is stored independently of assemble: setting one never updates the other, so a
     * record can carry an id that does not match assemble.getId(), or an id with no object at all.
     */
    private String assembleId;
    /**
     * createTime, startTime and endTime are kept as raw text; nothing here parses them or checks
     * that startTime comes before endTime, so any format or ordering rule must be enforced where
     * the values are used.
     */
    private String createTime;
    private String endTime;
    private String id;
    private String img;
    /**
     * isShow is a String rather than a boolean, so its values are whatever text the producer
     * supplies; compare it by content with equals, not with ==.
     */
    private String isShow;
    private String jinriyiman;
    /**
     * num, perLim, price and score are text too; a caller converting them, say with
     * Integer.parseInt or new BigDecimal, must catch NumberFormatException for empty or
     * non-numeric values and decide what a null means.
     */
    private String num;
    /**
     * Like every field here, ord is a String, so comparing two values with compareTo orders them
     * lexically, for example "10" before "9"; parse first if numeric order is needed.
     */
    private String ord;
    private String perLim;
    private String price;
    private String score;
    private String startTime;
    private String timeType;
    private String title;
    private String type;

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen
     * through this entry as well.
     */
    public AssembleBean getAssemble() {
        return assemble;
    }

    public String getAssembleId() {
        return assembleId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getJinriyiman() {
        return jinriyiman;
    }

    public String getNum() {
        return num;
    }

    public String getOrd() {
        return ord;
    }

    public String getPerLim() {
        return perLim;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the nested reference without touching assembleId; callers that change the nested
     * record should set assembleId in the same step if the two have to agree.
     */
    public void setAssemble(AssembleBean assemble) {
        this.assemble = assemble;
    }

    public void setAssembleId(String assembleId) {
        this.assembleId = assembleId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setJinriyiman(String jinriyiman) {
        this.jinriyiman = jinriyiman;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public void setPerLim(String perLim) {
        this.perLim = perLim;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * AssembleBean is a static nested class, so it can be created with new
     * JifenShopBean.AssembleBean() without an enclosing JifenShopBean and holds no reference to
     * one. Its id, img, ord, price, title and type fields share names with the outer class's
     * fields but are separate storage; nothing copies values between the two levels.
     */
    public static class AssembleBean {

        /**
         * Several fields use underscore names such as add_time and original_price, and their
         * accessors keep the underscores (getAdd_time, setOriginal_price), so bean property names
         * follow the field names exactly, while others such as brandmakerId and productNum use
         * camel case.
         */
        private String add_time;
        private String allowance;
        /**
         * This String field named assemble is distinct from the outer AssembleBean-typed field of
         * the same name, so getAssemble() returns a String here but an AssembleBean on the outer
         * class.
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
        private String group_price;
        private String id;
        private String img;
        private String isInvent;
        private String is_group;
        private String jmack;
        private String keywords;
        private String number;
        private String ord;
        private String ordState;
        private String ordType;
        private String ords;
        /**
         * original_price, price, group_price and shareprice are separate text values; no relation
         * between them, such as one being lower than another, is checked here.
         */
        private String original_price;
        private String pid;
        private String price;
        private String pro_no;
        private String productNum;
        private String pv;
        private String s_img;
        private String shareprice;
        /**
         * spec, status and type are free text; no allowed set of values is checked in this class.
         */
        private String spec;
        private String status;
        private String title;
        private String type;
        private String z_img;
        private String zanImg;

        /**
         * Each accessor below only reads or writes one field, with no trimming, defaults or null
         * checks, so an unset field reads back as null.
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

        public String getIsInvent() {
            return isInvent;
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

        public String getOrdState() {
            return ordState;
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

        public String getShareprice() {
            return shareprice;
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

        public void setIsInvent(String isInvent) {
            this.isInvent = isInvent;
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

        public void setOrdState(String ordState) {
            this.ordState = ordState;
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

        public void setShareprice(String shareprice) {
            this.shareprice = shareprice;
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
